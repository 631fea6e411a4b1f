/*
 * Shows the user's liked songs as a paged ListView that grows as the user scrolls. initViews runs
 * from onActivityCreated, once the view exists. It starts the first ObjectListApi fetch only when
 * songs is null; otherwise it shows the songs already held. ClassifySongScrollListener reads
 * listView, footerView, loadingMore and page to ask for later pages through loadSongs. Each
 * loadSongs call attaches a fresh ClassifySongHandler to the api. onDestroy clears page and songs
 * so the next initViews fetches again from page 1.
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
import net.alrebex.nhacso.adapter.LikedSongAdapter;
import net.alrebex.nhacso.api.ObjectListApi;
import net.alrebex.nhacso.dialog.NSProgressDialog;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

public class ClassifySongFragment extends Fragment {
	ListView listView;

	View footerView;
	/**
	 * Guards against duplicate page requests: the scroll listener sets it when it asks for a page,
	 * and only showSongs clears it.
	 */
	public boolean loadingMore;

	/**
	 * Next page number sent to the api; the scroll listener loads more only while this is not 1.
	 */
	int page = 1;

	public static String className = ClassifySongFragment.class.getName();

	public static ClassifySongFragment newInstance(){
		ClassifySongFragment fragment = new ClassifySongFragment();
		return fragment;
	}

	NSProgressDialog progressDialog;

	private ObjectListApi songApi;

	private LikedSongAdapter songAdapter;

	/**
	 * Backing list of the adapter, filled in place; null means nothing has been fetched for this
	 * instance yet.
	 */
	ArrayList<Track> songs;
	ArrayList<Track> newSongs;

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
		initViews();
	}

	/**
	 * The first call binds a new adapter to songs; later calls only notify it, because songs is
	 * the same list mutated in place. Any exception is swallowed, and then loadingMore stays true.
	 */
	final void showSongs() {
		try {
			if (songAdapter == null) {
				songAdapter = new LikedSongAdapter(getActivity(), songs);
				listView.setAdapter(songAdapter);
			} else
				songAdapter.notifyDataSetChanged();
			loadingMore = false;
		} catch (Exception e) { }
	}

	final void loadSongs() {
		try {
			// Passes the parsed settings id, 36, the current page and "song". Only JSONException
			// is caught, so a non-numeric id throws NumberFormatException to the caller.
			songApi.fetchObjectList(Integer.parseInt(AppState.settings.getId()), 36, page, "song");
			// The handler is attached to the api only after fetchObjectList has been called.
			songApi.handler = new ClassifySongHandler(this);
		} catch (JSONException e) { 
			e.printStackTrace(); 
			progressDialog.hideLoading();
		}
	}

	private void initViews() {
		progressDialog = new NSProgressDialog(getActivity());
		MainActivity.setTitle(getString(R.string.chart_song).toUpperCase() + " " +
				getString(R.string.liked));
		listView = (ListView) getView().findViewById(R.id.list_classify_song_more);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.footer_layout, null, false);
		songApi = new ObjectListApi();
		// Forces showSongs to bind a new adapter to this newly created ListView rather than notify
		// one tied to a destroyed view.
		songAdapter = null;
		// songs outlives the view, so recreating the view from the back stack shows cached songs
		// without a new fetch.
		if (songs == null) {
			songs = new ArrayList<Track>();
			progressDialog.showLoading();
			loadSongs();
		} else {
			showSongs();
		}
		listView.setOnScrollListener(new ClassifySongScrollListener(this));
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
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		progressDialog.hideLoading();
		System.gc();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resetting both fields makes any later initViews on this instance treat it as a fresh
		// load.
		page = 1;
		songs = null;
	}
}
