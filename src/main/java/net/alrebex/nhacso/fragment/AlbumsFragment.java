/*
 * Shows the user's liked albums in a grid, titled with the liked string. On creation it fetches
 * the first page of 36 album objects for the user id in AppState.settings, then requests the next
 * page each time the grid is scrolled to its end. AlbumsPageHandler, attached to the api, appends
 * each page, advances pageNumber and sets noMoreData when a page is empty or missing.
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
import net.alrebex.nhacso.adapter.AlbumAdapter2;
import net.alrebex.nhacso.api.ObjectListApi;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

public class AlbumsFragment extends Fragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    /**
     * Page passed to the next request; AlbumsPageHandler increments it only after a non-empty
     * page.
     */
    int pageNumber = 1;
    boolean loading;
    boolean noMoreData;
    ArrayList<Album> albums = new ArrayList<Album>();
    GridView gridView;
    AlbumAdapter2 adapter;
    LoadingHelper loader;
    ProgressBar progressBar;
    private ObjectListApi albumApi;

    public static AlbumsFragment newInstance() {
        return new AlbumsFragment();
    }

    /**
     * Called from onActivityCreated, after the view exists, so the getView() lookups succeed; the
     * loader shown here is hidden by AlbumsPageHandler or on a JSONException.
     */
    private void initViews() {
        AppUtils.sendScreenView(getActivity().getApplication(), "AlbumsFragment");
        MainActivity.setTitle(getString(R.string.liked));
        loader = new LoadingHelper(getActivity());
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_album_more);
        gridView = (GridView) getView().findViewById(R.id.grid_view_album);
        albumApi = new ObjectListApi();
        adapter = new AlbumAdapter2(getActivity(), albums);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        loader.show();
        loadPage();
    }

    final void refreshAdapter() {
        adapter.notifyDataSetChanged();
        loading = false;
    }

    /**
     * loading is set first so scroll events ignore the end of the grid until refreshAdapter clears
     * it. The user id string must parse as an integer; 36 is the page size and "album" the object
     * type.
     */
    final void loadPage() {
        try {
            loading = true;
            albumApi.fetchObjectList(Integer.parseInt(AppState.settings.getId()), 36, pageNumber, "album");
            albumApi.handler = new AlbumsPageHandler(this);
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
        // Same end-of-grid rule as the other paged fragments: with 36 items, first 30 and 6
        // visible reach the total and load the next page.
        if (!loading && !noMoreData && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            progressBar.setVisibility(View.VISIBLE);
            loadPage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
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
        // Hides the loader in case a page is still pending when the view is destroyed.
        loader.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.updateMenuSelection(0);
    }
}
