package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class ShowBarRunnable2 implements Runnable {
    final VideoMainFragment fragment;

    ShowBarRunnable2(VideoMainFragment videomainfragment) {
        fragment = videomainfragment;
    }

    @Override
    public void run() {
        MainActivity.actionBar.show();
    }
}
