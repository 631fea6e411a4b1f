/*
 * Shows album search results in a grid. It either uses albums handed in or fetches the first page
 * for the query, and pulls more pages as the user scrolls. SearchApi runs the fetch and
 * SearchLoadHandler appends results and advances the static page. SearchScrollListener asks for a
 * page when the grid end is reached, and SearchItemClickListener opens an album. The loading flag
 * is set by the scroll listener, cleared by showAlbums, and left true after an empty page so
 * paging stops.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.adapter.SearchAlbumAdapter;
import net.alrebex.nhacso.api.SearchApi;
import net.alrebex.nhacso.model2.Album;

import org.json.JSONException;

public class SearchAlbumFragment extends Fragment {
    /**
     * Last page received, set by SearchLoadHandler before it is appended to albums.
     */
    ArrayList<Album> fetchedAlbums;
    private SearchAlbumAdapter adapter;
    private GridView gridView;
    ProgressBar progressBar;
    /**
     * Next page to request, shared by all instances; the value 1 marks the first fetch as still in
     * flight.
     */
    static int page = 2;
    private SearchApi loader;
    public boolean loading;
    /**
     * Full result list backing the adapter; SearchLoadHandler appends each new page into it.
     */
    ArrayList<Album> albums;
    String query="";

    public SearchAlbumFragment() {

    }

    /**
     * A non-empty list skips the first fetch; page keeps its current static value in that case.
     */
    public SearchAlbumFragment(ArrayList<Album> albums, String query) {
        this.albums = albums;
        this.query = query;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_album,
                container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void setupViews(){
        loader = new SearchApi();
        this.gridView = (GridView) getView().findViewById(R.id.gridSearch_Album);
        this.progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_album_search_more);
        // Reset so showAlbums binds a new adapter to the newly found grid.
        adapter = null;
        if (albums == null) {
            albums = new ArrayList<Album>();
        }
        if (albums.size() == 0) {
            // Setting page to 1 makes the scroll listener skip requests until this first page
            // arrives and moves page to 2.
            page = 1;
            loadAlbums(query, 1);
        }
        else {
            showAlbums();
        }
        // Listeners are attached after the first load or display has started.
        gridView.setOnScrollListener(new SearchScrollListener(this));
        gridView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The first call wraps the albums list itself in an adapter; later calls only notify, since
     * the handler appends into that same list. Clearing loading lets the next page be requested.
     */
    final void showAlbums() {
        if (adapter == null) {
            adapter = new SearchAlbumAdapter(getActivity(), albums);
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        loading = false;
    }

    /**
     * Requests 20 results of type "albums" for the given page and routes the reply to a new
     * SearchLoadHandler. On JSONException it only hides the progress bar.
     */
    final void loadAlbums(String query, int page) {
        try {
            loader.search(getActivity(), query, "albums", 20, page);
            loader.handler = new SearchLoadHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when a view has focus, because the window token comes from that focused view.
     */
    public void hideKeyboard(){
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}
