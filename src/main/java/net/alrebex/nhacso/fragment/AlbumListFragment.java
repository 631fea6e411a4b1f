/*
 * Shows a grid of albums in one of two modes. With a category id it pages through that category,
 * 24 per page, requesting the next page whenever the grid is scrolled to its end; newInstance()
 * without arguments shows the lossless albums held in AppState.selectedItem and never pages. The
 * loading flag keeps requests from overlapping and is cleared by refreshAdapter or on a request
 * error. A tap opens AlbumDetailFragment for that album on the back stack.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.SongAdapter;
import net.alrebex.nhacso.api.SongListApi;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

public class AlbumListFragment extends Fragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    private int categoryId = 0;
    private boolean lossless;
    /**
     * Page sent with the next request, starting at 1.
     */
    int pageNumber = 1;
    private int limit = 24;
    /**
     * Set while a page request is out; onScroll sends nothing while it is true.
     */
    boolean loading;
    /**
     * Once true, scrolling no longer requests pages; lossless mode sets it at once.
     */
    boolean noMoreData;
    ArrayList<Album> albums = new ArrayList<Album>();
    GridView gridView;
    SongAdapter adapter;
    LoadingHelper loader;
    ProgressBar progressBar;
    private SongListApi albumApi;

    public static AlbumListFragment newInstance(int categoryId) {
        return new AlbumListFragment(categoryId);
    }

    /**
     * Lossless mode; the flag is saved in onSaveInstanceState so a recreated fragment keeps it.
     */
    public static AlbumListFragment newInstance() {
        AlbumListFragment fragment = new AlbumListFragment();
        fragment.lossless = true;
        return fragment;
    }

    public AlbumListFragment() {
    }

    public AlbumListFragment(int categoryId) {
        this.categoryId = categoryId;
    }

    private void initViews() {
        AppUtils.sendScreenView(getActivity().getApplication(), "AlbumListFragment");
        loader = new LoadingHelper(getActivity());
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_album_more);
        gridView = (GridView) getView().findViewById(R.id.grid_view_album);
        albumApi = new SongListApi();
        adapter = new SongAdapter(getActivity(), albums);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        if (lossless) {
            noMoreData = true;
            // A missing selected item or lossless list leaves the grid empty.
            if (AppState.selectedItem != null && AppState.selectedItem.getAlbumLossless() != null) {
                albums.addAll(AppState.selectedItem.getAlbumLossless());
            }
            refreshAdapter();
        } else {
            // The full-screen loader is shown for the first page only; later pages show
            // progressBar from onScroll.
            loader.show();
            loadPage();
        }
    }

    /**
     * Redraws the grid from the albums list and clears loading so the next scroll can request
     * again.
     */
    final void refreshAdapter() {
        adapter.notifyDataSetChanged();
        loading = false;
    }

    final void loadPage() {
        try {
            loading = true;
            // Also passes AppState.highlightTag and progressBar to the API; the reply goes to the
            // AlbumListHandler set right after.
            albumApi.fetchSongs(categoryId, pageNumber, limit, AppState.highlightTag, progressBar, getActivity());
            albumApi.handler = new AlbumListHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            loading = false;
            loader.hide();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity.showFragmentWithBackStack(AlbumDetailFragment.newInstance(albums.get(position).getId()));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible cell reaches the end: with 24 items, first visible 18 plus 6
        // visible gives 24 >= 24, so the next page is sent; totalItemCount > 0 keeps an empty grid
        // from triggering.
        if (!loading && !noMoreData && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            progressBar.setVisibility(View.VISIBLE);
            loadPage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores mode and category, which the no-arg constructor used on recreation leaves at
        // their defaults, before initViews reads them.
        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getInt("categoryId");
            lossless = savedInstanceState.getBoolean("lossless");
        }
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("categoryId", categoryId);
        outState.putBoolean("lossless", lossless);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_more, container, false);
        GridView grid = (GridView) view.findViewById(R.id.grid_view_album);
        grid.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initViews having created loader.
        loader.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.updateMenuSelection(0);
    }
}
