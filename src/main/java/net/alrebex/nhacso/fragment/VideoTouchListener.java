/*
 * Toggles the static video controller on every touch and returns false, leaving the event
 * unconsumed.
 */
package net.alrebex.nhacso.fragment;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {

    final VideoFragment fragment;

    VideoTouchListener(VideoFragment videoFragment) {
        fragment = videoFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        VideoFragment.controller.toggle();
        return false;
    }
}
