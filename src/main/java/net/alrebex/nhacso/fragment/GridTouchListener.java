/*
 * Reports each touch on the playlist grid to the shared scroll listener as a zero scroll with the
 * tab's position. It returns false in both branches, so the touch is not consumed and the grid
 * still handles it.
 */
package net.alrebex.nhacso.fragment;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
    final MyCloudPlaylistFragment fragment;

    GridTouchListener(MyCloudPlaylistFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (fragment.scrollListener != null) {
            fragment.scrollListener.onListScroll(fragment.playlistGrid, 0, 0, 0, fragment.position);
            return false;
        } else {
            return false;
        }
    }
}
