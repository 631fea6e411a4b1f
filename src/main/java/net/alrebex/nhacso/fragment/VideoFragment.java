/*
 * Plays a video from a URL inside a fragment. It builds one static ExoPlayerWrapper over an MP4
 * extractor source, draws it onto a Surface made from a TextureView, and hands control to a
 * VideoController through the PlayerControl methods ending in "2". Only initPlayer creates the
 * shared player and only releasePlayer tears it down, and releasePlayer keeps the current position
 * so the next player resumes from it. Lifecycle callbacks register and unregister the URL,
 * headset, audio-capabilities and phone listeners, and orientation changes switch between a
 * fullscreen window and a fixed-height top panel in the draggable view. A playback error releases
 * the player and rebuilds it once, and the retry is allowed again only after the player reaches
 * READY.
 */
package net.alrebex.nhacso.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.github.pedrovgs.DraggableView;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer.metadata.GeobMetadata;
import com.google.android.exoplayer.metadata.PrivMetadata;
import com.google.android.exoplayer.metadata.TxxxMetadata;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.util.Util;

import java.util.List;
import java.util.Map;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.controller.FullScreenListener;
import net.alrebex.nhacso.controller.VideoController;
import net.alrebex.nhacso.custom.BufferListener;
import net.alrebex.nhacso.custom.ExoPlayerWrapper;
import net.alrebex.nhacso.custom.ExtractorMediaSource;
import net.alrebex.nhacso.custom.MediaSource;
import net.alrebex.nhacso.custom.PlaybackEventLogger;
import net.alrebex.nhacso.custom.PlayerControl;
import net.alrebex.nhacso.custom.PlayerErrorListener;
import net.alrebex.nhacso.custom.PlayerEventListener;
import net.alrebex.nhacso.custom.PlayerListener;
import net.alrebex.nhacso.receiver.HeadsetReceiver;
import net.alrebex.nhacso.receiver.HeadsetStateListener;
import net.alrebex.nhacso.utils.AppUtils2;

public class VideoFragment extends Fragment implements SurfaceHolder.Callback,
        TextureView.SurfaceTextureListener, AudioCapabilitiesReceiver.Listener, PlayerListener, PlayerControl, PlayerEventListener, FullScreenListener, HeadsetStateListener {

    /**
     * Static, so every instance and the controller share it; null means no player exists, and the
     * control methods below then return defaults or build a new player.
     */
    public static ExoPlayerWrapper player;

    /**
     * Static, and replaced with a new instance each time initViews runs.
     */
    public static VideoController controller;
    String url = "";
    /**
     * Set when a new player is built or after an error, and cleared right after prepare(), so each
     * player is prepared only once.
     */
    private boolean needsPrepare;
    /**
     * Allows only one automatic rebuild in onError; it is cleared when the player next reaches
     * READY.
     */
    private boolean retrying;
    /**
     * Set by releasePlayer or from the saved bundle and passed to seekTo on the next player; set
     * to 0 when playback ends so the next run starts from the beginning.
     */
    private long resumePosition;
    private AudioCapabilitiesReceiver audioCapsReceiver;
    private AudioCapabilities audioCapabilities;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneListener;
    private TextureView textureView;
    private AspectRatioFrameLayout aspectFrame;
    PlaybackEventLogger eventLogger;
    private RelativeLayout videoContainer;
    private ProgressBar progressBar;
    boolean playAfterCall = true;
    private boolean pauseOnSave = false;
    /**
     * Wraps the TextureView's texture once it is available; initPlayer passes whatever this holds,
     * so a player built earlier gets its surface from onSurfaceTextureAvailable instead.
     */
    private Surface surface;

    private HeadsetReceiver headsetReceiver = null;

    public VideoFragment(String url) {
        this.url = url;
    }

    public VideoFragment() {
    }

    /**
     * Runs from onViewCreated, so getView() is non-null here. Any exception from pausing the music
     * service is ignored, so setup goes on even if that service is not running.
     */
    private void initViews(Bundle savedInstanceState) {
        try {
            MainActivity.musicService.pausePlayback();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e2) {
        }

        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registered here and unregistered in onDestroyView, so this receiver lives exactly as
        // long as the fragment's view.
        final IntentFilter urlFilter = new IntentFilter("VIDEO_URL");
        getActivity().registerReceiver(urlReceiver, urlFilter);

        // Only created here; onStart registers it and onStop unregisters it.
        headsetReceiver = new HeadsetReceiver();
        headsetReceiver.setCallback(this);

        // Registered in onResume and unregistered in onPause; its callback is where the player
        // gets rebuilt.
        audioCapsReceiver = new AudioCapabilitiesReceiver(getActivity(), this);

        textureView = (TextureView) getView().findViewById(R.id.videoSurface);
        textureView.setSurfaceTextureListener(this);

        controller = new VideoController(getActivity());

        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_video);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED,
                android.graphics.PorterDuff.Mode.MULTIPLY);
        aspectFrame = (AspectRatioFrameLayout) getView().findViewById(R.id.video_frame);

        controller.setMediaPlayer(this);
        controller.setAnchorView((FrameLayout) getView().findViewById(R.id.video_frame));

        videoContainer = (RelativeLayout) getView().findViewById(R.id.linear_video_contain);

        // Restores state saved by onSaveInstanceState; a missing "url" key keeps the value given
        // to the constructor.
        if (savedInstanceState != null) {
            resumePosition = savedInstanceState.getLong("position");
            pauseOnSave = savedInstanceState.getBoolean("pause", false);
            url = savedInstanceState.getString("url", url);
        }

        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new VideoPhoneStateListener(this);
        telephonyManager
                .listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        getView().setOnTouchListener(new VideoTouchListener(this));

        // Posts the action-bar hiding task on the main thread to run 500 ms later.
        new Handler().postDelayed(new HideActionBarTask(this), 500);
    }

    /**
     * Example for portrait: on a phone at density 2.0, 220 dp becomes 440 px for the top panel;
     * tablets use 430 dp. In landscape the panel takes the full display height.
     */
    private void setFullscreenLayout(boolean isFullscreen) {
        // Sets or clears the fullscreen window flag and resizes the top panel to match
        WindowManager.LayoutParams attrs = MainActivity.currentActivity.getWindow().getAttributes();
        if (isFullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            MainActivity.statusBarTinter.setTintDrawable(getActivity().getResources().getDrawable(android.R.color.transparent));
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point mSize = new Point();
            display.getSize(mSize);

            ((DraggableView) MainActivity.draggablePanel.findViewById(R.id.draggable_view)).setTopViewHeight(mSize.y);
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            MainActivity.statusBarTinter.setTintDrawable(getActivity().getResources().getDrawable(android.R.color.transparent));
            int yTopHeight;
            Resources r = getResources();
            if (!AppUtils2.isTablet(getActivity())) {
                yTopHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, r.getDisplayMetrics());
            } else {
                yTopHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 430, r.getDisplayMetrics());
            }
            ((DraggableView) MainActivity.draggablePanel.findViewById(R.id.draggable_view)).setTopViewHeight(yTopHeight);
        }

        // The flag changes are made on a copy of the attributes, so they only take effect once it
        // is set back on the window.
        MainActivity.currentActivity.getWindow().setAttributes(attrs);
    }

    public static VideoFragment newInstance(String url) {
        return new VideoFragment(url);
    }

    // Internal methods
    private MediaSource createMediaSource() {
        // The user agent is built from the app context and a fixed label, and the URI is parsed
        // from the current url field.
        String userAgent = Util.getUserAgent(MainActivity.currentActivity, "ExoPlayerDemo");

        return new ExtractorMediaSource(MainActivity.currentActivity, userAgent, Uri.parse(url),
                new Mp4Extractor());
    }


    /**
     * Builds a player only when none exists. It adds the UI and logging listeners and queues a
     * seek to resumePosition before the first prepare. Playback is left paused, so start2 must be
     * called to play.
     */
    final void initPlayer() {
        if (player == null) {
            player = new ExoPlayerWrapper(createMediaSource());
            player.addListener((PlayerEventListener) this);
            player.setPlayerListener((PlayerListener) this);
            player.setPlayerControl((PlayerControl) this);
            player.seekTo(resumePosition);
            needsPrepare = true;

            eventLogger = new PlaybackEventLogger();
            eventLogger.startSession();
            player.addListener((PlayerEventListener) eventLogger);
            player.setBufferListener((BufferListener) eventLogger);
            player.setErrorListener((PlayerErrorListener) eventLogger);
        }
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        player.setSurface(surface);
        player.setPlayWhenReady(false);
    }


    /**
     * Reads the position before release so a later initPlayer can resume there. Setting player to
     * null is what makes the next initPlayer build a fresh one, and the logging session ends
     * together with the player.
     */
    private void releasePlayer() {
        if (player != null) {
            resumePosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    /**
     * Does nothing when there is no player.
     */
    @Override
    public void seekTo2(int seek) {
        if (player != null) {
            player.getPlayerControl().seekTo(seek);
        }
    }

    /**
     * Created when the fragment is constructed and registered in initViews.
     */
    public BroadcastReceiver urlReceiver = new VideoUrlReceiver(this);

    /**
     * Example: a 1280x720 frame with pixel ratio 1.0 gives 1280/720 ≈ 1.78. A height of 0 falls
     * back to 1 so the division never happens.
     */
    @Override
    public void onVideoSizeChanged(int width, int height,
                                   float pixelWidthHeightRatio) {
        aspectFrame
                .setAspectRatio(height == 0 ? 1f : (width * pixelWidthHeightRatio) / height);
    }

    /**
     * needsPrepare is set before the release so the rebuilt player is prepared again. The release
     * saves the current position, so the retry starts from the same point.
     */
    @Override
    public void onError(Exception e) {
        needsPrepare = true;
        releasePlayer();
        if (!retrying) {
            retrying = true;
            initPlayer();
        }
    }

    /**
     * Pauses only when the headset state is "OFF", the player exists, it is playing, and its
     * position is past 0. Any exception is ignored.
     */
    @Override
    public void onState(String state) {
        try {
            if (state.equalsIgnoreCase("OFF")) {
                if (player != null && player.getPlayerControl().isPlaying()) {
                    if (player.getPlayerControl().getCurrentPosition() != 0) {
                        player.getPlayerControl().pause();
                    }
                }
            }
        } catch (NullPointerException npe) {
        } catch (Exception e) {
        }
    }

    @Override
    public void onCues(List<Cue> cues) {
    }

    /**
     * Logs each ID3 entry. The cast chosen for each value depends on its key, and unknown keys log
     * only the key.
     */
    @Override
    public void onMetadata(Map<String, Object> metadata) {
        for (Map.Entry<String, Object> entry : metadata.entrySet()) {
            if ("TXXX".equals(entry.getKey())) {
                TxxxMetadata txxxMetadata = (TxxxMetadata) entry.getValue();
                Log.i("Video", String.format(
                        "ID3 TimedMetadata %s: description=%s, value=%s",
                        "TXXX", txxxMetadata.description,
                        txxxMetadata.value));
            } else if ("PRIV".equals(entry.getKey())) {
                PrivMetadata privMetadata = (PrivMetadata) entry.getValue();
                Log.i("Video", String.format(
                        "ID3 TimedMetadata %s: owner=%s", "PRIV",
                        privMetadata.owner));
            } else if ("GEOB".equals(entry.getKey())) {
                GeobMetadata geobMetadata = (GeobMetadata) entry.getValue();
                Log.i("Video", String.format(
                        "ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        "GEOB", geobMetadata.mimeType, geobMetadata.filename,
                        geobMetadata.description));
            } else {
                Log.i("Video", String.format("ID3 TimedMetadata %s",
                        entry.getKey()));
            }
        }
    }

    /**
     * On ENDED the player is released first, and releasePlayer stores the end position in
     * resumePosition. The switch then sets resumePosition back to 0, so this order makes the next
     * player start from the beginning.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        if (state == ExoPlayer.STATE_ENDED) {
            releasePlayer();
        }
        switch (state) {
            case ExoPlayer.STATE_PREPARING:
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_BUFFERING:
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                break;
            // Reaching READY allows onError to retry again, hides the spinner and refreshes the
            // controller's display.
            case ExoPlayer.STATE_READY:
                retrying = false;
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                controller.refresh();
                break;
            case ExoPlayer.STATE_ENDED:
                resumePosition = 0;
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean canPause() {
        return true;
    }

    /**
     * Like the other getters here, it returns 0 or false when no player exists.
     */
    @Override
    public int getCurrentPosition2() {
        return player != null ? player.getPlayerControl().getCurrentPosition() : 0;
    }

    @Override
    public int getDuration2() {
        return player != null ? player.getPlayerControl().getDuration() : 0;
    }

    @Override
    public boolean isPlaying2() {
        return player != null ? player.getPlayerControl().isPlaying() : false;
    }

    @Override
    public void pause2() {
        if (player != null) {
            player.getPlayerControl().pause();
        }
    }

    /**
     * With a player, it pauses the music service before starting so the two don't play at once.
     * Without one, it only builds and prepares a player, which initPlayer leaves paused.
     */
    @Override
    public void start2() {
        if (player != null) {
            try {
                MainActivity.musicService.pausePlayback();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            player.getPlayerControl().start();
        } else {
            initPlayer();
        }
    }

    /**
     * Uses the controller's fullscreen flag to choose a direction. Landscape turns off touch
     * dragging on the draggable view and portrait turns it back on.
     */
    @Override
    public void toggleFullScreen() {
        if (controller.getIsFullScreen()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((DraggableView) MainActivity.draggablePanel.findViewById(R.id.draggable_view)).setTouchEnabled(true);
            controller.setFullScreen(false);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((DraggableView) MainActivity.draggablePanel.findViewById(R.id.draggable_view)).setTouchEnabled(false);
            controller.setFullScreen(true);
        }
    }

    /**
     * On the first callback the stored capabilities are null, so equals is false and the player is
     * rebuilt. After that, a rebuild happens only when there is no player or the capabilities
     * differ; otherwise the player is just marked as not backgrounded.
     */
    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        boolean audioCapabilitiesChanged = !audioCapabilities.equals(this.audioCapabilities);
        if (player == null || audioCapabilitiesChanged) {
            this.audioCapabilities = audioCapabilities;
            releasePlayer();
            initPlayer();
        } else if (player != null) {
            player.setBackgrounded(false);
        }
    }


    /**
     * Portrait gives the video container wrap_content height below a fixed-height panel, and any
     * other orientation fills the screen with match_parent height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        RelativeLayout.LayoutParams param;

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullscreenLayout(false);
            param = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setFullscreenLayout(true);
            param = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        videoContainer.setLayoutParams(param);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_video, container, false);
        return _view;
    }

    /**
     * Stops call-state updates before releasing the player, so the phone listener cannot act on
     * this fragment afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneListener != null) {
            telephonyManager
                    .listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        releasePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(urlReceiver);
    }

    /**
     * Pauses rather than releases, so the player and its position survive until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.getPlayerControl().pause();
        }
        audioCapsReceiver.unregister();
    }

    /**
     * Registering again leads to the audio-capabilities callback, which rebuilds or resumes the
     * player; the controller is shown with a timeout argument of 100000.
     */
    @Override
    public void onResume() {
        super.onResume();
        audioCapsReceiver.register();
        controller.show(100000);
    }

    /**
     * The position is saved only when a player exists; otherwise initViews reads the default 0 on
     * restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        if (player != null) {
            outState.putLong("position", player.getPlayerControl().getCurrentPosition());
        }

        if (player != null && !player.getPlayerControl().isPlaying()) {
            outState.putBoolean("pause", pauseOnSave);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        getActivity().registerReceiver(headsetReceiver, filter);
    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(headsetReceiver);
        super.onStop();
    }

    /**
     * Wraps the new texture in a Surface and attaches it to any existing player; initPlayer
     * attaches it to players built later.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /**
     * Returning false means the app, not the TextureView, is responsible for releasing the
     * SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(savedInstanceState);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    /**
     * These SurfaceHolder callbacks attach the holder's surface to the player on creation and
     * clear it on destruction, and they do nothing when there is no player.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.clearSurface();
        }
    }
}
