/*
 * Moves a track within the player's song adapter on drop and keeps MusicService.currentIndex
 * pointing at the same track.
 */
package net.alrebex.nhacso.fragment;

import com.mobeta.android.dslv.DragSortListView;

import net.alrebex.nhacso.service.MusicService;

class SongDragListener implements DragSortListView.DropListener {
    final PlayerSongFragment host;

    SongDragListener(PlayerSongFragment playerSongFragment) {
        host = playerSongFragment;
    }

    @Override
    public void drop(int i, int j) {
        try {
            // Equal positions leave the list and index unchanged.
            if (i != j) {
                net.alrebex.nhacso.model2.Track track = host.songAdapter
                        .getItem(i);
                host.songAdapter.remove(track);
                host.songAdapter.insert(track, j);
                host.bindAdapter();
                // A moved current track follows the drop; others shift by one when the move
                // crosses them, e.g. drop(5, 2) turns index 3 into 4 and drop(2, 5) turns index 4
                // into 3.
                if (MusicService.currentIndex == i)
                    MusicService.currentIndex = j;
                else {
                    if (MusicService.currentIndex < i
                            && MusicService.currentIndex >= j)
                        MusicService.currentIndex++;
                    if (MusicService.currentIndex > i
                            && MusicService.currentIndex <= j)
                        MusicService.currentIndex--;
                }
            }
        } catch (IndexOutOfBoundsException e) {}
        catch (Exception e) {
        }
    }
}
