/*
 * Handles touches on the promotion pager. The parent is kept from intercepting the gesture,
 * dragging pauses the auto-slide, and lifting the finger restarts it five seconds later.
 */
package net.alrebex.nhacso.fragment;

import android.view.MotionEvent;
import android.view.View;

import net.alrebex.nhacso.utils.AppState;

class PagerTouchListener implements View.OnTouchListener {
    final HomeFragment home;

    PagerTouchListener(HomeFragment homeFragment) {
        super();
        this.home = homeFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Disallow the touch request for parent scroll on touch of child
        // view
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            // userTouching makes the callbacks get removed once per drag instead of on every move
            // event.
            if (home.slideHandler != null && !home.userTouching) {
                home.userTouching = true;
                home.slideHandler.removeCallbacks(home.autoSlideTask);

            }
            break;
        case MotionEvent.ACTION_UP:
            try {
                // The slide restarts only when promotions exist, and the slider is rebuilt for
                // their current count.
                if (AppState.selectedItem != null && AppState.selectedItem.getDataPromotion() != null && AppState.selectedItem.getDataPromotion().size() != 0) {
                    home.userTouching = false;
                    home.setupAutoSlide(AppState.selectedItem.getDataPromotion().size());
                    home.slideHandler.postDelayed(home.autoSlideTask, 5000);
                }
            } catch (Exception e) {

            }
            break;
        }
        // Returning false leaves the event unconsumed, so the pager still performs the swipe
        // itself.
        return false;
    }
}
