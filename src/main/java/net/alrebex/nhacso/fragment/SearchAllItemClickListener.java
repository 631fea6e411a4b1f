/*
 * A click listener shared by the sections of SearchAllFragment, which are told apart by a type
 * code given at construction. Each click hides the keyboard, then uses the position to index the
 * matching list in the fragment's dataSource. Songs become the music service's playlist and open
 * the player. Albums, playlists and artists open a detail fragment on the back stack, and videos
 * open the video panel.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.utils.AppUtils2;

class SearchAllItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Type codes passed in by SearchAllFragment, each selecting one branch of onItemClick. An
     * unknown code does nothing beyond hiding the keyboard.
     */
    static final int TYPE_SONG = 0;
    static final int TYPE_ALBUM = 1;
    static final int TYPE_PLAYLIST = 2;
    static final int TYPE_VIDEO = 3;
    static final int TYPE_ARTIST = 4;

    final SearchAllFragment fragment;
    private final int type;

    SearchAllItemClickListener(SearchAllFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils2.hideKeyboard(fragment.getActivity(), fragment.getView());
        switch (type) {
            case TYPE_SONG:
                // The whole song result list becomes the playlist, and the clicked position
                // becomes its current index.
                MainActivity.musicService.setPlaylist(fragment.dataSource.getSongs());
                MainActivity.musicService.setCurrentIndex(position);
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), PlayerActivity.class));
                break;
            case TYPE_ALBUM:
                MainActivity.showFragmentWithBackStack(AlbumDetailFragment.newInstance(fragment.dataSource.getAlbums().get(position).getId()));
                break;
            case TYPE_PLAYLIST:
                MainActivity.showFragmentWithBackStack(PlaylistFragment.newInstance(fragment.dataSource.getPlaylists().get(position).getId()));
                break;
            case TYPE_VIDEO:
                MainActivity.showVideoPanel(fragment.dataSource.getVideos().get(position).getVideoUrl(),
                        fragment.dataSource.getVideos().get(position).getId());
                break;
            case TYPE_ARTIST:
                MainActivity.showFragmentWithBackStack(ArtistFragment.newInstance(fragment.dataSource.getArtists().get(position).getId()));
                break;
        }
    }
}
