package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;

class VideoMoreClickListener implements View.OnClickListener {
    final VideoMainFragment fragment;

    VideoMoreClickListener(VideoMainFragment videomainfragment) {
        fragment = videomainfragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.showFragmentWithBackStack(ClassifySongFragment2.newInstance());
    }
}
