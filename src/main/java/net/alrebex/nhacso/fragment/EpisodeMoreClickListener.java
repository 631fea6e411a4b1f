/*
 * Puts a new VideoListFragment on the back stack when the attached view is clicked, so Back
 * returns to the previous screen.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;

class EpisodeMoreClickListener implements View.OnClickListener {
    final VideoMainFragment fragment;

    EpisodeMoreClickListener(VideoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.showFragmentWithBackStack(VideoListFragment.newInstance());
    }
}
