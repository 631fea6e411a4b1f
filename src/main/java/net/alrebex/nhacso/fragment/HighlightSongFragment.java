package net.alrebex.nhacso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.SongClassifyAdapter;
import net.alrebex.nhacso.api.CategoryApi;
import net.alrebex.nhacso.dialog.NSProgressDialog;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

/**
 * Shows a paged list of highlighted songs for the tag AppState.highlightTag through CategoryApi
 * and SongClassifyAdapter. page and songs are static, so they are shared by every instance and
 * survive the fragment being recreated until onDestroy resets them. The first fetch passes the
 * activity's progress bar and startPage. HighlightSongHandler appends each page and advances the
 * static page. HighlightSongScrollListener requests later pages with a null bar and a footer view.
 */
public class HighlightSongFragment extends Fragment{
	ListView listView;

	View footerView;
	public boolean loadingMore;

	/**
	 * Static next page number, shared across instances and incremented by HighlightSongHandler.
	 */
	static int page = 1;

	public static String className = HighlightSongFragment.class.getName();

	/**
	 * Copied from AppState when the fragment is constructed, not read on each load.
	 */
	private String type = AppState.highlightTag;

	private ProgressBar loadingBar;

	/**
	 * Passed as the first argument of every fetch; it is 1 unless given to the constructor.
	 */
	int startPage = 1;

	public HighlightSongFragment(){

	}

	public HighlightSongFragment(int currentPage) {
		this.startPage = currentPage;
	}
	
	public static HighlightSongFragment newInstance(int currentPage){
		HighlightSongFragment fragment = new HighlightSongFragment(currentPage);
		return fragment;
	}

	NSProgressDialog progressDialog;

	private CategoryApi songApi;

	private SongClassifyAdapter songAdapter;

	/**
	 * Static, so a new instance finds songs already loaded by an earlier one and skips the first
	 * fetch.
	 */
	static ArrayList<Track> songs;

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
	 * Binds a new adapter on the first call, and afterwards notifies it of the appended songs.
	 * loadingMore is cleared only when this succeeds; exceptions are swallowed.
	 */
	final void showSongs() {
		try {
			if (songAdapter == null) {
				songAdapter = new SongClassifyAdapter(getActivity(), songs);
				listView.setAdapter(songAdapter);
			} else
				songAdapter.notifyDataSetChanged();
			loadingMore = false;
		} catch (Exception e) { }
	}

	/**
	 * Sends startPage, the static page, 20, type, the progress bar and the activity to
	 * CategoryApi, then attaches a new handler.
	 */
	final void loadSongs(int startPage, ProgressBar bar) {
		try {
			songApi.fetch(startPage, page, 20, type, bar, getActivity());
			songApi.handler = new HighlightSongHandler(this);
		} catch (JSONException e) { 
			e.printStackTrace(); 
			progressDialog.hideLoading();
		}
	}

	private void initViews() {
		progressDialog = new NSProgressDialog(getActivity());
		MainActivity.setTitle(getString(R.string.chart_song).toUpperCase() + " " +
				getString(R.string.highlight));
		// Looked up in the activity's layout, not the fragment's own view.
		loadingBar = (ProgressBar) getActivity().findViewById(R.id.progressConnectAPI);
		listView = (ListView) getView().findViewById(R.id.list_classify_song_more);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.footer_layout, null, false);
		songApi = new CategoryApi();
		// Each new view gets a fresh adapter bound to the shared static list.
		songAdapter = null;
		if (songs == null) {
			songs = new ArrayList<Track>();
			progressDialog.showLoading();
			loadSongs(startPage, loadingBar);
		} else {
			showSongs();
		}
		listView.setOnScrollListener(new HighlightSongScrollListener(this));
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
		// Resetting the statics here affects every instance, so the next fragment starts from page
		// 1.
		page = 1;
		songs = null;
	}
}
