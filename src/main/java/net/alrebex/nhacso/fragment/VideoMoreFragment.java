/*
 * Shows a grid of videos loaded a page at a time. The list and the page number are static, so
 * loaded items survive the fragment being recreated, and onDestroy clears them. initViews either
 * starts a fetch with the loading dialog shown or rebinds the list already held. bindAdapter
 * creates the adapter the first time and only notifies it afterwards. The item click, scroll and
 * fetch handlers all receive this fragment.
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
import net.alrebex.nhacso.adapter.AllVideoClassifyAdapter;
import net.alrebex.nhacso.api.ObjectListApi;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

public class VideoMoreFragment extends Fragment {

    public static String TAG = VideoMoreFragment.class.getName();
    /**
     * Page requested by loadVideos; it is shared by every instance and reset to 1 in onDestroy.
     */
    public static int pageNumber = 1;

    /**
     * Cleared by bindAdapter after a successful bind.
     */
    public boolean loading;
    GridView videoGrid;
    ProgressBar progressBar;
    /**
     * Being static, it outlives any one fragment instance until onDestroy sets it to null.
     */
    static ArrayList<Video> videoList;
    ArrayList<Video> pageItems;
    AllVideoClassifyAdapter videoAdapter;
    LoadingHelper loader;
    private ObjectListApi videoLoader;

    public static VideoMoreFragment newInstance() {
        VideoMoreFragment fragment = new VideoMoreFragment();
        return fragment;
    }

    public VideoMoreFragment() {
        // Required empty public constructor
    }

    private void initViews() {
        loader = new LoadingHelper(getActivity());
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_video_more);
        videoGrid = (GridView) getView().findViewById(R.id.grid_view_video);
        videoLoader = new ObjectListApi();
        // Cleared so bindAdapter builds a new adapter for this grid instead of notifying one tied
        // to an old view.
        videoAdapter = null;
        if (videoList == null) {
            videoList = new ArrayList<Video>();
            loader.show();
            loadVideos();
        } else {
            bindAdapter();
        }
        videoGrid.setOnItemClickListener(new VideoMoreItemClickListener(this));
        videoGrid.setOnScrollListener(new VideoMoreScrollListener(this));
    }

    /**
     * If creating or notifying the adapter throws, the exception is dropped and loading keeps its
     * previous value.
     */
    final void bindAdapter() {
        try {
            if (videoAdapter == null) {
                videoAdapter = new AllVideoClassifyAdapter(getActivity(), videoList);
                videoGrid.setAdapter(videoAdapter);
            } else {
                videoAdapter.notifyDataSetChanged();
            }
            loading = false;
        } catch (Exception e) {

        }
    }
    final void loadVideos() {
        try {
            // Requests 36 "video" items for the current page, with the settings id parsed as an
            // int. Only JSONException dismisses the loader here.
            videoLoader.fetchObjectList(Integer.parseInt(AppState.settings.getId()), 36, pageNumber, "video");
            videoLoader.handler = new VideoMoreHandler(this);
        } catch (JSONException jex) {
            jex.printStackTrace();
            loader.dismiss();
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
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_video_more, container,
                false);
        GridView grid = (GridView)rootView.findViewById(R.id.grid_view_video);
        // Pushes the grid's content down by MainActivity.toolbarTopOffset pixels.
        grid.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared state, so the next instance starts again from page 1 with a fresh
        // fetch.
        pageNumber = 1;
        videoList = null;
        videoGrid = null;
        videoAdapter = null;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the adapter along with the view, so a later bind creates a new one.
        videoAdapter = null;
        loader.dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes 0 to updateMenuSelection instead of a menu item id.
        MainActivity.updateMenuSelection(0);
        MainActivity.setTitle(getString(R.string.liked_video));
    }
}
