/*
 * Shows the shared MainActivity action bar when run; it reads nothing from the fragment it holds.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class ShowBarRunnable2 implements Runnable {
    final VideoMainFragment fragment;

    ShowBarRunnable2(VideoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainActivity.actionBar.show();
    }
}
