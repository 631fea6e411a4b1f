/*
 * Lists playlist search results for a keyword in a grid and fetches more pages on demand.
 * setupViews shows the items passed in, or requests page 1 when there are none. loadPage calls
 * SearchApi and attaches a PagingHandler to receive the response. Scrolling and clicks are handled
 * by PagingScrollListener and SongItemClickListener5, both of which are given this fragment.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.adapter.SearchPlaylistAdapter;
import net.alrebex.nhacso.api.SearchApi;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

public class PagingController extends Fragment {
    ArrayList<Playlist> newItems;
    ArrayList<Playlist> items;
    String keyword = "";
    /**
     * Static, so it is shared by every instance. SearchResultFragment resets it to 2 for each new
     * search, and setupViews sets it to 1 when it starts from an empty list.
     */
    static int page = 2;
    /**
     * Cleared by refreshAdapter once the items are displayed.
     */
    public boolean busy;
    private SearchPlaylistAdapter adapter;
    private GridView gridView;
    ProgressBar loadingBar;
    private SearchApi loader;

    public PagingController() {
    }

    public PagingController(ArrayList<Playlist> items, String keyword) {
        this.items = items;
        this.keyword = keyword;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_playlist, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        loader = new SearchApi();
        gridView = (GridView) getView().findViewById(R.id.gridSearch_Playlist);
        loadingBar = (ProgressBar) getView().findViewById(R.id.progressBar_playlist_search_more);
        // Forgets any adapter from an earlier view, so that refreshAdapter builds and attaches a
        // new one for this grid.
        adapter = null;
        if (items == null) {
            items = new ArrayList<Playlist>();
        }
        // With no preloaded items the first page is requested here and page becomes 1. Otherwise
        // the given items are shown straight away.
        if (items.size() == 0) {
            page = 1;
            loadPage(keyword, 1);
        } else {
            refreshAdapter();
        }
        gridView.setOnScrollListener(new PagingScrollListener(this));
        gridView.setOnItemClickListener(new SongItemClickListener5(this));
    }

    final void refreshAdapter() {
        // The first call creates the adapter over the items list and attaches it. Later calls only
        // notify it, because the adapter wraps that same list.
        if (adapter == null) {
            adapter = new SearchPlaylistAdapter(getActivity(), items);
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        busy = false;
    }

    final void loadPage(String keyword, int page) {
        try {
            // Requests 20 results of the playlists type for the given keyword and page.
            loader.search(getActivity(), keyword, "playlists", 20, page);
            loader.handler = new PagingHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            loadingBar.setVisibility(View.GONE);
        }
    }

    final void clear() {
        AppUtils2.hideKeyboard(getActivity(), getView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
