/*
 * Album tab of an artist page. It starts from a list given to the constructor and, while the grid
 * is scrolled to its end, loads more albums for the parent ArtistFragment's artist id, 20 per
 * page, through ArtistSongsLoader. ArtistAlbumsHandler appends each result and advances page.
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
import net.alrebex.nhacso.adapter.AlbumDetailAdapter;
import net.alrebex.nhacso.api.ArtistSongsLoader;
import net.alrebex.nhacso.model2.Album;

import org.json.JSONException;

public class ArtistAlbumsFragment extends Fragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    ArrayList<Album> albums = new ArrayList<Album>();
    boolean loading;
    boolean noMoreData;
    /**
     * Next page requested; starts at 2, with the constructor's list taken as page 1.
     */
    int page = 2;
    private int limit = 20;
    private GridView albumGrid;
    ProgressBar progressBar;
    private AlbumDetailAdapter albumAdapter;
    private ArtistSongsLoader albumsApi;

    public ArtistAlbumsFragment() {
    }

    /**
     * A null list keeps the empty default so later size checks and appends work.
     */
    public ArtistAlbumsFragment(ArrayList<Album> albums) {
        if (albums != null)
            this.albums = albums;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        albumGrid = (GridView) view.findViewById(R.id.gridArtist);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar_artist_grid);
        // A first list shorter than limit means there is nothing more: 15 albums with limit 20
        // disable paging, while exactly 20 allow a request for page 2.
        noMoreData = albums.size() < limit;
        albumsApi = new ArtistSongsLoader();
        albumAdapter = new AlbumDetailAdapter(getActivity(), albums);
        albumGrid.setAdapter(albumAdapter);
        albumGrid.setOnItemClickListener(this);
        albumGrid.setOnScrollListener(this);
    }

    final void refreshAdapter() {
        albumAdapter.notifyDataSetChanged();
        loading = false;
    }

    /**
     * The parent must be an ArtistFragment whose artistId parses as an integer. On a JSONException
     * the flag and progress bar are reset so a later scroll can retry.
     */
    private void loadPage() {
        try {
            loading = true;
            progressBar.setVisibility(View.VISIBLE);
            albumsApi.loadArtistSongs(Integer.parseInt(((ArtistFragment) getParentFragment()).artistId), page, limit, getActivity());
            albumsApi.handler = new ArtistAlbumsHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            loading = false;
            progressBar.setVisibility(View.GONE);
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
        // Requests only when idle, more may exist and the last item is visible: 12 first plus 8
        // visible reaches 20 total.
        if (!loading && !noMoreData && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }
}
