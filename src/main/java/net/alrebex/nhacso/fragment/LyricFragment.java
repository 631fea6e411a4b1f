/*
 * Shows the lyric of the track the music service is currently playing. After the view is created
 * it registers LyricReceiver for the "PLAYERONE" action, finds the text view and loads the lyric,
 * and each broadcast loads it again. Loading asks SongDetailApi for the current track, with a
 * LyricHandler taking the lyric. Once an earlier instance has been destroyed, loading also shows
 * the static cached lyric. The receiver is unregistered when the view is destroyed.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.SongDetailApi;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

public class LyricFragment extends Fragment {
	
	TextView lyricView;
	String lyric = "";
	private String songId;
	private Activity activity;
	/**
	 * The last lyric received by any instance, written by LyricHandler. It is static so a new
	 * instance can show it at once.
	 */
	static String lyricCache;
	
	public BroadcastReceiver lyricReceiver = new LyricReceiver(this);
	/**
	 * Set when any instance is destroyed. From then on, loadLyric also shows lyricCache at once
	 * while the new request runs.
	 */
	static private boolean lyricLoaded = false;

	public LyricFragment() {
		
	}
	
	public LyricFragment(String songId) {
		
		this.songId = songId;
	}
	
	@Override
	public void onAttach(Activity activity) {

		this.activity = activity;
		super.onAttach(activity);
	}
	
	private void initViews() {
		
		lyricView = (TextView) getView().findViewById(R.id.tvPlayer_Lyric);
		lyricView.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
		
		loadLyric();
	}
	
	final void loadLyric() {
		
		// Get song lyric if any
		if (AppUtils2.isNetworkConnected(getActivity())) {
			try {
				SongDetailApi loader = new SongDetailApi();
				// The track comes from MusicService's static playlist and current index, not from
				// songId.
				loader.fetchSong(MusicService.playlist.get(MusicService.currentIndex).getId(), null);
				loader.handler = new LyricHandler(this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Without a network only the online-only notice is shown, and the cache branch below
			// shows the same notice.
			lyricView.setText(R.string.only_online);
		}
		
		// Lyric existed, displays immediately
		if (lyricLoaded) {
			if (AppUtils2.isNetworkConnected(activity)) {
				try {
					// A missing lyric, an empty one or the text "null" all show the updating
					// placeholder, and that placeholder is also stored as the cache.
					if (lyricCache == null || lyricCache.equals("null") || lyricCache.equals("")) {
						lyricCache = getString(R.string.updating_lyric);
						lyricView.setText(lyricCache);
					} else {
						// Lyric text is parsed as HTML markup before it is shown.
						lyricView.setText(Html.fromHtml(lyricCache));
					}
				} catch (Exception ex) {
					
				}
				
			} else {
				lyricView.setText(R.string.only_online);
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
		
		View rootView = inflater.inflate(R.layout.fragment_player_1, container, false);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		// The flag is static, so it outlives this instance and enables the cache path for later
		// ones.
		lyricLoaded = true;
	}
	
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		
		try {
			// Exceptions are ignored, so view teardown goes on even if the receiver is not
			// registered.
			getActivity().unregisterReceiver(lyricReceiver);
		} catch (Exception ex) {
			
		}
	}

	@Override
	public void onDetach() {
		
		super.onDetach();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		
		IntentFilter lyricFilter = new IntentFilter("PLAYERONE");
		getActivity().registerReceiver(lyricReceiver, lyricFilter);
		
		initViews();
	}
}
