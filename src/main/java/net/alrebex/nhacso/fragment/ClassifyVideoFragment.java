/*
 * Shows one category's videos as a paged list. It fetches 20 videos per page through CollectionApi
 * and gives the response to ClassifyVideoHandler. initViews runs once the activity exists: it
 * builds the views, then either starts the first fetch behind a loading dialog or, when a videos
 * list already exists, rebinds it without fetching. showVideos binds or refreshes the adapter over
 * the shared videos list and clears loadingMore. The scroll and item-click listeners receive the
 * fragment itself, and the category id and title survive recreation through the saved-instance
 * bundle.
 */
package net.alrebex.nhacso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.RelatedVideoAdapter;
import net.alrebex.nhacso.api.CollectionApi;
import net.alrebex.nhacso.dialog.NSProgressDialog;
import net.alrebex.nhacso.model2.Video;

import org.json.JSONException;

public class ClassifyVideoFragment extends Fragment {
	ListView listView;

	View footerView;
	public boolean loadingMore;

	private String categoryId;
	private String title;

	/**
	 * Page number passed to fetch; it starts at 1 and is reset to 1 in onDestroy.
	 */
	int page = 1;

	public static String className = ClassifyVideoFragment.class.getName();

	ArrayList<Video> videos;

	ArrayList<Video> newVideos;

	NSProgressDialog progressDialog;

	private CollectionApi videoApi;

	private RelatedVideoAdapter adapter;
	
	public ClassifyVideoFragment(){}
	
	public ClassifyVideoFragment(String id, String title) {
		this.categoryId = id;
		this.title = title;
	}
	public static ClassifyVideoFragment newInstance(String id, String title){
		ClassifyVideoFragment fragment = new ClassifyVideoFragment(id, title);
		return fragment;
	}

	final void showVideos() {
		try {
			// The adapter wraps the videos list itself, so after the first bind only a change
			// notification is needed to show appended items.
			if (adapter == null) {
				adapter = new RelatedVideoAdapter(getActivity(), videos);
				listView.setAdapter(adapter);
			} else
				adapter.notifyDataSetChanged();
			loadingMore = false;
		} catch (Exception e) { }
	}

	final void loadVideos() {
		try {
			// categoryId is parsed as an int, so the id must hold a decimal number.
			videoApi.fetch(Integer.parseInt(categoryId), page, 20);
			videoApi.handler = new ClassifyVideoHandler(this);
		} catch (JSONException e) {
			e.printStackTrace();
			try {
				progressDialog.hideLoading();
			} catch (Exception ex) { }
		}
	}

	private void initViews() {
		progressDialog = new NSProgressDialog(getActivity());
		MainActivity.setTitle(title);
		listView = (ListView) getView().findViewById(R.id.list_classify_song_more);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.footer_layout, null, false);
		videoApi = new CollectionApi();
		// Cleared because the ListView is new on each view creation; showVideos then binds a fresh
		// adapter to it.
		adapter = null;
		if (videos == null) {
			videos = new ArrayList<Video>();
			progressDialog.showLoading();
			loadVideos();
		} else {
			showVideos();
		}
		listView.setOnScrollListener(new ClassifyVideoScrollListener(this));
		listView.setOnItemClickListener(new ClassifyVideoItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_classify_all_detail_song, container, false);

		ListView listView = (ListView) rootView.findViewById(R.id.list_classify_song_more);
		listView.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The framework recreates fragments through the no-argument constructor, so the id and
		// title given to the other constructor come back only from this bundle.
		if (savedInstanceState != null) {
			categoryId = savedInstanceState.getString("categoryId");
			title = savedInstanceState.getString("title");
		}
		initViews();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("categoryId", categoryId);
		outState.putString("title", title);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		progressDialog.hideLoading();
		System.gc();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		page = 1;
		listView = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		MainActivity.updateMenuSelection(0);
		super.onResume();
	}
}
