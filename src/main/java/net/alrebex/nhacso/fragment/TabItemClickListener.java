/*
 * When an item in the same-category list is tapped, switches the album detail to that album's id,
 * scrolls to the top, clears the progress helper and reloads.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;


class TabItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumDetailFragment owner;

    TabItemClickListener(AlbumDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long s) {
        owner.albumId = owner.detail.getAlbumSameCategory().get(position).getId();
        owner.scrollView.smoothScrollTo(0, 0);
        owner.progressHelper.clear();
        owner.refresh();
    }
}
