/*
 * Shows video search results for a keyword in a grid, either from a list passed at construction or
 * by requesting page 1 through SearchApi. initViews runs once the activity exists: it finds the
 * views, chooses between loading and showing, and installs scroll and click listeners. Search
 * results are handed to a SearchVideoHandler built with this fragment.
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
import net.alrebex.nhacso.adapter.SearchVideoAdapter;
import net.alrebex.nhacso.api.SearchApi;
import net.alrebex.nhacso.model2.Video;

import org.json.JSONException;

public class SearchVideoFragment extends Fragment {
	private GridView gridView;

	public boolean loadingMore;

	private SearchApi videoSearchApi;

	private SearchVideoAdapter videoAdapter;

	String keyword = "";

	ArrayList<Video> moreVideos;

	ArrayList<Video> videos;

	ProgressBar loadingBar;

	/**
	 * Static, so every instance shares it; it is reset to 1 when a search starts from an empty
	 * list.
	 */
	static int currentPage = 2;

	public SearchVideoFragment(){}

	/**
	 * The passed list is stored without copying, so this fragment and the caller share it.
	 */
	public SearchVideoFragment(ArrayList<Video> highlightVideos, String keyword){
		this.videos = highlightVideos;
		this.keyword = keyword;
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_search_video, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	/**
	 * Requests one page of 20 videos; on a JSON error the loading bar is hidden instead.
	 */
	final void loadVideos(String keyword, int page) {
		try {
			videoSearchApi.search(getActivity(), keyword, "videos", 20, page);
			videoSearchApi.handler = new SearchVideoHandler(this);
		} catch (JSONException e) { 
			e.printStackTrace(); 
			loadingBar.setVisibility(View.GONE);
		}
	}

	final void showVideos() {
		try {
			// The adapter wraps the videos list itself, so later calls only notify it after the
			// list grows.
			if (videoAdapter == null) {
				videoAdapter = new SearchVideoAdapter(getActivity(), videos);
				gridView.setAdapter(videoAdapter);
			} else {
				videoAdapter.notifyDataSetChanged();
			}
			// loadingMore is cleared only when the adapter work succeeds; an exception leaves it
			// set.
			loadingMore = false;
		} catch (Exception e) { }
	}

	private void initViews() {
		videoSearchApi = new SearchApi();
		gridView = (GridView) getView().findViewById(R.id.gridSearch_Video);
		loadingBar = (ProgressBar) getView().findViewById(R.id.progressBar_video_search_more);
		// Cleared so showVideos builds a new adapter for the newly found grid.
		videoAdapter = null;
		if (videos == null) {
			videos = new ArrayList<Video>();
		}
		// An empty list starts a search from page 1; a non-empty one is shown without a request.
		if (videos.size() == 0) {
			currentPage = 1;
			loadVideos(keyword, 1);
		} else {
			showVideos();
		}
		gridView.setOnScrollListener(new SearchVideoScrollListener(this));
		gridView.setOnItemClickListener(new SearchVideoItemClickListener(this));
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
