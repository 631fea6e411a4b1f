/*
 * Moves the fragment's video pager forward one page per run and reposts fragment.videoTask five
 * seconds later. The cycle keeps going until videoPaused is set.
 */
package net.alrebex.nhacso.fragment;

class VideoAutoScroll implements Runnable {
    final VideoMainFragment fragment;
    private final int pageCount;

    VideoAutoScroll(VideoMainFragment fragment, int i) {
        this.fragment = fragment;
        pageCount = i;
    }

    @Override
    public void run() {
        // Once paused, no repost happens; VideoTouchListener2 posts a new task on ACTION_UP to
        // restart.
        if (!fragment.videoPaused) {
            if (fragment.videoPager != null) {
                // wrap around to the first page after the last one
                if (fragment.videoPager.getCurrentItem() == -1 + pageCount) {
                    // With pageCount 5, page 4 jumps back to 0 without animation, while other
                    // pages animate forward.
                    fragment.videoPager.setCurrentItem(0);
                } else {
                    fragment.videoPager.setCurrentItem(1 + fragment.videoPager.getCurrentItem(), true);
                }
            }
            fragment.videoHandler.postDelayed(fragment.videoTask, 5000L);
        }
        return;
    }
}
