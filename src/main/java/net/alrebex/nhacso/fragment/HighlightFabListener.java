/*
 * Scroll-direction callbacks that DiscoverHighlightFragment passes to the floating button's
 * attachToListView; both have empty bodies.
 */
package net.alrebex.nhacso.fragment;

class HighlightFabListener implements net.alrebex.nhacso.floating.ScrollDirectionListener {
    final DiscoverHighlightFragment owner;

    HighlightFabListener(DiscoverHighlightFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollUp() {
    }
}
