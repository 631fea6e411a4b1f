/*
 * Shows a grid of videos fetched page by page and keeps the loaded list and page counter in static
 * fields, so they outlive the fragment's view. initViews runs from onActivityCreated, attaches the
 * click and scroll listeners, and either starts the first fetch or rebinds to the cached list.
 * loadVideos asks PagedFetcher for the current page and installs a VideoListHandler, which appends
 * results, advances the page and calls updateAdapter. The endReached flag gates the scroll
 * listener so it starts only one load at a time.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.VideoGridAdapter;
import net.alrebex.nhacso.api.PagedFetcher;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model2.Video;

import org.json.JSONException;

public class VideoListFragment extends Fragment {

    public static String TAG = VideoListFragment.class.getName();
    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    /**
     * Static so a fragment recreated with a new view reuses the loaded list; null means nothing
     * has been fetched yet, and onDestroy resets it.
     */
    static ArrayList<Video> cachedVideos;
    ArrayList<Video> newVideos;
    VideoGridAdapter adapter;
    GridView gridView;
    ProgressBar loadMoreProgress;
    /**
     * Next page to request; it starts at 1 and only VideoListHandler increments it, after a
     * non-empty result.
     */
    public static int page = 1;
    /**
     * True while a load is pending or after an empty page arrives; the scroll listener requests
     * more only while it is false.
     */
    public boolean endReached;
    LoadingHelper loadingHelper;

    private PagedFetcher api;

    private void initViews() {

        loadingHelper = new LoadingHelper(getActivity());

        loadMoreProgress = (ProgressBar) getView().findViewById(R.id.progressBar_video_more);

        gridView = (GridView) getView().findViewById(R.id.grid_view_video);

        api = new PagedFetcher();
        // Cleared so updateAdapter builds a new adapter for this grid instead of notifying one
        // bound to an older view.
        adapter = null;

        if (cachedVideos == null) {
            cachedVideos = new ArrayList<>();
            loadingHelper.show();
            loadVideos();
        } else {
            updateAdapter();
        }

        gridView.setOnItemClickListener(new VideoItemClickListener5(this));
        gridView.setOnScrollListener(new VideoScrollListener2(this));
    }

    final void updateAdapter() {
        try {
            if (adapter == null) {
                adapter = new VideoGridAdapter(
                        getActivity(), cachedVideos);
                gridView.setAdapter(adapter);
            } else {
                adapter
                        .notifyDataSetChanged();
            }

            // Reopens the scroll listener's gate once the new data is shown.
            endReached = false;

        } catch (Exception e2) {
        }
    }

    final void loadVideos() {
        try {
            // Requests 24 items for the current page; the results come back through the handler
            // set on the next line.
            api.fetch(page, 24);
            api.handler = new VideoListHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            loadingHelper.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_video_more, container,
                false);

        GridView grid = (GridView) v.findViewById(R.id.grid_view_video);
        grid.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the static state makes the next instance fetch from page 1 again.
        page = 1;
        cachedVideos = null;
        gridView = null;
        adapter = null;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        loadingHelper.dismiss();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.updateMenuSelection(0);
        MainActivity.setTitle("T\u1eacP N\u1ed4I B\u1eacT");
    }
}
