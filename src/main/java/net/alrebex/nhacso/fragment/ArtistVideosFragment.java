/*
 * Shows an artist's videos in a grid and loads more as it is scrolled to the end. The first videos
 * come through the constructor; later pages are requested by the parent ArtistFragment's numeric
 * artist id, 20 per page, starting at page 2. The loading flag keeps requests from overlapping
 * until refreshAdapter clears it. The list and next page number are saved in the instance state,
 * and a tap plays the video in the main activity's video panel.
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
import net.alrebex.nhacso.adapter.ArtistVideoAdapter;
import net.alrebex.nhacso.api.ArtistSongsFetcher;
import net.alrebex.nhacso.model2.Video;

import org.json.JSONException;

public class ArtistVideosFragment extends Fragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    ArrayList<Video> videos = new ArrayList<Video>();
    boolean loading;
    boolean noMoreData;
    /**
     * Next page to request; the constructor's list counts as page 1.
     */
    int page = 2;
    private int limit = 20;
    private GridView videoGrid;
    ProgressBar progressBar;
    private ArtistVideoAdapter videoAdapter;
    private ArtistSongsFetcher videosApi;

    public ArtistVideosFragment() {
    }

    /**
     * A null list keeps the empty default, so the grid still binds.
     */
    public ArtistVideosFragment(ArrayList<Video> videos) {
        if (videos != null)
            this.videos = videos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            videos = (ArrayList<Video>) savedInstanceState.getSerializable("videos");
            page = savedInstanceState.getInt("page");
        }
        videoGrid = (GridView) view.findViewById(R.id.gridArtist);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar_artist_grid);
        // A first batch shorter than a page turns paging off: 15 videos < 20 stops it, while 20
        // leaves it on.
        noMoreData = videos.size() < limit;
        videosApi = new ArtistSongsFetcher();
        videoAdapter = new ArtistVideoAdapter(getActivity(), videos);
        videoGrid.setAdapter(videoAdapter);
        videoGrid.setOnItemClickListener(this);
        videoGrid.setOnScrollListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("videos", videos);
        outState.putInt("page", page);
    }

    final void refreshAdapter() {
        videoAdapter.notifyDataSetChanged();
        loading = false;
    }

    private void loadPage() {
        try {
            loading = true;
            progressBar.setVisibility(View.VISIBLE);
            // Needs the parent to be an ArtistFragment whose artistId parses as an int, or the
            // cast or parseInt throws.
            videosApi.fetch(Integer.parseInt(((ArtistFragment) getParentFragment()).artistId), page, limit, getActivity());
            videosApi.handler = new ArtistVideosHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            loading = false;
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity.showVideoPanel(videos.get(position).getVideoUrl(), videos.get(position).getId());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Same end-of-grid test as the album list: first visible 16 plus 4 visible with 20 items
        // gives 20 >= 20 and requests the next page.
        if (!loading && !noMoreData && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }
}
