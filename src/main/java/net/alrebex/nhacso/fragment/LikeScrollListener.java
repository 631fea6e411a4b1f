/*
 * Forwards every scroll change of the likes tab's ScrollViewExt to the fragment's shared scroll
 * listener, tagged with the fragment's tab position, whenever such a listener is set.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.utils.ScrollViewExt;
import net.alrebex.nhacso.utils.ScrollViewListener;

class LikeScrollListener implements ScrollViewListener {
    final MyCloudLikeFragment fragment;

    LikeScrollListener(MyCloudLikeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollviewext, int i, int j, int k, int l) {
        if (fragment.scrollListener != null)
            fragment.scrollListener.onScrollViewChanged(scrollviewext, i, j, k, l, fragment.position);
    }
}
