/*
 * Floats a playback bar over a FrameLayout and keeps it in step with a PlayerControl.
 * setAnchorView inflates and attaches the views, and show and hide switch their visibility. All
 * timing runs on one Handler: a delayed hideRunnable for the timeout and a self-reposting
 * progressRunnable for the bar and times. The listener classes call back into the package-private
 * fields and methods. setMediaPlayer and setAnchorView may come in either order, since refresh and
 * updateProgress skip their work while either is missing.
 */
package net.alrebex.nhacso.controller;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.custom.PlayerControl;

/**
 * Playback controls shown over the bottom of the video: play/pause, elapsed time, seek bar, duration and
 * the full screen switch. They hide themselves after a while.
 */
public class VideoController {
    /**
     * Hide delay in milliseconds, used after taps and after a seek.
     */
    static final int DEFAULT_TIMEOUT = 3000;

    final Activity activity;
    PlayerControl player;
    private FrameLayout anchor;
    private View root;
    private ImageButton pauseButton;
    private ImageButton fullScreenButton;
    SeekBar progress;
    private TextView endTime;
    TextView currentTime;
    /**
     * Tracks whether the controls are up; the progress tick reposts itself only while it is true.
     */
    boolean showing = false;
    /**
     * Set by ControllerSeekListener during a drag; updateProgress does nothing while it holds.
     */
    boolean dragging = false;
    /**
     * Only stored by setFullScreen and read by getIsFullScreen; toggleFullScreen does not change
     * it.
     */
    private boolean isFullScreen = false;
    /**
     * Handler() binds to the constructing thread's looper, so the controller must be built on a
     * looper thread such as the main one.
     */
    final Handler handler = new Handler();
    final Runnable hideRunnable = new ControllerHideRunnable(this);
    final Runnable progressRunnable = new ControllerProgressRunnable(this);

    public VideoController(Activity activity) {
        this.activity = activity;
    }

    public void setMediaPlayer(PlayerControl player) {
        this.player = player;
        refresh();
    }

    /**
     * Puts the controls at the bottom of the given view.
     */
    public void setAnchorView(FrameLayout view) {
        // Takes the old bar off its old anchor first, so moving to a new view leaves no copy
        // behind.
        if (anchor != null && root != null) {
            anchor.removeView(root);
        }
        anchor = view;
        // Inflated without attaching so that addView below can give it full width and bottom
        // gravity.
        root = LayoutInflater.from(activity).inflate(R.layout.video_controller, anchor, false);
        pauseButton = (ImageButton) root.findViewById(R.id.controller_pause);
        fullScreenButton = (ImageButton) root.findViewById(R.id.controller_fullscreen);
        progress = (SeekBar) root.findViewById(R.id.controller_progress);
        endTime = (TextView) root.findViewById(R.id.controller_time);
        currentTime = (TextView) root.findViewById(R.id.controller_time_current);

        pauseButton.setOnClickListener(new ControllerPauseClickListener(this));
        fullScreenButton.setOnClickListener(new ControllerFullScreenClickListener(this));
        progress.setOnSeekBarChangeListener(new ControllerSeekListener(this));

        // Matches the current showing state, so a move while shown keeps the controls visible.
        root.setVisibility(showing ? View.VISIBLE : View.GONE);
        anchor.addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        refresh();
    }

    /**
     * Shows the controls, and hides them after timeout milliseconds (0: they stay).
     */
    public void show(int timeout) {
        // root is null before setAnchorView and after stop; in that case showing stays false.
        if (!showing && root != null) {
            root.setVisibility(View.VISIBLE);
            showing = true;
        }
        refresh();
        // Removing before posting keeps only one progress tick pending, however often show is
        // called.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        handler.removeCallbacks(hideRunnable);
        // A timeout of 0 leaves no hide pending, because any earlier one was just removed.
        if (timeout != 0) {
            handler.postDelayed(hideRunnable, timeout);
        }
    }

    /**
     * Clears showing even with no root and stops the progress tick; a pending hideRunnable is not
     * removed.
     */
    void hide() {
        if (showing && root != null) {
            root.setVisibility(View.GONE);
        }
        showing = false;
        handler.removeCallbacks(progressRunnable);
    }

    public void toggle() {
        if (showing) {
            hide();
        } else {
            show(DEFAULT_TIMEOUT);
        }
    }

    /**
     * Brings the play/pause button and the progress in line with the player.
     */
    public void refresh() {
        // Runs first so that the times and bar are current before the button icon is set.
        updateProgress();
        if (pauseButton != null && player != null) {
            pauseButton.setImageResource(player.isPlaying2()
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /**
     * Returns the position in ms, or 0 when skipped. The bar holds thousandths of the duration:
     * position 30000 of 120000 sets 250. A duration of 0 or less leaves the bar as it is but still
     * writes both times.
     */
    int updateProgress() {
        if (player == null || dragging || progress == null) {
            return 0;
        }
        int position = player.getCurrentPosition2();
        int duration = player.getDuration2();
        if (duration > 0) {
            // The long multiply keeps 1000 * position from overflowing int beyond about 35 minutes
            // of playback.
            progress.setProgress((int) (1000L * position / duration));
        }
        endTime.setText(formatTime(duration));
        currentTime.setText(formatTime(position));
        return position;
    }

    /**
     * Called by the pause button listener; it uses player directly, so setMediaPlayer must have
     * run first.
     */
    void togglePlayPause() {
        if (player.isPlaying2()) {
            player.pause2();
        } else {
            player.start2();
        }
        refresh();
    }

    void toggleFullScreen() {
        // With a player that does not implement FullScreenListener, the button has no effect.
        if (player instanceof FullScreenListener) {
            ((FullScreenListener) player).toggleFullScreen();
        }
    }

    public boolean getIsFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    /**
     * Stops updating and takes the controls off the video.
     */
    public void stop() {
        // Removes both pending callbacks before dropping the views, so no tick or hide runs
        // afterward.
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(progressRunnable);
        showing = false;
        if (anchor != null && root != null) {
            anchor.removeView(root);
        }
        // anchor is kept, so setAnchorView is needed before the controls can appear again; until
        // then show changes no visibility.
        root = null;
    }

    static String formatTime(int timeMs) {
        // Negative times clamp to 0, and the hour field is dropped under an hour: 65000 gives
        // 01:05 and 3725000 gives 1:02:05.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
