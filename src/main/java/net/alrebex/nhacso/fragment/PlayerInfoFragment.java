/*
 * Player page showing the current track's cover, name and singer, with lyric, volume, playlist and
 * close buttons. Once the view is created it registers PlayerInfoReceiver for the "PLAYERTWO"
 * action and runs initViews. initViews reads the current track from MusicService's static playlist
 * and index, sizes the cover to the screen, registers a VolumeObserver and wires the button
 * listeners. The package-private fields are shared with the receiver and helper listeners in this
 * package. The receiver is unregistered in onDestroyView and the observer in onDestroy.
 */
package net.alrebex.nhacso.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.custom.SquareImageView;
import net.alrebex.nhacso.custom.VerticalSeekBar;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class PlayerInfoFragment extends Fragment {
	
	private ImageView lyricButton;
	/**
	 * Package-private so PlayerInfoReceiver can refresh the cover and texts when a broadcast
	 * arrives.
	 */
	SquareImageView coverView;
	TextView songNameView, singerNameView;
	AudioManager audioManager;
	/**
	 * VolumeToggleListener reads this to show or hide the bar. It stays null if setupVolumeBar
	 * fails before finding it.
	 */
	VerticalSeekBar volumeBar;
	private ImageView volumeButton, hideButton, playlistButton;
	/**
	 * Screen width in pixels, set in initViews and reused by setupVolumeBar, so initViews must set
	 * it before that call.
	 */
	private int screenWidth = 0;
	
	private VolumeObserver volumeObserver;
	
	public BroadcastReceiver playerReceiver = new PlayerInfoReceiver(this);
	

	public PlayerInfoFragment() {
		
	}
	
	private void initViews() {
		
		coverView = (SquareImageView) getView().findViewById(R.id.imgPlayer_Cover);
		songNameView = (TextView) getView().findViewById(R.id.tvPlayer_Song_Name);
		singerNameView = (TextView) getView().findViewById(R.id.tvPlayer_Singer_Name);
		lyricButton = (ImageView) getView().findViewById(R.id.btn_lyric);
		volumeButton = (ImageView) getView().findViewById(R.id.btn_volume);
		hideButton = (ImageView) getView().findViewById(R.id.imgvGone_Player);
		playlistButton = (ImageView) getView().findViewById(R.id.btn_playlist);

		// Size parameters scale with download quality: a quality of 2 asks for 500 by 500.
		// Appending "&w=" needs the cover URL to already have a query string.
		AppUtils.loadImage(getActivity(), MusicService.playlist.get(MusicService.currentIndex).getImageCover()
				+ "&w=" + AppState.downloadQuality * 250 + "&h=" + AppState.downloadQuality * 250, coverView);
		songNameView.setText(MusicService.playlist.get(MusicService.currentIndex).getName());
		songNameView.setTypeface(AppUtils.getBoldTypeface(getActivity().getAssets()));
		singerNameView.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		// The cover is square at the screen width divided by 1.7: a 1080 px wide screen gives
		// (int) 635.29, so 635 px.
		coverView.getLayoutParams().height = (int) (screenWidth / 1.7);
		coverView.getLayoutParams().width = (int) (screenWidth / 1.7);
		
		// The placeholder goes first. Singer names replace it, and a non-empty single singer,
		// checked last, wins over both.
		singerNameView.setText(R.string.updating);
		if (MusicService.playlist.get(MusicService.currentIndex).getSingerNames() != null
				&& !MusicService.playlist.get(MusicService.currentIndex).getSingerNames().equals("")) {
			singerNameView.setText(MusicService.playlist.get(MusicService.currentIndex).getSingerNames());
		}
		if (MusicService.playlist.get(MusicService.currentIndex).getSinger() != null
				&& !MusicService.playlist.get(MusicService.currentIndex).getSinger().equals("")) {
			singerNameView.setText(MusicService.playlist.get(MusicService.currentIndex).getSinger());
		}

		// System volume observer
		volumeObserver = new VolumeObserver(this, new Handler());
		// Watches the whole Settings.System table, including descendant URIs, on a handler for the
		// main thread. It is unregistered in onDestroy.
		getActivity().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
		
		// Must follow the screenWidth assignment above, because the bar's height copies the
		// cover's height.
		setupVolumeBar();
		
		lyricButton.setOnClickListener(new LyricButtonListener(this));
		volumeButton.setOnClickListener(new VolumeToggleListener(this));

		playlistButton.setOnClickListener(new PlaylistButtonListener(this));
		hideButton.setOnClickListener(new BackButtonListener(this));
	}
	
	private void setupVolumeBar() {
		
		// Failures are only logged, and volumeBar may then be null or not set up.
		// VolumeToggleListener ignores such errors.
		try {
			volumeBar = (VerticalSeekBar) getView().findViewById(R.id.seekbar_volume);
			volumeBar.getLayoutParams().height = (int) (screenWidth / 1.7);
			
			audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
			// The bar's range matches the music stream: max is the stream's highest volume and
			// progress its current level, so one bar step is one volume step.
			volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			
			volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_player_2_new, container, false);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		
		try {
			// Exceptions are ignored so destruction goes on even if the observer was never
			// registered.
			getActivity().getContentResolver().unregisterContentObserver(volumeObserver);
		} catch (Exception ex) {
			
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		
		try {
			getActivity().unregisterReceiver(playerReceiver);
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
		
		// Registering before initViews works because broadcasts to this receiver are delivered on
		// the main thread, after this method returns.
		IntentFilter lyricFilter = new IntentFilter("PLAYERTWO");
		getActivity().registerReceiver(playerReceiver, lyricFilter);
		
		initViews();
	}
}
