/*
 * Lists song search results and fetches further pages when the list is scrolled to its end.
 * setupViews shows any songs passed in, or requests page 1 when there are none. loadSongs asks
 * SearchApi for 20 songs and attaches a SearchSongHandler, which appends the results, calls
 * showSongs and increments the static page. The loading flag gates onScroll: it is set before each
 * request, cleared by showSongs, and left set by the handler after an empty page, which ends
 * paging. Tapping a row plays the loaded results starting at that row.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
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
import net.alrebex.nhacso.adapter.SearchSongAdapter;
import net.alrebex.nhacso.api.SearchApi;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

public class SearchSongFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    ArrayList<Track> fetchedSongs;
    ArrayList<Track> songs;
    String query = "";
    /**
     * Static, so it is shared by every instance and reset to 2 by SearchResultFragment for each
     * new search. A value of 1 means the initial request from setupViews is still pending.
     */
    static int page = 2;
    public boolean loading;
    private SearchSongAdapter adapter;
    private ListView listView;
    ProgressBar progressBar;
    private SearchApi loader;

    public SearchSongFragment() {
    }

    public SearchSongFragment(ArrayList<Track> songs, String query) {
        this.songs = songs;
        this.query = query;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_song, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        loader = new SearchApi();
        listView = (ListView) getView().findViewById(R.id.listSearch_Song);
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_song_search_more);
        // Drops any adapter tied to a previous view, so that showSongs attaches a fresh one to
        // this list.
        adapter = null;
        if (songs == null) {
            songs = new ArrayList<Track>();
        }
        // Setting page to 1 stops onScroll from requesting the same first page a second time while
        // this fetch is outstanding.
        if (songs.size() == 0) {
            page = 1;
            loadSongs(query, 1);
        } else {
            showSongs();
        }
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    final void showSongs() {
        // The adapter wraps the songs list itself, so pages appended to that list only need a
        // notify.
        if (adapter == null) {
            adapter = new SearchSongAdapter(getActivity(), songs);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        loading = false;
    }

    final void loadSongs(String query, int page) {
        try {
            loader.search(getActivity(), query, "songs", 20, page);
            loader.handler = new SearchSongHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last row is visible, for example first 16 + visible 4 >= total 20. An
        // empty list (0 + 0 >= 0) also passes on its first callback.
        if (!loading && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            // While page is 1, only the flag is set; showSongs clears it when the first page
            // arrives, and the handler then moves page to 2.
            if (page != 1) {
                loadSongs(query, page);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils2.hideKeyboard(getActivity(), getView());
        // Every song loaded so far becomes the playlist, with the tapped row as the current index.
        MainActivity.musicService.setPlaylist(songs);
        MainActivity.musicService.setCurrentIndex(position);
        startActivity(new Intent(getActivity(), PlayerActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
