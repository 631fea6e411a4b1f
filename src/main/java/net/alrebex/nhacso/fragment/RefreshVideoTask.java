/*
 * Appends the fragment's pending videos to its displayed video list and tells the video adapter to
 * redraw.
 */
package net.alrebex.nhacso.fragment;

class RefreshVideoTask implements Runnable {
    final HomeFragment home;

    RefreshVideoTask(HomeFragment homeFragment) {
        super();
        this.home = homeFragment;
    }

    @Override
    public void run() {

        try {
            home.videoItems.addAll(home.pendingVideos);
            home.videoAdapter.notifyDataSetChanged();
        } catch(Exception e) {

        }

    }

}
