/*
 * Full-screen player screen that binds to MusicService and mirrors its state. onCreate wires the
 * views, registers a receiver for the "NEXTSONG" broadcast, and binds to the service, starting it
 * first only when it is not already running. Once the static musicService is set, setupPager
 * builds the pager from the service playlist, schedules a seek to the current track and starts
 * refreshProgress, which re-posts itself every second through handler and progressUpdater. State
 * is shared through static fields (musicService, sh, SleepTimer, MainActivity's buttons).
 * onDestroy clears it all, and the activity finishes itself on onStop and, unless suppressFinish
 * is set, when the user leaves.
 */
package net.alrebex.nhacso.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.adapter.PlayerPagerAdapter;
import net.alrebex.nhacso.api.ActionLogger;
import net.alrebex.nhacso.api.ObjectActionApi;
import net.alrebex.nhacso.custom.CustomViewPager;
import net.alrebex.nhacso.discreteseekbar.DiscreteSeekBar;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.SleepTimer;

public class PlayerActivity extends FragmentActivity {
	private CustomViewPager pager;
	private PagerAdapter pagerAdapter;
	public static MusicService musicService;
	boolean bound =  false;
	Handler handler = new Handler();
	/**
	 * One of these three drawables is chosen at random as the cover background in onCreate.
	 */
	int[] backgrounds = new int[] { R.drawable.blur , R.drawable.blur2, R.drawable.blur3 };
	/**
	 * One-shot flag: when set, the next onUserLeaveHint skips finishing and clears it.
	 */
	boolean suppressFinish =  false;
	private DiscreteSeekBar progressSeekBar, timerSeekBar;
	private ServiceConnection serviceConnection = new PlayerServiceConnection(this);
	private ImageButton playButton, pauseButton, nextButton, previousButton;
	TextView startTimeText, timerNumberText;
	private TextView stopTimeText, timerText, timerOkButton, timerCancelButton;
	private ImageView shareButton ,moreButton;
	ImageView likeButton, timerButton;
	Preferences preferences;
	ImageButton shuffleButton, repeatButton;
	RelativeLayout coverLayout;
	Random random ;
	/**
	 * Static, so the callback installed by the latest instance is reachable from other classes.
	 */
	public static LikeStatusCallback sh;
	ObjectActionApi objectActionApi;
	ActionLogger actionLogger;
	private Dialog timerDialog;

	/**
	 * Sets bound only when musicService is non-null. The pager opens on its middle page (index 1)
	 * before the seek to the current track.
	 */
	final void setupPager(){
		if(musicService != null){
			bound = true;
			pagerAdapter = new PlayerPagerAdapter(PlayerActivity.this , getSupportFragmentManager() , musicService.getPlaylist());
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(1);
			scheduleSeek(musicService.getCurrentIndex());
			refreshProgress();
			updatePlayPauseButtons();
		}
	}

	public void updatePlayPauseButtons() {
		if (musicService != null) {
			try{
				if (musicService.isPlaying3()) {
					playButton.setVisibility(View.GONE);
					pauseButton.setVisibility(View.VISIBLE);
				} else {
					// Resets the service's static needsRefresh whenever the service reports that
					// it is not playing.
					MusicService.needsRefresh = false;
					playButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);
				}
			}catch(NullPointerException e){
			}catch(Exception e){
			}}
	}

	/**
	 * Only acts when bound. It uses a new Handler on the calling thread's looper, so the calling
	 * thread must have one; the seek to songIndex runs 100 ms later.
	 */
	public void scheduleSeek(final int songIndex) {
		if (bound){
			new Handler().postDelayed(new DelayedSeekRunnable(this, songIndex), 100);
		}
	}

	/**
	 * Splits the value into whole minutes and leftover seconds, zero-padding each below 10. For
	 * example, 125000 ms gives 2 min and 5 s, shown as "02:05", and 754000 ms gives "12:34".
	 * Values of 100 minutes or more show three digits, such as "100:00".
	 */
	public String formatTime(int milliseconds) {
		int durInMin = milliseconds /1000/60;
		int durInSec = (milliseconds /1000) - (durInMin * 60);
		String ret= "";
		if(durInMin>=10){
			if(durInSec>=10){
				ret= durInMin + ":" + durInSec;
			}else {
				ret= durInMin + ":"+ "0" +durInSec;
			}
		}else{
			if(durInSec>=10){
				ret= "0" + durInMin + ":" + durInSec;
			}else{
				ret=  "0" + durInMin + ":" + "0" +durInSec;
			}
		}
		return ret;
	}


	Runnable progressUpdater =  new Runnable() {
		@Override
		public void run() {
			refreshProgress();
		}
	};


	/**
	 * Keeps running as long as musicService is non-null because it re-posts progressUpdater at the
	 * end. If an error was flagged, the UI update is skipped but polling continues.
	 */
	public void refreshProgress(){
		if (musicService != null) {
			if (!musicService.errorOccurred) {
				int dur = 0, current = 0;
				try{
					// When paused it reads the service's saved position and stored duration; when
					// playing it reads the live player. Any exception leaves the value at 0.
					if(!musicService.isPlaying3()){
						current = musicService.getSavedPosition();
					}else{
						current = musicService.getCurrentPosition3();
					}				
				}catch(Exception e){

				}
				try{
					if(!musicService.isPlaying3()){
						dur = musicService.getDuration3();
					}else{
						dur = musicService.getPlayerDuration();
					}

				}catch(Exception e){

				}
				progressSeekBar.setMax(dur);
				progressSeekBar.setProgress(current);
				// When both values are 0, or playback has reached the end, the play button in
				// MainActivity is shown instead.
				if (current < dur) {
					updatePlayPauseButtons();
				}else{
					try{
						MainActivity.pauseButton.setVisibility(View.GONE);
						MainActivity.playButton.setVisibility(View.VISIBLE);
					}catch(NullPointerException e){
					}catch(Exception e){
					}
				}
				startTimeText.setText(formatTime(current));
				stopTimeText.setText(formatTime(dur));			
			}
			try{
				handler.postDelayed(progressUpdater, 1000);
			}catch(Exception e){

			}
		}
	}

	/**
	 * Listens for the "NEXTSONG" action registered in onCreate and unregistered in onDestroy.
	 */
	public BroadcastReceiver playReceiver = new BackgroundChangeReceiver(this);
	
	public void showFirstPage(){
		if(pager!=null){
			pager.setCurrentItem(0);
		}
	}

	public void showThirdPage(){
		if(pager!=null){
			pager.setCurrentItem(2);
		}
	}

	public void showTimerDialog(){
		// A new dialog is built only when none is currently showing, so repeated taps do not stack
		// dialogs.
		if (timerDialog == null || !timerDialog.isShowing()) {
			timerDialog = new Dialog(PlayerActivity.this);
			timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			timerDialog.setContentView(R.layout.dialog_time);
			timerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			timerDialog.getWindow().setDimAmount(0);
			timerOkButton = (TextView) timerDialog.findViewById(R.id.btn_logout_ok);
			timerCancelButton = (TextView) timerDialog.findViewById(R.id.btn_logout_cancel);
			timerSeekBar = (DiscreteSeekBar) timerDialog.findViewById(R.id.seekTimer);				
			timerNumberText = (TextView) timerDialog.findViewById(R.id.timer_number);
			timerText = (TextView) timerDialog.findViewById(R.id.timer);
			timerText.setTypeface(AppUtils.getLightTypeface(getAssets()));
			timerNumberText.setTypeface(AppUtils.getRegularTypeface(getAssets()));
			// The slider covers 0 to 120 and starts at the sleep timer's remaining minutes.
			timerSeekBar.setMax(120);
			timerSeekBar.setProgress(SleepTimer.remainingMinutes);
			
			timerSeekBar.setNumericTransformer(new SleepTimerFormatter(this));

			timerOkButton.setOnClickListener(new SleepTimerStartClickListener(this));
			
			timerCancelButton.setOnClickListener(new ResumeClickListener(this));
			
			timerDialog.setOnDismissListener(new SleepTimerDismissListener(this));
			
			timerDialog.show();
		}
	}
	
	public void dismissTimerDialog(){
		if(timerDialog !=null && timerDialog.isShowing()){
			timerDialog.dismiss();
		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.transition_bottom_to_top, R.anim.transition_top_to_bottom_out);
		// Returning from the player always starts MainActivity after the back transition.
		Intent i = new Intent(PlayerActivity.this, MainActivity.class);
		startActivity(i);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.sendScreenView(getApplication(), "PlayerActivity");
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_player);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		IntentFilter intentFilter = new IntentFilter("NEXTSONG");
		registerReceiver(playReceiver, intentFilter);
		pager = (CustomViewPager) findViewById(R.id.pagerPlayer);
		pager.setOffscreenPageLimit(2);
		playButton = (ImageButton) findViewById(R.id.player_play);
		pauseButton = (ImageButton) findViewById(R.id.player_pause);
		nextButton = (ImageButton) findViewById(R.id.play_next);
		previousButton = (ImageButton) findViewById(R.id.play_previous);
		startTimeText = (TextView) findViewById(R.id.tvPlayer_Time_Start);
		stopTimeText = (TextView) findViewById(R.id.tvPlayer_Time_Stop);
		shuffleButton = (ImageButton) findViewById(R.id.play_shuffle);
		repeatButton = (ImageButton) findViewById(R.id.play_repeat);
		progressSeekBar = (DiscreteSeekBar) findViewById(R.id.seekPlayer);
		coverLayout = (RelativeLayout) findViewById(R.id.player_cover);
		shareButton = (ImageView) findViewById(R.id.btn_share);
		likeButton = (ImageView) findViewById(R.id.btn_like);
		moreButton = (ImageView) findViewById(R.id.btn_more);
		timerButton = (ImageView) findViewById(R.id.btn_timer);
		preferences =  new  Preferences(getApplicationContext());
		// Restores the shared settings from preferences when no other screen has set them; parse
		// errors are ignored and leave them null.
		if(AppState.settings == null){
			if(preferences.getUserInfo()!=""){
				try {
					AppState.settings = AppUtils2.parseSettings(preferences.getUserInfo());
				} catch (Exception e) {

				}
				// The previous instance's callback, if any, is notified before it is replaced
				// below.
				if (sh != null) {
					sh.onResult();
				}
			}
		}
		// Replaces the static callback with one bound to this instance and runs it immediately.
		sh = new LikeStatusLoader(this);
		sh.onResult();
		if(SleepTimer.remainingMinutes > 0){
			timerButton.setSelected(true);
		}
		SleepTimer.handler = new SleepTimerStateHandler(this);
		timerButton.setOnClickListener(new InfoClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		likeButton.setOnClickListener(new LikeClickListener(this));
		moreButton.setOnClickListener(new DownloadClickListener(this));
		random = new Random();
		coverLayout.setBackgroundResource(backgrounds[random.nextInt(backgrounds.length)]);		
		if(MusicService.repeatOne){
			repeatButton.setSelected(true);
		}
		if(MusicService.shuffle){
			shuffleButton.setSelected(true);
		}
		repeatButton.setOnClickListener(new RepeatOneClickListener(this));
		shuffleButton.setOnClickListener(new ShuffleClickListener(this));
		playButton.setOnClickListener(new NextClickListener(this));
		pauseButton.setOnClickListener(new StopClickListener(this));
		nextButton.setOnClickListener(new PlayPauseClickListener(this));
		previousButton.setOnClickListener(new LoopClickListener(this));
		// If the service is already running, startService is skipped and only bindService is used.
		if (AppUtils.isServiceRunning(MusicService.class , PlayerActivity.this)){
			bound = true;
		}
		Intent playIntent = new Intent(this , MusicService.class);
		bindService(playIntent, serviceConnection, Context.BIND_IMPORTANT);
		if(!bound){
			startService(playIntent);
		}
		progressSeekBar.setOnProgressChangeListener(new SeekBarChangeListener(this));
		progressSeekBar.setNumericTransformer(new TimeSeekBarFormatter(this));
		try{
			if(musicService !=null){				
				// On the last track of the playlist, MainActivity's next button is hidden; on any
				// other track it is shown.
				if(musicService.getCurrentIndex() == musicService.playlistSize -1){
					if(MainActivity.nextButton!=null){
						MainActivity.nextButton.setVisibility(View.GONE);					
					}				
					if (musicService.completed){
						updatePlayPauseButtons();
					}				
				}else if(MainActivity.nextButton!=null){
					MainActivity.nextButton.setVisibility(View.VISIBLE);
				}
			}}catch(NullPointerException e){
			}catch(Exception e){
			}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			unregisterReceiver(playReceiver);
		}catch(Exception e){}
		try{
			unbindService(serviceConnection);
		}catch (Exception e) {}
		// Clears the static service reference, so other code and a later instance see no service
		// until it is set again.
		musicService=null;
		pagerAdapter = null; pager = null;
		bound = false;
		progressSeekBar =null;
		coverLayout = null;
		// Stops the one-second refreshProgress loop.
		handler.removeCallbacks(progressUpdater);
		System.gc();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		// Returning false keeps the options menu from being shown.
		return false;
	}


	@SuppressLint("NewApi")
	@Override
	protected void onResume() {		
		super.onResume();
		if (Build.VERSION.SDK_INT >= 19) {
			// Translucent status bar
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@Override 
	protected void onStop(){ 
		super.onStop();
		// The player does not stay alive in the background; it closes as soon as it is no longer
		// visible.
		finish();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		if(!suppressFinish){
			finish();
		}else{
			suppressFinish =  false;
		}
	}

	int pendingPosition = 0;

}
