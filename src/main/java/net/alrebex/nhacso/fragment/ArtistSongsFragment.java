/*
 * Songs tab of an artist page. It starts from a track list given to the constructor, loads further
 * pages of 20 for the parent ArtistFragment's artist id when the list is scrolled to its end, and
 * on a tap hands the whole list to the music service and opens the player.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.adapter.SongArtistDetailAdapter;
import net.alrebex.nhacso.api.ArtistSongsApi2;
import net.alrebex.nhacso.model2.Track;

import org.json.JSONException;

public class ArtistSongsFragment extends Fragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    ArrayList<Track> songs = new ArrayList<Track>();
    boolean loading;
    boolean noMoreData;
    /**
     * Next page to request; starts at 2, taking the constructor's list as page 1.
     */
    int page = 2;
    private int limit = 20;
    private ListView songList;
    ProgressBar progressBar;
    private SongArtistDetailAdapter songAdapter;
    private ArtistSongsApi2 songsApi;

    public ArtistSongsFragment() {
    }

    public ArtistSongsFragment(ArrayList<Track> songs) {
        if (songs != null)
            this.songs = songs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        songList = (ListView) view.findViewById(R.id.listArtist);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar_artist_list);
        // Paging is off when the first list is short: 7 tracks with limit 20 means no further
        // request.
        noMoreData = songs.size() < limit;
        songsApi = new ArtistSongsApi2();
        songAdapter = new SongArtistDetailAdapter(getActivity(), 0, songs);
        songList.setAdapter(songAdapter);
        songList.setOnItemClickListener(this);
        songList.setOnScrollListener(this);
    }

    final void refreshAdapter() {
        songAdapter.notifyDataSetChanged();
        loading = false;
    }

    /**
     * Requires an ArtistFragment parent whose artistId parses as an integer. loading is set before
     * the call so repeated scroll events do not start a second request; a JSONException resets it
     * and the progress bar.
     */
    private void loadPage() {
        try {
            loading = true;
            progressBar.setVisibility(View.VISIBLE);
            songsApi.fetchSongs(Integer.parseInt(((ArtistFragment) getParentFragment()).artistId), page, limit, getActivity());
            songsApi.handler = new ArtistSongsHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            loading = false;
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The service receives the tapped position and then the whole list, in that order, before
        // PlayerActivity opens; an empty list does nothing.
        if (songs.size() > 0) {
            MainActivity.musicService.setCurrentIndex(position);
            MainActivity.musicService.setPlaylist(songs);
            startActivity(new Intent(getActivity(), PlayerActivity.class));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads when not loading, more may exist and the last row is visible: 10 first plus 10
        // visible reaches 20 total.
        if (!loading && !noMoreData && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }
}
