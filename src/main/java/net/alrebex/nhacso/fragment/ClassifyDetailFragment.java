/*
 * Shows the detail screen for one classification in three sections: an album grid, a video grid
 * and a song list. Each section is filled from the lists held by the shared AppState.mediaPlayer.
 * If that shared object is null when the views are set up, the fragment asks SongListApi for the
 * first page of nine items and sets a ClassifyDataHandler on it; otherwise it binds the existing
 * lists at once through showData. onCreateView inflates the layout, onActivityCreated then runs
 * initViews, and onDestroy clears the shared object so a later setup fetches again.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.AlbumAdapter2;
import net.alrebex.nhacso.adapter.ClassifySongAdapter;
import net.alrebex.nhacso.adapter.VideoClassifyAdapter;
import net.alrebex.nhacso.api.SongListApi;
import net.alrebex.nhacso.custom.MyGridView;
import net.alrebex.nhacso.custom.MyListView;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.ScrollViewExt;

import org.json.JSONException;

public class ClassifyDetailFragment extends Fragment {
	public static String className = ClassifyDetailFragment.class.getName();
	private SongListApi songApi;
	private MyGridView albumGrid;
	private AlbumAdapter2 albumAdapter;
	private ProgressBar progressBar;
	private MyGridView videoGrid;
	private VideoClassifyAdapter videoAdapter;
	private MyListView songList;
	private ClassifySongAdapter songAdapter;
	private String requestUrl = AppState.highlightTag;
	private TextView listenButton;
	private ScrollViewExt scrollView;
	private TextView albumMoreButton;
	private TextView songMoreButton;
	private TextView videoMoreButton;
	/**
	 * Defaults to 1 when the fragment is built through the no-argument constructor. It is restored
	 * from saved state in onActivityCreated and passed to fetchSongs as the first argument.
	 */
	int classifyType = 1;
	private LinearLayout albumLayout;
	private LinearLayout videoLayout;
	private LinearLayout songLayout;
	LoadingHelper progressHelper;

	/**
	 * The target is kept only in a field, not in arguments, so it outlives recreation only through
	 * onSaveInstanceState.
	 */
	public static ClassifyDetailFragment newInstance(int target) {
		ClassifyDetailFragment fragment = new ClassifyDetailFragment(target);
		return fragment;
	}

	/**
	 * Used when the framework recreates the fragment; classifyType then stays 1 until the saved
	 * value is read back.
	 */
	public ClassifyDetailFragment() {

	}

	public ClassifyDetailFragment(int target) {
		classifyType = target;
	}

	/**
	 * Needs getView() to be non-null, so it can only run after onCreateView. The progress bar is
	 * looked up in the activity's layout, not in the fragment's own view.
	 */
	private void initViews() {

		progressHelper = new LoadingHelper(getActivity());
		MainActivity.setTitle(ClassifyListFragment.currentTitle);
		progressBar = (ProgressBar) getActivity().findViewById(
				R.id.progressConnectAPI);
		albumGrid = (MyGridView) getView().findViewById(R.id.grid_view_album);
		videoGrid = (MyGridView) getView().findViewById(R.id.grid_view_video);
		songList = (MyListView) getView().findViewById(R.id.list_classify_song);
		this.scrollView = (ScrollViewExt) getView().findViewById(
				R.id.classify_detail_scrollview);
		this.scrollView
				.setScrollViewListener(new ClassifyScrollListener(this));

		albumMoreButton = (TextView) getView().findViewById(R.id.btn_classify_album_more);
		songMoreButton = (TextView) getView().findViewById(R.id.btn_classify_song_more);
		videoMoreButton = (TextView) getView().findViewById(R.id.btn_classify_video_more);
		
		albumMoreButton.setTypeface(AppUtils.getBoldTypeface(getActivity()
				.getAssets()));
		songMoreButton.setTypeface(AppUtils.getBoldTypeface(getActivity()
				.getAssets()));
		videoMoreButton.setTypeface(AppUtils.getBoldTypeface(getActivity()
				.getAssets()));
		listenButton = (TextView) getView().findViewById(R.id.btn_classify_song_listen);
		
		albumLayout = (LinearLayout) getView().findViewById(R.id.lnCassify_album);
		videoLayout = (LinearLayout) getView().findViewById(R.id.lnCassify_video);
		songLayout = (LinearLayout) getView().findViewById(R.id.lnCassify_song);
		
		// Created before the load below, because loadData calls fetchSongs on it.
		this.songApi = new SongListApi();

		if (AppState.mediaPlayer == null) {
			loadData(this.classifyType);
		} else {
			showData();
		}

		listenButton.setOnClickListener(new PlaySongListener(this));
		albumMoreButton.setOnClickListener(new AlbumMoreListener(this));
		videoMoreButton.setOnClickListener(new VideoMoreListener(this));
		songMoreButton.setOnClickListener(new SongMoreListener(this));
		albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
		videoGrid.setOnItemClickListener(new VideoItemClickListener2(this));
		
	}

	/**
	 * Expects AppState.mediaPlayer to be set. Any exception, including one from a null player or
	 * null lists given to the adapters, is swallowed and the sections stay as they were.
	 */
	final void showData() {
		try {
			albumAdapter = new AlbumAdapter2(getActivity(),
					AppState.mediaPlayer.getListAlbum());
			videoAdapter = new VideoClassifyAdapter(getActivity(),
					AppState.mediaPlayer.getListVideo());
			songAdapter = new ClassifySongAdapter(getActivity(),
					AppState.mediaPlayer.getListSong());
			albumGrid.setAdapter(this.albumAdapter);
			videoGrid.setAdapter(this.videoAdapter);
			songList.setAdapter(this.songAdapter);

			// A section's layout is shown only when its list is non-empty. Its "more" button
			// appears at nine or more items, which equals the page size loadData requests: for
			// example, 9 albums show the button and 8 do not.
			if (AppState.mediaPlayer.getListAlbum() != null
					&& AppState.mediaPlayer.getListAlbum().size() > 0) {
				if (AppState.mediaPlayer.getListAlbum().size() >= 9){
					this.albumMoreButton.setVisibility(View.VISIBLE);
				}
				albumLayout.setVisibility(View.VISIBLE);
			}

			if (AppState.mediaPlayer.getListVideo() != null
					&& AppState.mediaPlayer.getListVideo().size() > 0) {
				if (AppState.mediaPlayer.getListVideo().size() >= 9){
					this.videoMoreButton.setVisibility(View.VISIBLE);
				}
				videoLayout.setVisibility(View.VISIBLE);
			}

			if (AppState.mediaPlayer.getListSong() != null
					&& AppState.mediaPlayer.getListSong().size() > 0) {
				if (AppState.mediaPlayer.getListSong().size() >= 9){
					this.songMoreButton.setVisibility(View.VISIBLE);
				}
				songLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	private void loadData(int classifyType) {
		try {
			// The loading indicator is shown before the request and hidden again if building the
			// request throws a JSONException.
			progressHelper.show();
			// Requests page 1 with 9 items for the current classifyType, using requestUrl, which
			// is taken from AppState.highlightTag when the fragment is created.
			songApi.fetchSongs(classifyType, 1, 9,
					requestUrl, progressBar, getActivity());
			songApi.handler = new ClassifyDataHandler(this);
		} catch (JSONException e) {
			progressHelper.hide();
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Read back before initViews, since initViews hands classifyType to loadData.
		if (savedInstanceState != null) {
			classifyType = savedInstanceState.getInt("classifyType");
		}
		this.initViews();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("classifyType", classifyType);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_classify_all_detail,
				container, false);
		LinearLayout progress = (LinearLayout) view
				.findViewById(R.id.lnCassify_root_content);
		// Pushes the content down by the toolbar offset so it starts below the toolbar.
		progress.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the shared object makes the next initViews load data again instead of calling
		// showData.
		AppState.mediaPlayer = null;
		this.albumGrid = null;
		this.videoGrid = null;
		this.songList = null;
		progressHelper.hide();
		System.gc();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Marks the first menu entry, index 0, as selected each time the fragment resumes.
		MainActivity.updateMenuSelection(0);
	}
}
