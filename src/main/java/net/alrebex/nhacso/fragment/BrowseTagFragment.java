/*
 * Shows a grid of playlists for one tag under a banner image and title, paging its data through
 * TagPlaylistLoader. When the view is created, it either reuses the playlists already held in the
 * shared AppState.chartAlbums list or resets that list and requests page 1 behind a loading
 * dialog. Results reach a TagDataHandler attached to the loader. showTags builds one
 * PlaylistAdapter over the shared list and afterwards only refreshes it. onDestroy sets the shared
 * list to null, so the next instance fetches from the start.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.PlaylistAdapter;
import net.alrebex.nhacso.api.TagPlaylistLoader;
import net.alrebex.nhacso.custom.MyGridView;
import net.alrebex.nhacso.floating.ObservableScrollView;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model.CloudPlaylist;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class BrowseTagFragment extends Fragment {
	
	ProgressBar loadingBar;
	LoadingHelper tagCache;
	LinearLayout reloadLayout;
	/**
	 * Reset to false on every showTags call.
	 */
	public boolean noMoreData;
	/**
	 * Static, so all instances share one page counter; initViews sets it back to 1 only when it
	 * starts a fresh load.
	 */
	public static int pageIndex = 1;
	public Activity activity;
	ArrayList<CloudPlaylist> tags;
	private String bannerUrl = "";
	private MyGridView tagGrid;
	private ImageView bannerView;
	private TextView titleView;
	private JSONArray requestParams;
	private PlaylistAdapter tagAdapter;
	private TagPlaylistLoader tagLoader;
	private ObservableScrollView scrollView;
	
	public BrowseTagFragment() {
	}

	/**
	 * Constructor arguments are not restored when the framework recreates the fragment, so
	 * onSaveInstanceState stores both under "bannerUrl" and "requestParams" and onCreateView reads
	 * them back.
	 */
	public BrowseTagFragment(JSONArray requestParams, String view) {
		this.requestParams = requestParams;
		bannerUrl = view;
	}
	
	public static BrowseTagFragment newInstance(JSONArray params, String view) {
		return new BrowseTagFragment(params, view);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			bannerUrl = savedInstanceState.getString("bannerUrl");
			try {
				// The saved text is requestParams.toString(); if it fails to parse, the field
				// keeps whatever value it had.
				requestParams = new JSONArray(savedInstanceState.getString("requestParams"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_browse_tag, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("bannerUrl", bannerUrl);
		// Expects requestParams to be set, since its text form is what gets saved.
		outState.putString("requestParams", requestParams.toString());
	}

	@Override
	public void onDetach() {
		tagCache.dismiss();
		super.onDetach();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	private void initViews() {
		tagCache = new LoadingHelper(getActivity());
		AppUtils.sendScreenView(getActivity().getApplication(), "BrowseTagFragment");
		loadingBar = (ProgressBar) getView().findViewById(R.id.progressBar_discover_more);
		tagLoader = new TagPlaylistLoader();
		tagGrid = (MyGridView) getView().findViewById(R.id.gridDiscover_Highlight);
		titleView = (TextView) getView().findViewById(R.id.tv_browse_tag_title);
		scrollView = (ObservableScrollView) getView().findViewById(R.id.scrollview);
		scrollView.setVisibility(View.GONE);
		bannerView = (ImageView) getView().findViewById(R.id.img_browse_tag);
		// bannerUrl must already carry a query string because the size is appended with "&"; with
		// downloadQuality 2 this adds "&w=800&h=800".
		AppUtils.loadImage(getActivity(), bannerUrl + "&w=" + AppState.downloadQuality * 400  +
				"&h=" + AppState.downloadQuality * 400, bannerView);
		reloadLayout = (LinearLayout) getView().findViewById(R.id.lnDiscoverHighlightReload);
		reloadLayout.setVisibility(View.GONE);
		titleView.setText(ClassifyListFragment.currentTitle);
		
		reloadLayout.setOnClickListener(new TagReloadClickListener(this));
	
		tagAdapter = null;
		
		// A non-empty shared list means data from an earlier load is still present, so it is shown
		// without a request; otherwise a new empty list is installed for the loader's results.
		if (AppState.chartAlbums != null
				&& AppState.chartAlbums.size() != 0)
			showTags();
		else {
			AppState.chartAlbums = new ArrayList<CloudPlaylist>();
			tagCache.show();
			pageIndex = 1;
			loadTags();
		}
		
		tagGrid.setOnItemClickListener(new TagItemClickListener(this));
		
		scrollView.setOnScrollChangedListener(new TagScrollListener(this));
		
		// Runs ShowBarRunnable on this thread's Handler half a second after setup.
		new Handler().postDelayed(new ShowBarRunnable(this), 500);
	}

	final void showTags() {
		try {
			noMoreData = false;
			// The adapter wraps AppState.chartAlbums directly, so pages added to that list appear
			// after notifyDataSetChanged without a new adapter.
			if (AppState.chartAlbums.size() > 0 && tagAdapter == null) {
				tagAdapter = new PlaylistAdapter(activity,
						AppState.chartAlbums);
				tagGrid.setAdapter(tagAdapter);
			} else {
				tagAdapter.notifyDataSetChanged();
			}
			scrollView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			
		}
	}
	
	public void loadTags() {
		try {
			// Requests page pageIndex with 12 playlists for the saved parameters, then attaches
			// the TagDataHandler that receives the result.
			tagLoader.loadTagPlaylists(requestParams, pageIndex, 12, activity);
			tagLoader.handler = new TagDataHandler(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MainActivity.setTitle(ClassifyListFragment.currentTitle);
		
		MainActivity.updateMenuSelection(0);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		tagAdapter = null;
		tagGrid = null;
		// Clearing the shared list makes the next BrowseTagFragment start again from page 1.
		AppState.chartAlbums = null;
		tagCache.dismiss();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		tagCache.dismiss();
	}
}
