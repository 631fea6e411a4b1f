/*
 * Pauses banner auto-scrolling while the user drags the banner and restarts it when the finger
 * lifts. ACTION_MOVE sets bannerPaused and removes the pending task. ACTION_UP clears the flag,
 * builds a new task for the category count and posts it five seconds ahead.
 */
package net.alrebex.nhacso.fragment;

import android.view.MotionEvent;
import android.view.View;

import net.alrebex.nhacso.utils.AppState;

class BannerTouchListener implements View.OnTouchListener {
    final VideoMainFragment fragment;

    BannerTouchListener(VideoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Asks the parent not to intercept, so an enclosing scroll container does not take over
        // the horizontal swipe.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            {
                try {
                    if (AppState.userInfo != null && AppState.userInfo.getCategoryTvShow() != null && AppState.userInfo.getCategoryTvShow().size() != 0) {
                        fragment.bannerPaused = false;
                        // A new task is built from the current category count, so its wrap-around
                        // point matches the list size at release time.
                        fragment.createBannerTask(AppState.userInfo.getCategoryTvShow().size());
                        fragment.bannerHandler.postDelayed(fragment.bannerTask, 5000L);
                    }
                } catch (Exception exception) {
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                if (fragment.bannerHandler != null && !fragment.bannerPaused) {
                    // The flag is checked first, so the many move events of one drag remove the
                    // callback only once.
                    fragment.bannerPaused = true;
                    fragment.bannerHandler.removeCallbacks(fragment.bannerTask);
                }
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false;
    }
}
