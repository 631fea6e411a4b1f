/*
 * Shows a grid of videos for the tag held in AppState.highlightTag, fetched from
 * CategorySongsFetcher 24 per request. The list and the page counter are static, so they are
 * shared by every instance. VideoHandler appends results and advances page, and
 * VideoScrollListener3 requests more pages near the end of the grid. initViews runs from
 * onActivityCreated: it starts the first fetch when no cache exists or else rebinds the cached
 * list. onDestroy clears the static state so the next fragment starts from page 1.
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
import net.alrebex.nhacso.api.CategorySongsFetcher;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

public class VideoMoreFragment2 extends Fragment {
	public static String TAG = VideoMoreFragment2.class.getName();

	/**
	 * Captured when the fragment is constructed, so later changes to AppState.highlightTag do not
	 * affect this instance.
	 */
	private String url = AppState.highlightTag;
	/**
	 * Static, so it is shared with VideoHandler and VideoScrollListener3 and carries over between
	 * instances until onDestroy resets it.
	 */
	public static int page = 1;
	int pageNumber = 1;
	/**
	 * Static cache that survives view and instance recreation. A non-null value makes initViews
	 * show it without fetching.
	 */
	static ArrayList<Video> cachedVideos;
	/**
	 * Set by the scroll listener when a request goes out, cleared by showAdapter, and left true by
	 * VideoHandler after an empty page.
	 */
	public boolean loading;
	AllVideoClassifyAdapter adapter;
	ArrayList<Video> pageItems;
	private CategorySongsFetcher loader;
	GridView gridView;
	LoadingHelper loadingHelper;
	private ProgressBar connectProgress;
	ProgressBar moreProgress;

	public static VideoMoreFragment2 newInstance(int pageNumber) {
		return new VideoMoreFragment2(pageNumber);
	}

	private void initViews() {
		loadingHelper = new LoadingHelper(getActivity());
		connectProgress = (ProgressBar) getActivity().findViewById(
				R.id.progressConnectAPI);
		moreProgress = (ProgressBar) getView().findViewById(
				R.id.progressBar_video_more);
		gridView = (GridView) getView().findViewById(R.id.grid_view_video);

		loader = new CategorySongsFetcher();
		adapter = null;

		// Only the first creation since the last onDestroy fetches. Later creations reuse the
		// cache.
		if (cachedVideos == null) {
			cachedVideos = new ArrayList<Video>();
			loadingHelper.show();
			loadPage(pageNumber, connectProgress);
		} else {
			showAdapter();
		}

		gridView.setOnItemClickListener(new VideoItemClickListener6(this));
		gridView.setOnScrollListener(new VideoScrollListener3(this));
	}

	/**
	 * Public no-argument constructor, which the framework needs to recreate the fragment.
	 */
	public VideoMoreFragment2(){
	}
	
	public VideoMoreFragment2(int pageNumber){
		this.pageNumber = pageNumber;
	}
	
	final void loadPage(int pageToLoad, ProgressBar progress) {
		try {
			// Sends the static page with a page size of 24, plus the tag url. The progress bar
			// passed in goes to the fetcher. VideoHandler is attached after the call.
			loader.fetch(1000000, page, 24, url, progress, getActivity());
			loader.handler = new VideoHandler(this);
		} catch (JSONException e) {
			e.printStackTrace();
			loadingHelper.dismiss();
		}
	}

	final void showAdapter() {
		try {
			// Builds the adapter once over cachedVideos, then only notifies it, since VideoHandler
			// adds to that list in place.
			if (adapter == null) {
				adapter = new AllVideoClassifyAdapter(getActivity(),
						cachedVideos);
				gridView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			loading = false;
		} catch (Exception e) {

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
		View view = inflater.inflate(R.layout.fragment_video_more, container,
				false);
		GridView grid = (GridView) view.findViewById(R.id.grid_view_video);
		grid.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static state here, so the next instance of the fragment fetches again from
		// page 1.
		page = 1;
		cachedVideos = null;
		gridView = null;
		adapter = null;
		System.gc();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Cleared with the view so the next initViews attaches a new adapter to the new grid.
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
		// The title is set on every resume, so it comes back when the user returns from another
		// screen.
		MainActivity.updateMenuSelection(0);
		MainActivity
				.setTitle(getString(R.string.class_video_hightlight));
	}
}
