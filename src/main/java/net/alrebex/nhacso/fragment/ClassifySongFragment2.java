/*
 * Shows Video items in a ListView, fetching them from HotSongsFetcher 24 per page, and opens the
 * video panel when a row is tapped. onActivityCreated runs initViews, which starts the first fetch
 * when songs is null or else rebinds the existing list. ClassifySongHandler2 receives each page:
 * it appends the page to songs, calls showAdapter and advances page. ClassifySongScrollListener2
 * is attached for further scrolling. The loading flag is shared by these classes, and showAdapter
 * clears it. onDestroy resets page and clears listView, but songs stays on the instance.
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
import net.alrebex.nhacso.api.HotSongsFetcher;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model2.Video;

import org.json.JSONException;

public class ClassifySongFragment2 extends Fragment {
	public static String TAG = ClassifySongFragment2.class.getName();

	/**
	 * Next page to fetch. ClassifySongHandler2 increments it after each non-empty result, and
	 * onDestroy resets it to 1.
	 */
	int page = 1;
	/**
	 * True while a request is pending or after an empty page arrives. Only showAdapter sets it
	 * back to false.
	 */
	public boolean loading;
	ArrayList<Video> songs;
	/**
	 * Last page received. ClassifySongHandler2 sets it before appending it to songs.
	 */
	ArrayList<Video> newSongs;
	ListView listView;
	View footerView;
	LoadingHelper loadingHelper;
	private RelatedVideoAdapter adapter;

	private HotSongsFetcher loader;

	public static ClassifySongFragment2 newInstance() {
		return new ClassifySongFragment2();
	}

	private void initViews() {
		loadingHelper = new LoadingHelper(getActivity());
		MainActivity.setTitle("SHOW NỔI BẬT");
		listView = (ListView) getView().findViewById(
				R.id.list_classify_song_more);
		footerView = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.footer_layout, null, false);

		loader = new HotSongsFetcher();
		// Reset because the list view is new, so the next showAdapter creates and attaches a fresh
		// adapter.
		adapter = null;

		// A null songs means nothing has been fetched for this instance yet. Otherwise the held
		// videos are shown again without a request.
		if (songs == null) {
			songs = new ArrayList<Video>();
			loadingHelper.show();
			loadMore();
		} else {
			showAdapter();
		}

		listView.setOnScrollListener(new ClassifySongScrollListener2(this));
		// Row taps index songs by position, which matches the adapter because both use the same
		// list.
		listView.setOnItemClickListener(new ClassifySongItemClickListener(this));
	}

	/**
	 * Creates the adapter once over songs, then only notifies it, since the handler adds to that
	 * same list in place.
	 */
	final void showAdapter() {
		try {
			if (adapter == null) {
				adapter = new RelatedVideoAdapter(getActivity(), songs);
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
			// Requests page number page with 24 items. ClassifySongHandler2 is set as the handler
			// after the call.
			loader.fetch(page, 24);
			loader.handler = new ClassifySongHandler2(this);
		} catch (JSONException e) {
			e.printStackTrace();
			try {
				// Dismissal is wrapped, so an error in the loading helper does not escape this
				// failure path.
				loadingHelper.dismiss();
			} catch (Exception e2) {
			}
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
		// Pads the list's top by the toolbar offset so the first row is not hidden.
		listViewSong.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		page = 1;
		// songs is not cleared here, so the same instance keeps its items, while page restarts at
		// 1.
		listView = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the loading indicator with the view so it is not left showing.
		loadingHelper.dismiss();
		System.gc();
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
