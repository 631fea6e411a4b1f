/*
 * Removes the track at position i from host.songAdapter when the list reports a removal; an
 * out-of-range index throws and is caught.
 */
package net.alrebex.nhacso.fragment;

import com.mobeta.android.dslv.DragSortListView;

class SongRemoveListener implements DragSortListView.RemoveListener {
    final PlayerSongFragment host;

    SongRemoveListener(PlayerSongFragment playerSongFragment) {
        host = playerSongFragment;
    }

    @Override
    public void remove(int i) {
    	 try {
			host.songAdapter.remove(host.songAdapter
			         .getItem(i));
		} catch (IndexOutOfBoundsException e) {
		}
		 catch (Exception e) {
			}
       
    }
}
