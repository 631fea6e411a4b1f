/*
 * Shows TvShow items in a ListView that grows as the user scrolls, fetching them from
 * PagedListLoader 24 at a time. onActivityCreated runs initViews, which either starts the first
 * load when albums is null or rebinds the albums already held. ClassifyAlbumScrollListener calls
 * loadMore when the end of the list is reached, and a ClassifyAlbumHandler is set as the loader's
 * handler for each request. The public loading flag is shared with the scroll listener to block
 * overlapping requests, and showAdapter clears it. onDestroy resets page and albums, so the next
 * initViews starts from the first page.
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
import net.alrebex.nhacso.adapter.TvShowAdapter;
import net.alrebex.nhacso.api.PagedListLoader;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model.TvShow;

import org.json.JSONException;

public class ClassifyAlbumFragment extends Fragment {
	public static String TAG = ClassifyAlbumFragment.class.getName();

	/**
	 * Page counter sent with each request. It starts at 1 and is reset to 1 in onDestroy.
	 */
	int page = 1;
	public boolean loading;
	/**
	 * Kept across view recreation, because only onDestroy clears it. A non-null value makes
	 * initViews reuse the items instead of fetching again.
	 */
	ArrayList<TvShow> albums;
	ArrayList<TvShow> newAlbums;
	ListView listView;
	View footerView;
	LoadingHelper loadingHelper;
	private TvShowAdapter adapter;

	private PagedListLoader loader;

	public static ClassifyAlbumFragment newInstance() {
		return new ClassifyAlbumFragment();
	}

	private void initViews() {
		loadingHelper = new LoadingHelper(getActivity());
		MainActivity.setTitle("SHOW NỔI BẬT");
		listView = (ListView) getView().findViewById(
				R.id.list_classify_song_more);
		// Footer row that the scroll listener adds while another page is loading.
		footerView = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.footer_layout, null, false);

		loader = new PagedListLoader();
		// Cleared because the ListView was just looked up again, so showAdapter must build a new
		// adapter and attach it to that view.
		adapter = null;

		// First creation: show the loading indicator and request page 1. Returning with a kept
		// list only rebinds it.
		if (albums == null) {
			albums = new ArrayList<TvShow>();
			loadingHelper.show();
			loadMore();
		} else {
			showAdapter();
		}

		listView.setOnScrollListener(new ClassifyAlbumScrollListener(this));
	}

	/**
	 * Creates the adapter on first use and afterwards only notifies it, so the same albums list
	 * must be changed in place. Resetting loading here lets the scroll listener ask for the next
	 * page.
	 */
	final void showAdapter() {
		try {
			if (adapter == null) {
				adapter = new TvShowAdapter(getActivity(), albums);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			loading = false;
		} catch (Exception e) {

		}
	}

	final void loadMore() {
		try {
			// Requests page number page with 24 items. The handler is assigned right after the
			// request starts.
			loader.loadPage(page, 24);
			loader.handler = new ClassifyAlbumHandler(this);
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
		View view = inflater.inflate(R.layout.fragment_classify_all_detail_song,
				container, false);
		ListView listViewSong = (ListView) view.findViewById(R.id.list_classify_song_more);
		// Top padding keeps the first row clear of the toolbar overlay.
		listViewSong.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		page = 1;
		albums = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismissed here so the indicator does not outlive the view it was shown for.
		loadingHelper.dismiss();
		System.gc();
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	@Override
	public void onResume() {
		super.onResume();
		MainActivity.updateMenuSelection(0);
	}
}
