/*
 * Makes the album detail fragment's header, control and content layouts visible; because it
 * touches views, it must run on the main thread.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

class ViewsShowRunnable implements Runnable {
    final AlbumDetailFragment views;

    ViewsShowRunnable(AlbumDetailFragment r) {
        views = r;
    }

    @Override
    public void run() {
        views.headerLayout.setVisibility(View.VISIBLE);
        views.controlLayout.setVisibility(View.VISIBLE);
        views.contentLayout.setVisibility(View.VISIBLE);
    }
}
