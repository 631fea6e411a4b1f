/*
 * Handles a tap on the video title in the likes tab by pushing a new VideoMoreFragment through
 * MainActivity.showFragmentWithBackStack.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;

class ShowVideosClickListener implements View.OnClickListener {
    final MyCloudLikeFragment fragment;

    ShowVideosClickListener(MyCloudLikeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.showFragmentWithBackStack(VideoMoreFragment.newInstance());
    }
}
