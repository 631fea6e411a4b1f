/*
 * Shows a list of tracks by loading locally stored tracks whose audio file still exists, adding
 * tracks fetched from the network for the current settings id, sorting them by title and binding
 * them to a list view. Nearly all state is static and shared across instances, including the track
 * list, adapter, list view, activity and preferences. Because onCreateView sets the activity,
 * preferences and list view, it must run before reload or refresh. Each load first rebuilds the
 * track list from the database, then refresh either starts a first network page load, merges the
 * queued tracks, or just shows the local tracks when offline.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.adapter.CloudSongAdapter;
import net.alrebex.nhacso.api.ArtistApi;
import net.alrebex.nhacso.custom.ToggleButton;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model2.ArtistItem;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.slidingtab.CloudTabFragment;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.DialogHelper;
import net.alrebex.nhacso.utils.ScrollViewExt;

public class CloudSongFragment extends CloudTabFragment {
	
	/**
	 * A null adapter makes the next refreshList build a new adapter and bind it; refresh sets it
	 * to null so the list is rebound.
	 */
	static CloudSongAdapter adapter;
	private static ToggleButton sortSwitch;
	public static boolean endOfList;
	static LoadingHelper loadingIndicator;
	static View footerView;
	boolean toggled = false;
	public static ArrayList<Track> songs;
	public static ArrayList<String> songNames = new ArrayList<String>();
	/**
	 * "AZ" sorts ascending and "ZA" descending; any other value keeps the current order.
	 */
	static String sortOrder = "AZ";
	/**
	 * Page passed to loadPage; refresh resets it to 1 only when it creates the queue.
	 */
	public static int page = 1;
	private LinearLayout sortLayout;
	public static ListView listView;
	private static Activity activity;
	private static Preferences userPrefs;
	private static DataLoader songDb;
	private static ArtistApi songLoader;
	static Comparator<Track> ascComparator = new TitleAscComparator();
	static Comparator<Track> descComparator = new TitleDescComparator();
	ArrayList<ArtistItem> entries = new ArrayList<ArtistItem>();
	int scrollOffset;

	public CloudSongFragment() {

	}

	public CloudSongFragment(int scrollOffset) {
		this.scrollOffset = scrollOffset;
	}
	
	public static CloudSongFragment newInstance(int scrollOffset) {
		
		CloudSongFragment f = new CloudSongFragment(scrollOffset);
		return f;
	}
	
	/**
	 * Rebuilds the track list from the database before refresh, so tracks whose files were deleted
	 * disappear.
	 */
	public static void reload() {
		
		loadLocalSongs();
		refresh();
	}
	
	public static void refreshList() {
		
		switch (sortOrder) {
			case "AZ":
				Collections.sort(songs, ascComparator);
				break;
			case "ZA":
				Collections.sort(songs, descComparator);
				break;
			default:
				break;
		}
		// Cleared on every refresh so paging can continue.
		endOfList = false;
		
		// A new adapter is needed here because loadLocalSongs replaces songs with a new list
		// object, which an older adapter would not see.
		if (adapter == null) {
			adapter = new CloudSongAdapter(activity, songs);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	public static void mergeSongs() {
		
		try {
			// Append queued songs whose id is not in the list yet
			if (songs.size() > 0) {
				// The add flag becomes true when a matching id is found, so only unmatched tracks
				// are collected; for example, local ids A and B with queued ids a and C add only
				// C, because equalsIgnoreCase matches a to A.
				ArrayList<Track> addList = new ArrayList<Track>();
				for (int i = 0; i < AppState.songQueue.size(); i++) {
					Boolean add = false;
					for (int j = 0; j < songs.size(); j++) {
						try {
							if (songs != null && songs.get(j).getId() != null && AppState.songQueue != null 
									&& AppState.songQueue.get(i).getId() != null) {
								
								if (songs.get(j).getId().equalsIgnoreCase(AppState.songQueue.get(i).getId())) {
									add = true;
									break;
								}
							}
						} catch (NullPointerException e) {
							
						} catch (Exception e) {
							
						}
					}
					if (!add) {
						addList.add(AppState.songQueue.get(i));
					}
				}
				// Additions are collected first and appended after the scan, so each queued track
				// is compared only against the original list.
				songs.addAll(addList);
			} else {
				// With no local tracks, the whole queue is appended without checking for
				// duplicates.
				songs.addAll(AppState.songQueue);
			}
		} catch (Exception e) {
			
		}
	}
	
	static ArrayList<Track> loadLocalSongs() {
		
		// A new loader and list are created on each call; tracks whose file path does not exist on
		// disk are skipped.
		songDb = new DataLoader(activity);
		songs = new ArrayList<Track>();
		ArrayList<Track> allSongs = songDb.loadSongs();
		for (int i = 0; i < allSongs.size(); i++) {
			File songFile = new File(allSongs.get(i).getMp3Url());
			if (songFile.exists()) {
				try {
					songs.add(allSongs.get(i));
				} catch (Exception ex) {
					
				}
			}
		}
		return songs;
	}
	
	static void refresh() {
		
		String userId = userPrefs.getUserId();
		songLoader = new ArtistApi();
		loadingIndicator = new LoadingHelper(activity);
		adapter = null;
		
		if (AppUtils2.isNetworkConnected(activity)) {
			// An empty user id shows the login dialog and loads nothing from the network.
			if (userId.equals("")) {
				DialogHelper.showLoginDialog(activity);
			} else {
				// A null queue marks the first fetch: it starts at page 1 with the indicator shown
				// and an empty queue. Otherwise the existing queue is merged.
				if (AppState.songQueue == null) {
					page = 1;
					loadingIndicator.show();
					AppState.songQueue = new ArrayList<Track>();
					loadPage();
				} else {
					mergeSongs();
					refreshList();
				}
			}
		} else {
			// Offline, the sort toggle is reset and made non-focusable, and only local tracks are
			// shown.
			sortSwitch.reset();
			sortSwitch.setFocusable(false);
			refreshList();
		}
	}
	
	static void loadPage() {
		
		try {
			// Requests 20 items for the page. Any failure, including a non-numeric settings id,
			// hides the indicator instead.
			songLoader.loadArtist(Integer.parseInt(AppState.settings.getId()), 20, page);
			songLoader.handler = new LoadSongsHandler();
		} catch (Exception e) {
			try {
				loadingIndicator.hide();
			} catch (Exception el) {
				
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_mycloud_song, container, false);
		
		activity = getActivity();
		userPrefs = new Preferences(getActivity());
		listView = (ListView) rootView.findViewById(R.id.list_cloud);
		
		// The placeholder header holds the sort controls and takes list position 0.
		View placeholderView = inflater.inflate(R.layout.view_header_placeholder_song, listView, false);
		listView.addHeaderView(placeholderView);
		
		LayoutInflater inflater1 = (LayoutInflater) getActivity()
				 .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		footerView = inflater1.inflate(R.layout.footer_layout, null, false);
		
		sortSwitch = (ToggleButton) placeholderView.findViewById(R.id.switch_song);
		sortLayout = (LinearLayout) placeholderView.findViewById(R.id.ln_sort_song);
		
		sortSwitch.init();
		
		if (MyCloudViewPagerFragment.isPreHoneycomb) {
			// The touch listener is only attached before Honeycomb.
			listView.setOnTouchListener(new ListTouchListener(this));
		}
		listView.setOnScrollListener(new ListScrollListener(this));
		sortSwitch.setOnToggleChanged(new SortSwitchListener(this));
		sortLayout.setOnClickListener(new SortMenuOpener(this, rootView));
		
		loadLocalSongs();
		refresh();
		
		// Runs the banner-hiding task 500 ms after the view is built.
		new Handler().postDelayed(new HideBannerRunnable(this), 500);
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		
		try {
			// Errors while hiding the indicator are ignored.
			loadingIndicator.hide();
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

	    super.setUserVisibleHint(isVisibleToUser);
	}
	
	
	/*-------------------*
	 * Scrolling logic   *
	 * -----------------*/
	
	@Override
	public void onScrollViewChanged(ScrollViewExt scrollView, int x, int y, int oldX, int oldY, int position) {

	}

	@Override
	public void onHeaderScroll(int y, int deltaY) {

		// At y 0 with the list already scrolled past the header, the position is kept. Otherwise
		// item 0 is placed at offset y; for example, y = -120 shifts the header up by 120 pixels.
		if (y == 0 && listView.getFirstVisiblePosition() >= 1) {
			
		} else {
			listView.setSelectionFromTop(0, y);
		}
	}

	@Override
	public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int delta) {
		
	}
}
