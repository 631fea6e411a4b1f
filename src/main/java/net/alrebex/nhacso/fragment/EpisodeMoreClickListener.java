package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;

class EpisodeMoreClickListener implements View.OnClickListener {
    final VideoMainFragment fragment;

    EpisodeMoreClickListener(VideoMainFragment videomainfragment) {
        fragment = videomainfragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.showFragmentWithBackStack(VideoListFragment.newInstance());
    }
}
