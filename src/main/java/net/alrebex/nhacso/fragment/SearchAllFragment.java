/*
 * Shows the combined "all" view of a search: up to five stacked lists for songs, albums,
 * playlists, videos and artists, all taken from one SearchAllResponse. setupViews finds each list
 * and calls showSection for each category. showSection hides the category's container when it has
 * no items and shows it otherwise. Only shown sections get an adapter and a
 * SearchAllItemClickListener tagged with that category. If no section is shown, an empty-state
 * text appears instead, and clicks read their items back from the same dataSource.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.adapter.SearchAllAdapter;
import net.alrebex.nhacso.adapter.SearchAllAdapter2;
import net.alrebex.nhacso.adapter.SearchAllAdapter3;
import net.alrebex.nhacso.adapter.SearchArtistAdapter;
import net.alrebex.nhacso.adapter.SearchSongAllAdapter;
import net.alrebex.nhacso.custom.MyListView;
import net.alrebex.nhacso.model.SearchAllResponse;
import net.alrebex.nhacso.utils.AppUtils;

public class SearchAllFragment extends Fragment {
    /**
     * Package-private so SearchAllItemClickListener can map a clicked position back to its item.
     * It stays null when the fragment is built with the no-argument constructor.
     */
    SearchAllResponse dataSource;
    private MyListView songList;
    private MyListView albumList;
    private MyListView playlistList;
    private MyListView videoList;
    private MyListView artistList;
    private TextView emptyText;

    public SearchAllFragment() {
    }

    public SearchAllFragment(SearchAllResponse dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        songList = (MyListView) getView().findViewById(R.id.listSearchAll_Song);
        albumList = (MyListView) getView().findViewById(R.id.listSearchAll_Album);
        playlistList = (MyListView) getView().findViewById(R.id.listSearchAll_Playlist);
        videoList = (MyListView) getView().findViewById(R.id.listSearchAll_Video);
        artistList = (MyListView) getView().findViewById(R.id.listSearchAll_Artist);
        emptyText = (TextView) getView().findViewById(R.id.tvSearchAll_Empty);
        // The typeface is applied before the null check, so the empty text is styled even when
        // there is no data.
        emptyText.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        // With no response, neither showSection nor the final visibility step runs, so every
        // section and the empty text keep their layout defaults.
        if (dataSource == null) {
            return;
        }
        // Set by any section that has items, and used below to decide whether the empty text is
        // shown.
        boolean found = false;
        if (showSection(dataSource.getSongs(), R.id.lnSearchAll_Song, R.id.tvSearchAll_Song)) {
            songList.setAdapter(new SearchSongAllAdapter(getActivity(), dataSource.getSongs()));
            songList.setOnItemClickListener(new SearchAllItemClickListener(this, SearchAllItemClickListener.TYPE_SONG));
            found = true;
        }
        if (showSection(dataSource.getAlbums(), R.id.lnSearchAll_Album, R.id.tvSearchAll_Album)) {
            albumList.setAdapter(new SearchAllAdapter(getActivity(), dataSource.getAlbums()));
            albumList.setOnItemClickListener(new SearchAllItemClickListener(this, SearchAllItemClickListener.TYPE_ALBUM));
            found = true;
        }
        if (showSection(dataSource.getPlaylists(), R.id.lnSearchAll_Playlist, R.id.tvSearchAll_Playlist)) {
            playlistList.setAdapter(new SearchAllAdapter2(getActivity(), dataSource.getPlaylists()));
            playlistList.setOnItemClickListener(new SearchAllItemClickListener(this, SearchAllItemClickListener.TYPE_PLAYLIST));
            found = true;
        }
        if (showSection(dataSource.getVideos(), R.id.lnSearchAll_Video, R.id.tvSearchAll_Video)) {
            videoList.setAdapter(new SearchAllAdapter3(getActivity(), dataSource.getVideos()));
            videoList.setOnItemClickListener(new SearchAllItemClickListener(this, SearchAllItemClickListener.TYPE_VIDEO));
            found = true;
        }
        if (showSection(dataSource.getArtists(), R.id.lnSearchAll_Artist, R.id.tvSearchAll_Artist)) {
            artistList.setAdapter(new SearchArtistAdapter(getActivity(), dataSource.getArtists()));
            artistList.setOnItemClickListener(new SearchAllItemClickListener(this, SearchAllItemClickListener.TYPE_ARTIST));
            found = true;
        }
        // For example, a search with only songs shows that one section and hides the empty text,
        // while zero items in every category shows it.
        emptyText.setVisibility(found ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns true when the section has items and should be populated. The title gets the bold
     * typeface in both cases, and any element type is accepted because only the size is checked.
     */
    private boolean showSection(ArrayList<?> items, int layoutId, int titleId) {
        LinearLayout layout = (LinearLayout) getView().findViewById(layoutId);
        TextView title = (TextView) getView().findViewById(titleId);
        title.setTypeface(AppUtils.getBoldTypeface(getActivity().getAssets()));
        // Null and empty are treated alike, so a category missing from the response simply hides
        // its block.
        if (items == null || items.size() == 0) {
            layout.setVisibility(View.GONE);
            return false;
        }
        layout.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
