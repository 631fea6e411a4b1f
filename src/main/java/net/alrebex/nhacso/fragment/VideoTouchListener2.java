/*
 * Stops highlight-video auto-scrolling during a drag and restarts it on release. ACTION_MOVE sets
 * videoPaused and removes the pending videoTask. ACTION_UP clears the flag, creates a task for the
 * current highlight count and posts it five seconds out.
 */
package net.alrebex.nhacso.fragment;

import android.view.MotionEvent;
import android.view.View;

import net.alrebex.nhacso.utils.AppState;

class VideoTouchListener2 implements View.OnTouchListener {
    final VideoMainFragment fragment;

    VideoTouchListener2(VideoMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Keeps parent views from intercepting, so a surrounding scroll container does not take
        // the horizontal swipe.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            {
                try {
                    if (AppState.userInfo != null && AppState.userInfo.getVideoHighlight() != null && AppState.userInfo.getVideoHighlight().size() != 0) {
                        fragment.videoPaused = false;
                        // The new task uses the current highlight count, so its wrap-around point
                        // matches the list at release time.
                        fragment.createVideoTask(AppState.userInfo.getVideoHighlight().size());
                        fragment.videoHandler.postDelayed(fragment.videoTask, 5000L);
                    }
                } catch (Exception exception) {
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                // Checking the flag means the many move events of one drag remove the callback
                // only once.
                if (fragment.videoHandler != null && !fragment.videoPaused) {
                    fragment.videoPaused = true;
                    fragment.videoHandler.removeCallbacks(fragment.videoTask);
                }
            }
            break;
        }
        // Returning false leaves the event to the pager, which still performs the swipe.
        return false;
    }
}
