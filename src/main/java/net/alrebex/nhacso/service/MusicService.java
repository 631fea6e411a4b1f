/*
 * Runs the app's music playback as an Android service that is both started and bound. It keeps a
 * static playlist and current index, and it plays each track in one of two ways: through an
 * ExoPlayer wrapper for http URLs (except on API 16), or through the platform MediaPlayer for
 * everything else. Playback state shows up in a foreground notification, in home-screen widgets
 * and in edge panels. Commands arrive as intent actions in onStartCommand, as media-key callbacks,
 * and as direct PlayerControl calls from bound clients. Nearly all of these paths lead to
 * playSong, which switches the URL, picks the engine, rebuilds the notification and starts
 * preparation. End-of-track events from either engine then pick the next index from the shuffle
 * and repeat flags. The useMediaPlayer flag, set by playSong, tells every control and query method
 * which engine to use.
 */
package net.alrebex.nhacso.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.util.Util;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.activity.SplashActivity;
import net.alrebex.nhacso.api.ListFetcher;
import net.alrebex.nhacso.api.RankingLoader;
import net.alrebex.nhacso.custom.ExoPlayerWrapper;
import net.alrebex.nhacso.custom.ExtractorMediaSource;
import net.alrebex.nhacso.custom.MediaSource;
import net.alrebex.nhacso.custom.PlaybackEventLogger;
import net.alrebex.nhacso.custom.PlayerControl;
import net.alrebex.nhacso.custom.PlayerEventListener;
import net.alrebex.nhacso.custom.PlayerListener;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.database.LocalDatabase;
import net.alrebex.nhacso.fragment.DiscoverNewFragment;
import net.alrebex.nhacso.fragment.RankingAlbumFragment;
import net.alrebex.nhacso.fragment.VideoRankingFragment;
import net.alrebex.nhacso.feeds.CocktailFeedsProvider;
import net.alrebex.nhacso.feeds.WidgetProvider;
import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.receiver.HardButtonReceiver;
import net.alrebex.nhacso.receiver.MediaKeyListener;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.SleepTimer;

import org.json.JSONException;

public class MusicService extends Service implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,

        MediaPlayer.OnSeekCompleteListener, SurfaceHolder.Callback, View.OnClickListener,
        AudioCapabilitiesReceiver.Listener, PlayerListener, PlayerControl, PlayerEventListener, MediaKeyListener {
    /**
     * Reset to false on every onStartCommand; nothing else in this class assigns it.
     */
    public static boolean started = false;
    /**
     * Shared static list, indexed by currentIndex throughout. A DESTROY with no app activity in a
     * running task sets it to null, so widget and panel updates check it before indexing.
     */
    public static ArrayList<Track> playlist;
    /**
     * Shared static index into playlist. playSong assigns it only when it actually switches URL,
     * so a no-op playSong call leaves it unchanged.
     */
    public static int currentIndex = 0;
    /**
     * Read whenever a track ends and on next/previous. When true it takes precedence over
     * repeatOne and picks a random index, which may be the current one.
     */
    public static boolean shuffle = false;
    /**
     * Only the automatic end-of-track paths check this. A manual playNext ignores it and advances
     * anyway.
     */
    public static boolean repeatOne = false;
    /**
     * UI flag that drives the play/pause icon in the notification, widget and panel. It is set as
     * soon as playback is requested, before audio starts, so it can differ from the engine's real
     * state.
     */
    public static boolean playing = false;
    /**
     * When true, isPlaying3 reports false no matter what the engine is doing. It is set by every
     * pause and stop path and cleared by playSong and resumePlayback.
     */
    public static boolean pausedByUser = false;
    /**
     * Set true after play, next, previous and a new playlist; set false on stop, pause and destroy
     * commands.
     */
    public static boolean needsRefresh = false;
    public boolean foreground = false;
    /**
     * Takes the value of AppState.settings once, when the class is initialized. Assigning a new
     * object to AppState.settings later does not change this field.
     */
    public static Voucher defaultQuality = AppState.settings;
    /**
     * Snapshot of the list size taken in setPlaylist. addSong does not update it.
     */
    public int playlistSize = 0;
    /**
     * Track length in milliseconds. It is stored when MediaPlayer is prepared or ExoPlayer reaches
     * READY, and it is what getDuration3 returns.
     */
    private int duration;
    /**
     * Playback position in milliseconds, captured just before each pause.
     */
    private int savedPosition;
    /**
     * Component of HardButtonReceiver, built during the first onStartCommand. Control methods
     * unregister and register it again to claim media buttons; before it is set those calls fail
     * inside their try blocks.
     */
    private ComponentName mediaButtonReceiver;
    /**
     * Platform player, used only when useMediaPlayer is true. initMediaPlayer creates it lazily,
     * and stop or destroy releases it and sets it to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Selects the engine for every query and control method. playSong sets it per track: false for
     * the ExoPlayer path, true for the MediaPlayer path.
     */
    public boolean useMediaPlayer = false;
    /**
     * True from prepareAsync until onPrepared. While it is set, onCompletion returns at once, so
     * an error or completion during preparation does not skip ahead.
     */
    private boolean preparing = false;
    boolean stopped = false;
    public boolean pendingStart;
    boolean playRequested = false;
    public boolean errorOccurred = false;
    public AudioManager audioManager = null;
    /**
     * URL of the track being played. playSong does nothing when the requested track has the same
     * URL, so callers set this to "" to force the same track to restart.
     */
    private String currentUrl = "";
    /**
     * Time of the last headset-hook press that toggled playback, used to detect a second press.
     */
    private static long lastKeyTime;
    private final IBinder binder = new MusicBinder(this);
    /**
     * The notification and its two layouts are static and rebuilt by each showNotification call.
     * updateNotification only flips icons on them and skips that step until they exist.
     */
    private static Notification notification;
    private static RemoteViews bigContentViews;
    private static RemoteViews contentViews;
    /**
     * Replaced with a new Handler on every resumePlayback, just before the fade-in runnable is
     * posted.
     */
    Handler handler = new Handler();
    /**
     * Set to 0 by resumePlayback so the engine starts muted and the fade-in runnable can raise it.
     */
    float volume = 0;
    private RankingLoader dataLoader;
    Runnable progressRunnable;
    /**
     * When true, onStartCommand resumes playback before it handles the intent's action.
     */
    private boolean pendingPlay = false;
    /**
     * Wrapper for the streaming engine. preparePlayer creates a new one for each URL, and
     * releasePlayer or onDestroy sets it to null.
     */
    ExoPlayerWrapper exoPlayer;
    private String lastUrl = null;
    LocalDatabase statsTracker;
    ListFetcher loader;
    /**
     * Created and started alongside each ExoPlayer wrapper and ended when that wrapper is
     * released, so it is non-null exactly while exoPlayer is.
     */
    private PlaybackEventLogger playerStateListener;
    /**
     * Vị trí để ExoPlayer phát tiếp
     */
    private long resumePosition;
    /**
     * Bài hát hiện tại đã phát xong
     */
    public boolean completed = false;
    /**
     * Người dùng đã tạm dừng
     */
    private boolean stopRequested = false;
    /**
     * Registered only inside the one-time setup in onStartCommand and unregistered in onDestroy.
     */
    public BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);
    private TelephonyManager telephony;
    /**
     * Doubles as the marker for one-time setup: while it is null, onStartCommand registers the
     * headset receiver, the media-key listener and the call-state listener.
     */
    private PhoneStateListener phoneListener;
    private AudioFocusListener audioFocusListener;
    /**
     * Recreated on every onStartCommand. The ExoPlayer READY handler uses it to record a listen
     * for currentIndex.
     */
    private Preferences historyManager;
    // Trình đếm giờ
    private SleepTimer cacheManager;

    /**
     * Flips play and pause visibility on the existing notification layouts to match playing, then
     * posts the notification again under the same id 1 so the change appears. The home widget is
     * refreshed even when no notification has been built yet.
     */
    private void updateNotification() {
        if (bigContentViews != null) {
            if (playing) {
                bigContentViews.setViewVisibility(R.id.pause, View.VISIBLE);
                bigContentViews.setViewVisibility(R.id.play, View.GONE);
                contentViews.setViewVisibility(R.id.pause, View.VISIBLE);
                contentViews.setViewVisibility(R.id.play, View.GONE);
            } else {
                bigContentViews.setViewVisibility(R.id.pause, View.GONE);
                bigContentViews.setViewVisibility(R.id.play, View.VISIBLE);
                contentViews.setViewVisibility(R.id.pause, View.GONE);
                contentViews.setViewVisibility(R.id.play, View.VISIBLE);
            }
            startForeground(1, notification);

        }
        updateHomeWidget();
    }

    /**
     * Every stream goes through an MP3 extractor regardless of the URL's format, with a user-agent
     * string built from the app context.
     */
    private MediaSource buildMediaSource(String url) {
        String userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
        return new ExtractorMediaSource(this, userAgent, Uri.parse(url), new Mp3Extractor());
    }

    /**
     * Tears down any existing wrapper and its logger, then builds a new one for the URL with this
     * service as state, player and control listener. When a wrapper already existed,
     * resumePosition keeps its earlier value; when none existed it is reset to 0. The new player
     * seeks to that position before preparing. Example: right after releasePlayer has set
     * exoPlayer to null, the else branch runs and the track starts at 0.
     */
    @SuppressLint("NewApi")
    private void preparePlayer(String url) {
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            exoPlayer.clearSurface();
            exoPlayer.release();
            exoPlayer = null;
            playerStateListener.endSession();
            playerStateListener = null;
        } else {
            resumePosition = 0;
        }
        exoPlayer = new ExoPlayerWrapper(buildMediaSource(url));
        exoPlayer.addListener(this);
        exoPlayer.setPlayerListener(this);
        exoPlayer.setPlayerControl(this);

        // The seek is issued before prepare, so the first buffered data starts at resumePosition
        // and not at the beginning.
        exoPlayer.seekTo(resumePosition);
        pendingStart = true;
        playerStateListener = new PlaybackEventLogger();
        playerStateListener.startSession();
        exoPlayer.addListener(playerStateListener);
        exoPlayer.setBufferListener(playerStateListener);
        exoPlayer.setErrorListener(playerStateListener);

        // pendingStart was set just above, so prepare always runs here and the flag is cleared
        // afterwards.
        if (pendingStart) {
            exoPlayer.prepare();
            pendingStart = false;
        }
        // Playback begins by itself once enough data is buffered; reaching READY then calls
        // onPlayerStateChanged, which updates the UI and the stored duration.
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Uses request code 0 and no flags for every button. Intent equality includes the action, so
     * NEXT, PREVIOUS, PLAY and PAUSE still get separate PendingIntents.
     */
    private static void setServiceClickIntent(Context context, int inputId, Intent intent, RemoteViews remoteView) {
        remoteView.setOnClickPendingIntent(inputId, PendingIntent.getService(context, 0, intent, 0));
    }

    /**
     * Static so that widget and panel code can attach the same service commands to their own
     * RemoteViews. btnPause sends PAUSE, btnPlay sends PLAY, and btnHome opens SplashActivity.
     */
    public static void bindWidgetButtons(Context context, RemoteViews remoteView) {
        Intent iIntent = new Intent(context, MusicService.class);
        iIntent.setAction("NEXT");

        Intent pIntent = new Intent(context, MusicService.class);
        pIntent.setAction("PREVIOUS");

        Intent stopIntent = new Intent(context, MusicService.class);
        stopIntent.setAction("PAUSE");

        Intent pausePlayIntent = new Intent(context, MusicService.class);
        pausePlayIntent.setAction("PLAY");

        setServiceClickIntent(context, R.id.btnNext, iIntent, remoteView);
        setServiceClickIntent(context, R.id.btnPrevious, pIntent, remoteView);
        setServiceClickIntent(context, R.id.btnPlay, pausePlayIntent, remoteView);
        setServiceClickIntent(context, R.id.btnPause, stopIntent, remoteView);

        Intent launchIntent = new Intent(context.getApplicationContext(), SplashActivity.class);
        setActivityClickIntent(context, R.id.btnHome, launchIntent, remoteView);
    }

    /**
     * FLAG_UPDATE_CURRENT keeps a single PendingIntent for the activity and refreshes its extras
     * on each call.
     */
    private static void setActivityClickIntent(Context context, int inputId, Intent intent, RemoteViews remoteView) {
        remoteView.setOnClickPendingIntent(inputId, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Builds both notification layouts from scratch for the track at current, wires their buttons
     * to service actions and makes the service foreground. current must be a valid index into a
     * non-null playlist; otherwise the exception reaches the caller.
     */
    private void showNotification(int current) {
        Intent notificationIntent = new Intent(this, PlayerActivity.class);
        notificationIntent.putExtra("PI", true);
        // The PI extra tells PlayerActivity it was opened from the notification.
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The close button sends DESTROY, which either stops the service or only pauses, depending
        // on whether an app activity is in a running task.
        Intent closeSwipe = new Intent(this, MusicService.class);
        closeSwipe.setAction("DESTROY");
        PendingIntent deleteIntent = PendingIntent.getService(this, 0, closeSwipe, 0);

        Intent stopIntent = new Intent(this, MusicService.class);
        stopIntent.setAction("STOP");
        PendingIntent.getService(this, 0, stopIntent, 0);

        Intent pIntent = new Intent(this, MusicService.class);
        pIntent.setAction("PREVIOUS");
        PendingIntent pPendingIntent = PendingIntent.getService(this, 0, pIntent, 0);

        Intent iIntent = new Intent(this, MusicService.class);
        iIntent.setAction("NEXT");
        PendingIntent iPendingIntent = PendingIntent.getService(this, 0, iIntent, 0);

        Intent stopIntent2 = new Intent(this, MusicService.class);
        stopIntent2.setAction("PAUSE");
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent2, 0);

        Intent pausePlayIntent = new Intent(this, MusicService.class);
        pausePlayIntent.setAction("PLAY");
        PendingIntent pausePlayPendingIntent = PendingIntent.getService(this, 0, pausePlayIntent, 0);

        // widget2 is the expanded layout and widget3 the collapsed one. Each step below is applied
        // to both.
        bigContentViews = new RemoteViews(getPackageName(),
                R.layout.widget2);
        contentViews = new RemoteViews(getPackageName(),
                R.layout.widget3);

        // A null name leaves the layout's default text in place.
        if (playlist.get(current).getName() != null) {
            bigContentViews.setTextViewText(R.id.tvSongWidget, playlist.get(current).getName());
            contentViews.setTextViewText(R.id.tvSongWidget, playlist.get(current).getName());
        }
        // Prefers getSinger and falls back to getSingerNames only when the singer is null.
        if (playlist.get(current).getSinger() != null) {
            bigContentViews.setTextViewText(R.id.tvArtistWidget, playlist.get(current).getSinger());
            contentViews.setTextViewText(R.id.tvArtistWidget, playlist.get(current).getSinger());
        } else if (playlist.get(current).getSingerNames() != null) {
            bigContentViews.setTextViewText(R.id.tvArtistWidget, playlist.get(current).getSingerNames());
            contentViews.setTextViewText(R.id.tvArtistWidget, playlist.get(current).getSingerNames());
        }
        bigContentViews.setOnClickPendingIntent(R.id.CloseWidget, deleteIntent);
        // build with pending intent
        bigContentViews.setOnClickPendingIntent(R.id.play, pausePlayPendingIntent);
        bigContentViews.setOnClickPendingIntent(R.id.pause, stopPendingIntent);
        bigContentViews.setOnClickPendingIntent(R.id.play_next, iPendingIntent);
        bigContentViews.setOnClickPendingIntent(R.id.play_previous, pPendingIntent);

        contentViews.setOnClickPendingIntent(R.id.CloseWidget, deleteIntent);
        // build with pending intent
        contentViews.setOnClickPendingIntent(R.id.play, pausePlayPendingIntent);
        contentViews.setOnClickPendingIntent(R.id.pause, stopPendingIntent);
        contentViews.setOnClickPendingIntent(R.id.play_next, iPendingIntent);
        contentViews.setOnClickPendingIntent(R.id.play_previous, pPendingIntent);

        if (playing) {
            bigContentViews.setViewVisibility(R.id.pause, View.VISIBLE);
            bigContentViews.setViewVisibility(R.id.play, View.GONE);
            contentViews.setViewVisibility(R.id.pause, View.VISIBLE);
            contentViews.setViewVisibility(R.id.play, View.GONE);
        } else {
            bigContentViews.setViewVisibility(R.id.pause, View.GONE);
            bigContentViews.setViewVisibility(R.id.play, View.VISIBLE);
            contentViews.setViewVisibility(R.id.pause, View.GONE);
            contentViews.setViewVisibility(R.id.play, View.VISIBLE);
        }

        notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher).setContentIntent(contentIntent).build();

        // FLAG_NO_CLEAR together with FLAG_ONGOING_EVENT stops the user from swiping the
        // notification away, so its close button is the way to dismiss it.
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        // A bitmap the track already holds is scaled to 200x200 and used directly. Otherwise the
        // cover is fetched by URL with a size query of downloadQuality times 100; for example, a
        // quality of 3 appends "?w=300&h=300&mode=crop". Picasso then updates notification id 1
        // when the image arrives, and any exception from the request is ignored.
        if (playlist.get(current).getBitmap() != null) {
            bigContentViews.setImageViewBitmap(R.id.imageViewWidget, Bitmap.createScaledBitmap(playlist.get(current).getBitmap(), 200, 200, false));
            contentViews.setImageViewBitmap(R.id.imageViewWidget, Bitmap.createScaledBitmap(playlist.get(current).getBitmap(), 200, 200, false));
        } else {
            if (playlist.get(current).getImageCover() != null) {
                try {
                    Picasso.with(getApplicationContext()).load(playlist.get(current).getImageCover() + "?w=" + AppState.downloadQuality * 100 + "&h=" + AppState.downloadQuality * 100 + "&mode=crop").error(R.drawable.no_image).into(bigContentViews, R.id.imageViewWidget, 1, notification);
                } catch (Exception e) {
                }
            }

            // Same cover request as above, aimed at the collapsed layout so both views show the
            // artwork.
            if (playlist.get(current).getImageCover() != null) {
                try {
                    Picasso.with(getApplicationContext()).load(playlist.get(current).getImageCover() + "?w=" + AppState.downloadQuality * 100 + "&h=" + AppState.downloadQuality * 100 + "&mode=crop").error(R.drawable.no_image).into(contentViews, R.id.imageViewWidget, 1, notification);
                } catch (Exception e) {
                }
            }
        }

        // The custom views must be attached before startForeground posts the notification, or it
        // would show only the small icon.
        notification.contentView = contentViews;
        notification.bigContentView = bigContentViews;


        startForeground(1, notification);
        foreground = true;

        // Schedules DelayedUpdateRunnable one second after the notification is posted.
        new Handler().postDelayed(new DelayedUpdateRunnable(this), 1000);


    }

    /**
     * Redraws each edge panel with the current track's name and all four controls, but only when
     * isSamsungSdkSupported passes and the playlist is non-empty.
     */
    private void updateFeedsPanel() {

        if (isSamsungSdkSupported() && playlist != null && playlist.size() > 0) {
            com.samsung.android.sdk.a.a.a_2 cocktailManager = com.samsung.android.sdk.a.a.a_2.a(getApplicationContext());
            RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.feeds_panel_layout);
            views.setTextViewText(R.id.text, playlist.get(currentIndex).getName());
            if (playing) {
                views.setViewVisibility(R.id.btnPlay, View.GONE);
                views.setViewVisibility(R.id.btnPause, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.btnPlay, View.VISIBLE);
                views.setViewVisibility(R.id.btnPause, View.GONE);
            }

            views.setViewVisibility(R.id.btnNext, View.VISIBLE);
            views.setViewVisibility(R.id.btnPrevious, View.VISIBLE);

            bindWidgetButtons(getApplicationContext(), views);
            // IDs of the edge panels of CocktailFeedsProvider
            int widgetIds[] = cocktailManager.a(new ComponentName(getApplicationContext(), CocktailFeedsProvider.class));
            for (int i = 0; i < widgetIds.length; i++) {
                // update each panel with the new RemoteViews
                cocktailManager.a(widgetIds[i], views);


            }
        }

    }

    /**
     * Showing the status in the widget
     */

    final void updateHomeWidget() {
        // Skipped while the playlist is null or empty. In that state showEmptyWidget is what draws
        // the widget.
        if (playlist != null && playlist.size() > 0) {
            AppWidgetManager spotifyWidget = AppWidgetManager
                    .getInstance(this);
            RemoteViews view = new RemoteViews(this.getPackageName(),
                    R.layout.widget_home);
            if (playing) {
                view.setViewVisibility(R.id.play, View.GONE);
                view.setViewVisibility(R.id.pause, View.VISIBLE);

            } else {
                view.setViewVisibility(R.id.play, View.VISIBLE);
                view.setViewVisibility(R.id.pause, View.GONE);
            }
            view.setTextViewText(R.id.tvSongWidget, playlist.get(currentIndex).getName());


            // The singer is applied after the singer names, so when both are set the singer wins.
            // This is the same preference the notification uses.
            if (playlist.get(currentIndex).getSingerNames() != null) {
                view.setTextViewText(R.id.tvArtistWidget, playlist.get(currentIndex).getSingerNames());
            }
            if (playlist.get(currentIndex).getSinger() != null) {
                view.setTextViewText(R.id.tvArtistWidget, playlist.get(currentIndex).getSinger());
            }


            // Hides the "no song" overlay that showEmptyWidget turns on.
            view.setViewVisibility(R.id.layout_nosong, View.GONE);
            int widgetIds[] = spotifyWidget
                    .getAppWidgetIds(new ComponentName(getApplicationContext(), WidgetProvider.class));

            for (int i = 0; i < widgetIds.length; i++) {
                // Each widget id gets its own Picasso request, sized at downloadQuality times 90;
                // for example, a quality of 2 gives "?w=180&h=180&mode=crop".
                Picasso.with(getApplicationContext()).load(playlist.get(currentIndex).getImageCover() + "?w=" + AppState.downloadQuality * 90 + "&h=" + AppState.downloadQuality * 90 + "&mode=crop").error(R.drawable.no_image).into(view, R.id.imageViewWidget, new int[]{widgetIds[i]});

                spotifyWidget.updateAppWidget(widgetIds, view);

            }
        }
    }

    /**
     * Showing an "empty" status in the widget (nothing is playing)
     */
    private void showEmptyWidget() {

        // Shows the "no song" overlay on every home widget. It does not read playlist, so it still
        // works after DESTROY has set playlist to null.
        AppWidgetManager spotifyWidget = AppWidgetManager
                .getInstance(this);
        RemoteViews view = new RemoteViews(this.getPackageName(),
                R.layout.widget_home);
        view.setViewVisibility(R.id.layout_nosong, View.VISIBLE);


        int widgetIds[] = spotifyWidget
                .getAppWidgetIds(new ComponentName(getApplicationContext(), WidgetProvider.class));

        for (int i = 0; i < widgetIds.length; i++) {
            spotifyWidget.updateAppWidget(widgetIds, view);
        }

    }

    /**
     * Hiển thị khẩu hiệu trên edge panel (không có bài nào đang phát)
     */
    private void showSloganFeeds() {

        // Puts the slogan on each edge panel and hides all four buttons. INVISIBLE keeps their
        // layout space, unlike GONE.
        if (isSamsungSdkSupported()) {
            com.samsung.android.sdk.a.a.a_2 cocktailManager = com.samsung.android.sdk.a.a.a_2.a(getApplicationContext());
            RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.feeds_panel_layout);
            views.setTextViewText(R.id.text, getApplicationContext().getString(R.string.slogan));
            views.setViewVisibility(R.id.btnNext, View.INVISIBLE);
            views.setViewVisibility(R.id.btnPlay, View.INVISIBLE);
            views.setViewVisibility(R.id.btnPrevious, View.INVISIBLE);
            views.setViewVisibility(R.id.btnPause, View.INVISIBLE);
            bindWidgetButtons(getApplicationContext(), views);
            // IDs of the edge panels of CocktailFeedsProvider
            int widgetIds[] = cocktailManager.a(new ComponentName(getApplicationContext(), CocktailFeedsProvider.class));

            for (int i = 0; i < widgetIds.length; i++) {

                // update each panel with the new RemoteViews
                cocktailManager.a(widgetIds[i], views);


            }
        }

    }

    /**
     * Stores the current position in resumePosition before release, because the position can no
     * longer be read afterwards. Calling it with no player does nothing.
     */
    private void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            exoPlayer.clearSurface();
            resumePosition = exoPlayer.getCurrentPosition();
            exoPlayer.release();
            exoPlayer = null;
            playerStateListener.endSession();
            playerStateListener = null;
        }
    }

    /**
     * Broadcasts MESSAGE_PLAY for any listening UI, then refreshes the notification icons and the
     * home widget.
     */
    private void sendPlayMessage() {
        Intent intent = new Intent("MESSAGE_PLAY");
        getApplicationContext().sendBroadcast(intent);
        updateNotification();
    }


    /**
     * Releases both engines and undoes what onCreate and onStartCommand set up. It relies on
     * onStartCommand having run at least once, because the headset receiver and the media-button
     * component are only set up there.
     */
    @Override
    public void onDestroy() {
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        exoPlayer = null;
        showEmptyWidget();
        unregisterReceiver(headsetReceiver);
        foreground = false;
        stopForeground(true);



        // phoneListener is non-null only after the one-time setup, which also assigned telephony.
        if(phoneListener != null) {
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }

        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);

        super.onDestroy();
    }

    /**
     * AudioCapabilities
     */

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {

    }

    /**
     * Bound clients receive a MusicBinder holding this service.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * MediaPlayer end-of-track handler. It is ignored while preparing. Otherwise shuffle picks a
     * random index from 0 to size-1; without repeat the index advances and wraps, so with 5 tracks
     * index 4 goes to 0 and index 2 goes to 3; with repeatOne the same index plays again.
     */
    @Override
    public void onCompletion(MediaPlayer _mediaPlayer) {
        if (preparing) {
            // playback has not started yet
            return;
        } else {
            completed = true;
            if (shuffle) {
                Random r = new Random();
                currentIndex = r.nextInt(playlist.size());
                // Clearing the URL makes playSong restart even when the random pick is the current
                // track.
                currentUrl = "";
                playSong(currentIndex);
            } else if (!repeatOne) {
                if (getCurrentIndex() == playlist.size() - 1) {
                    currentUrl = "";
                    playSong(0);
                } else {
                    // The URL is not cleared on this branch, so if the next track has the same URL
                    // as the current one, playSong does nothing.
                    playSong(currentIndex + 1);

                }
            } else {
                currentUrl = "";
                playSong(currentIndex);
            }
        }

    }

    /**
     * Requests lasting music audio focus once, when the service is created. Any exception is
     * swallowed, which leaves audioManager possibly unset.
     */
    @Override
    public void onCreate() {

        super.onCreate();


        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            audioFocusListener = new AudioFocusListener(this);

            // audioFocusListener receives later focus changes for the life of the service.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (NullPointerException e) {

        } catch (Exception e) {

        }

    }


    /**
     * Returning false means MediaPlayer then calls onCompletion, so a playback error moves on to
     * the next track unless preparation is still running.
     */
    @Override
    public boolean onError(final MediaPlayer mediaplayer, int i,
                           int j) {


        return false;
    }

    /**
     * On an ExoPlayer error the player is rebuilt for the same URL. releasePlayer sets exoPlayer
     * to null, so preparePlayer takes its fresh-player branch and restarts the track at position
     * 0.
     */
    @Override
    public void onErrorPlayer(Exception e) {
        pendingStart = true;
        errorOccurred = true;
        releasePlayer();
        preparePlayer(currentUrl);
    }


    /**
     * Clearing preparing first means later completions are honoured. The duration is recorded
     * before start, while the player is known to be prepared.
     */
    @SuppressLint("NewApi")
    @Override
    public void onPrepared(MediaPlayer _mediaPlayer) {
        preparing = false;
        sendPlayMessage();
        setDuration(mediaPlayer.getDuration());
        mediaPlayer.start();
    }

    @Override
    public void onSeekComplete(MediaPlayer arg0) {

    }


    /**
     * Handles each start request. It refreshes helpers, does the one-time receiver and listener
     * setup, runs a pending resume, dispatches on the intent's action, and finally schedules
     * DelayedTaskRunnable after 100 ms with a new RankingLoader ready for it.
     */
    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        started = false;


        historyManager = new Preferences(getApplicationContext());
        statsTracker = new LocalDatabase(this);


        // The sleep timer is created only once, so a timer started earlier survives later start
        // commands.
        if (cacheManager == null) cacheManager = new SleepTimer();

        // code to handle broadcast listener for headset - Headphone

        if (phoneListener == null) {
            // Registered inside the phoneListener null check, so it is never registered twice.
            registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));


            telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);


            // Routes hardware media keys to onMediaKey on this service.
            HardButtonReceiver.setListener(this);

            mediaButtonReceiver = new ComponentName(this, HardButtonReceiver.class);

            phoneListener = new CallStateListener(this);

            // listener woking only when call is goin on
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }


        if (pendingPlay) {
            resumePlayback();
        }


        // STOP goes through stopAll, which pauses when an app activity is in a running task and
        // releases the engine otherwise.
        if ("STOP".equals(intent.getAction())) {
            needsRefresh = false;
            stopAll();


        } else if ("NEXT".equals(intent.getAction())) {

            playNext();

        } else if ("PREVIOUS".equals(intent.getAction())) {


            playPrevious();

        } else if ("PAUSE".equals(intent.getAction())) {
            try {
                needsRefresh = false;
                pausePlayback();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if ("PLAY".equals(intent.getAction())) {
            // PLAY resumes the current engine. If no engine exists, resumePlayback shows the empty
            // widget and the slogan instead.
            needsRefresh = true;
            playRequested = true;

            resumePlayback();

        } else if ("DESTROY".equals(intent.getAction())) {

            // With no main or player activity in a running task, DESTROY clears the shared state,
            // cancels the sleep timer and stops the service. Otherwise it only pauses and leaves
            // the foreground, so the notification can go while the UI keeps its playlist.
            if (!isActivityRunning(MainActivity.class)
                    && !isActivityRunning(PlayerActivity.class)) {

                MainActivity.serviceStarted = false;
                playlist = null;
                currentIndex = 0;
                playing = false;
                pausedByUser = false;
                clearCache();
                foreground = false;
                stopForeground(true);
                showSloganFeeds();
                stopSelf();
            } else {
                stopAll();
                foreground = false;
                stopForeground(true);
            }

            needsRefresh = false;
        }

        // Must be assigned before the loadSongs methods run, since they call dataLoader; the
        // delayed post gives this ordering.
        dataLoader = new RankingLoader();
        new Handler().postDelayed(new DelayedTaskRunnable(this), 100);


        // START_NOT_STICKY: if the system kills the service, it is not recreated unless a new
        // start request arrives.
        return START_NOT_STICKY;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes by the caller show up here.
     * When MainActivity is the base of a running task, PlaylistRefresher runs one second later. A
     * null argument throws at size after playlist has already been set to it.
     */
    public void setPlaylist(ArrayList<Track> items) {
        playlist = items;
        needsRefresh = true;
        if (isActivityRunning(MainActivity.class)) {
            new Handler().postDelayed(new PlaylistRefresher(this), 1000);
        }

        playlistSize = items.size();
    }

    @Override
    public void onCues(List<Cue> cues) {

    }

    @Override
    public void onMetadata(Map<String, Object> metadata) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (exoPlayer != null) {
            // Hands the new surface to the streaming engine; surfaceDestroyed takes it back.
            exoPlayer.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (exoPlayer != null) {
            exoPlayer.clearSurface();
        }
    }

    @Override
    public void start2() {
        resumePlayback();
    }

    @Override
    public void pause2() {
        try {
            pausePlayback();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDuration2() {
        // Returns the live engine value, which is 0 whenever nothing is playing, unlike
        // getDuration3, which returns the stored value.
        return getPlayerDuration();
    }

    @Override
    public int getCurrentPosition2() {
        return getCurrentPosition3();
    }

    @Override
    public void seekTo2(int position) {
        seekTo(position);
    }

    @Override
    public boolean isPlaying2() {
        return isPlayingNow();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Appends to the shared list, which throws if playlist is null. playlistSize is not updated.
     */
    public void addSong(Track itemsAddedtoList) {
        playlist.add(itemsAddedtoList);

    }

    /**
     * ExoPlayer state handler. ENDED picks the next track with the same shuffle, wrap and repeat
     * rules as onCompletion. READY clears the error flag, notifies the UI, records a listen for
     * currentIndex and stores the duration.
     */
    @SuppressLint("NewApi")

    @Override
    public void onPlayerStateChanged(boolean playWhenReady,
                                     int playbackState) {

        if (playbackState == ExoPlayer.STATE_ENDED) {
            completed = true;
            if (shuffle) {
                Random r = new Random();
                currentIndex = r.nextInt(playlist.size());
                currentUrl = "";
                playSong(currentIndex);
            } else if (!repeatOne) {
                if (getCurrentIndex() == playlist.size() - 1) {
                    currentUrl = "";
                    playSong(0);
                } else {
                    playSong(currentIndex + 1);

                }
            } else {
                currentUrl = "";
                playSong(currentIndex);
            }
        }
        if (playbackState == ExoPlayer.STATE_READY) {

            // Người chơi đã sẵn sàng để thực hiện phát lại.
            errorOccurred = false;
            sendPlayMessage();
            // Cập nhật số list time Của list nhạc
            historyManager.updateListenCount(currentIndex);
            setDuration(exoPlayer.getPlayerControl().getDuration());
            updateNotification();



        }

    }

    public int getSavedPosition() {
        return savedPosition;
    }

    public void setSavedPosition(int position) {
        savedPosition = position;
    }

    public void setDuration(int duration2) {
        duration = duration2;
    }

    public ArrayList<Track> getPlaylist() {
        return playlist;
    }

    /**
     * Reuses the existing player or creates one, and attaches all callbacks on every call. The
     * partial wake lock keeps the CPU running during playback. The stream type has to be set
     * before prepareAsync, which playSong calls afterwards.
     */
    void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

        }

        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);



    }

    /**
     * Phát bài hát ở vị trí cho trước trong danh sách
     */

    public void playSong(int songIndex) {
        // Starts the track at songIndex if its URL differs from currentUrl; an equal URL, compared
        // ignoring case, makes the call a no-op. Registering the media-button receiver again gives
        // this app the media keys, because the most recently registered receiver gets them.
        // Exceptions, including a bad index, are swallowed.
        try {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

        } catch (Exception e) {
        }

        try {
            // play a song
            if (playlist != null && playlist.size() > 0) {
                if (playlist.get(songIndex).getMp3Url() != null) {
                    if (currentUrl != null && !currentUrl.trim().toString().equalsIgnoreCase(playlist.get(songIndex).getMp3Url())) {

                        currentIndex = songIndex;
                        // Records the track id in shared state and sends NEXTSONG before any
                        // engine work, so listeners learn of the change even if preparation fails
                        // later.
                        AppState.currentKeyword = playlist.get(currentIndex).getId();
                        sendBroadcast(new Intent("NEXTSONG"));

                        pausedByUser = false;
                        completed = false;
                        stopRequested = false;

                        currentUrl = playlist.get(songIndex).getMp3Url();


                        // The notification is rebuilt before the engine starts, which is why its
                        // icons depend on the previous value of playing.
                        showNotification(currentIndex);

                        // Engine choice: a URL containing "http" uses ExoPlayer unless the device
                        // runs API 16; local paths, and http URLs on API 16, use MediaPlayer.
                        if (currentUrl.contains("http") && Build.VERSION.SDK_INT != 16) {
                            useMediaPlayer = false;

                            try {
                                // A MediaPlayer left over from an earlier track is stopped and
                                // released only if it is still playing.
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                            } catch (Exception e) {

                            }

                            preparePlayer(currentUrl);
                        } else {
                            useMediaPlayer = true;
                            // Set before anything is released so that a stray completion callback
                            // during the switch is ignored.
                            preparing = true;
                            releasePlayer();

                            try {
                                initMediaPlayer();
                                // reset returns the player to its idle state, which setDataSource
                                // requires.
                                mediaPlayer.reset();

                                try {
                                    // If the source cannot be opened, the exception is only
                                    // printed; prepareAsync then fails with IllegalStateException,
                                    // which is caught below.
                                    mediaPlayer.setDataSource(currentUrl);


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }


                                mediaPlayer.prepareAsync();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }

                        // Marked as playing right away, although audio starts only after
                        // preparation. The edge panel is then redrawn for the new track.
                        playing = true;
                        updateFeedsPanel();
                    }
                } else {
                    // song without url
                    try {
                        // A track with no MP3 URL shows a toast and leaves currentIndex and the
                        // current playback unchanged.
                        Toast.makeText(getBaseContext(), getString(R.string.cant_listen), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            }



        } catch (NullPointerException e) {
            // in case of no song
        } catch (Exception e) {

        }
    }

    /**
     * Reports false whenever pausedByUser is set, even if the engine is still running. Otherwise
     * it asks whichever engine useMediaPlayer selects, and any exception counts as not playing.
     */
    public boolean isPlaying3()

    {
        boolean isPlaying = false;
        if (!pausedByUser) {


            try {

                if (!useMediaPlayer) {
                    if (exoPlayer.getPlayerControl() != null && exoPlayer.getPlayerControl().isPlaying()) {
                        isPlaying = true;
                    }
                } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    isPlaying = true;
                }

            } catch (Exception e) {


            }
        }
        return isPlaying;

    }

    /**
     * Position in milliseconds. The ExoPlayer path takes a long, so the int is widened. Calls with
     * no engine do nothing.
     */
    public void seekTo(int i) {

        try {
            if (!useMediaPlayer) {
                if (exoPlayer != null)
                    exoPlayer.seekTo((long) i);
            } else {
                if (mediaPlayer != null)
                    mediaPlayer.seekTo(i);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the paused flags even when nothing is playing. Only an engine that is actually playing
     * gets its position saved, is paused and has the UI notified.
     */
    @SuppressLint("NewApi")
    public void pausePlayback() throws InterruptedException

    {

        try {
            pausedByUser = true;
            stopRequested = true;
            if (!useMediaPlayer) {
                if (exoPlayer != null && exoPlayer.getPlayerControl() != null && exoPlayer.getPlayerControl().isPlaying()) {
                    playing = false;
                    setSavedPosition(exoPlayer.getPlayerControl().getCurrentPosition());
                    exoPlayer.getPlayerControl().pause();
                    sendPlayMessage();
                }
            } else {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    playing = false;
                    setSavedPosition(mediaPlayer.getCurrentPosition());
                    mediaPlayer.pause();
                    sendPlayMessage();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Tạm dừng và gỡ thông báo
     */
    public void pauseAndRemoveNotification() {
        // The same pause logic as pausePlayback, followed by leaving the foreground and resetting
        // the edge panel and home widget to their empty states. The UI is cleared even if nothing
        // was playing.
        try {
            pausedByUser = true;
            stopRequested = true;
            if (!useMediaPlayer) {
                if (exoPlayer != null && exoPlayer.getPlayerControl() != null && exoPlayer.getPlayerControl().isPlaying()) {
                    playing = false;
                    setSavedPosition(exoPlayer.getPlayerControl().getCurrentPosition());
                    exoPlayer.getPlayerControl().pause();
                    sendPlayMessage();
                }
            } else {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    playing = false;
                    setSavedPosition(mediaPlayer.getCurrentPosition());
                    mediaPlayer.pause();
                    sendPlayMessage();
                }
            }
        } catch (Exception e) {

        }
        foreground = false;
        stopForeground(true);
        showSloganFeeds();
        showEmptyWidget();
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public boolean isPaused() {
        // Returns stopRequested, which the pause paths set and playSong and resumePlayback clear.
        return stopRequested;
    }


    /**
     * Matches the class's canonical name against each running task's base activity, so an activity
     * that is only on top of a task is not found. An exception while checking yields false.
     */
    protected Boolean isActivityRunning(Class activityClass) { // <- Uses Class object to identify current task
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        try {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                    return true;
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps hardware keys to track changes. The headset hook toggles playback, and a quick second
     * press skips.
     */
    @Override
    public void onMediaKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            playNext();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            playPrevious();
        } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            // a second press within 500 ms skips to the next song
            if (lastKeyTime + 500L > System.currentTimeMillis()) {
                playNext();
            } else {
                try {
                    togglePlayback();
                    // Only a toggle updates the timestamp. Example: a press at t=1000 toggles and
                    // stores 1000; presses at 1300 and 1400 both skip, because 1500 is later than
                    // each; a press at 1700 toggles again.
                    lastKeyTime = System.currentTimeMillis();
                } catch (Exception e) {

                }
            }
        }
    }

    public void clearCache() {
        // Cancels the sleep timer; the DESTROY path calls this.
        cacheManager.cancel();
    }

    public void loadCache(int duration3) {

        // Starts the sleep timer with duration3 and this service.
        cacheManager.start(duration3, this);

    }

    /**
     * Tiếp tục phát lại với hiệu ứng tăng dần âm lượng
     */

    @SuppressLint("NewApi")
    public void resumePlayback()

    {
        // re-register the media button receiver
        try {
            // Resumes with a fade-in: the volume is muted and FadeInRunnable is posted after 300
            // ms. An idle engine is started, and the notification is rebuilt. If the engine is
            // already playing, playSong(currentIndex) runs instead, which is a no-op because the
            // URL is unchanged. With no engine at all, the empty widget and slogan are shown even
            // though playing has been set to true.
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

        } catch (Exception e) {

        }
        // mute volume for proper fade in
        volume = 0f;
        if (!useMediaPlayer) {
            if (exoPlayer != null)
                exoPlayer.setVolume(volume);
        } else {
            if (mediaPlayer != null)
                mediaPlayer.setVolume(volume, volume);
        }

        // volume - effect fade in mode
        handler = new Handler();
        progressRunnable = new FadeInRunnable(this);
        handler.postDelayed(progressRunnable, 300);

        try {
            pausedByUser = false;
            stopRequested = false;
            playing = true;
            if (!useMediaPlayer) {
                if (exoPlayer != null) {
                    // getPlayerControl is not checked for null here, unlike the pause paths; an
                    // exception falls through to the empty-widget handler below.
                    if (!exoPlayer.getPlayerControl().isPlaying()) {

                        exoPlayer.getPlayerControl().start();
                        showNotification(currentIndex);
                        sendBroadcast(new Intent("NEXTSONG"));
                    } else {

                        playSong(currentIndex);
                        sendBroadcast(new Intent("NEXTSONG"));
                    }
                    sendPlayMessage();
                    updateNotification();
                    updateFeedsPanel();
                } else {
                    try {
                        showEmptyWidget();
                        showSloganFeeds();
                    } catch (Exception e) {

                    }
                }
            } else {
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {

                        mediaPlayer.start();
                        showNotification(currentIndex);
                        sendBroadcast(new Intent("NEXTSONG"));

                    } else {

                        playSong(currentIndex);
                        sendBroadcast(new Intent("NEXTSONG"));
                    }
                    sendPlayMessage();
                    updateNotification();
                    updateFeedsPanel();
                } else {
                    try {
                        showEmptyWidget();
                        showSloganFeeds();
                    } catch (Exception e) {

                    }
                }
            }

            needsRefresh = true;



        } catch (Exception e) {

            try {
                showEmptyWidget();
                showSloganFeeds();
            } catch (Exception ex) {

            }
        }

    }

    /**
     * Thực hiện các chức năng của nút bật/tắt
     */
    public void togglePlayback() {

        // Pauses if the selected engine is playing and resumes otherwise. If that engine does not
        // exist, nothing happens apart from re-registering the media buttons.
        try {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

        } catch (Exception e) {

        }

        if (!useMediaPlayer) {
            if (exoPlayer != null && exoPlayer.getPlayerControl() != null) {
                if (exoPlayer.getPlayerControl().isPlaying()) {
                    try {
                        pausePlayback();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    resumePlayback();
                }
            }
        } else {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    try {
                        pausePlayback();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    resumePlayback();
                }
            }
        }
    }

    /**
     * Stops playback, or only pauses it while an activity of the app is running
     */
    @SuppressLint("NewApi")
    public void stopAll() {
        // With no main or player activity in a running task, the engine is released: ExoPlayer's
        // position stays in resumePosition, while MediaPlayer is set to null. Otherwise it behaves
        // like a pause. The edge panel is redrawn in both cases.
        try {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

        } catch (Exception e) {

        }
        if (!isActivityRunning(MainActivity.class)
                && !isActivityRunning(PlayerActivity.class)) {
            if (!useMediaPlayer) {
                if (exoPlayer != null) {
                    playing = false;
                    pausedByUser = true;

                    releasePlayer();

                }

            } else {
                try {
                    // A null mediaPlayer throws here, and the catch leaves the flags unchanged.
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.stop();
                    playing = false;
                    pausedByUser = true;

                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {

                }
            }

        } else {
            try {
                // Make pause
                pausedByUser = true;
                stopRequested = true;
                if (!useMediaPlayer) {
                    if (exoPlayer != null && exoPlayer.getPlayerControl() != null && exoPlayer.getPlayerControl().isPlaying()) {
                        playing = false;
                        setSavedPosition(exoPlayer.getPlayerControl().getCurrentPosition());
                        exoPlayer.getPlayerControl().pause();
                        sendPlayMessage();
                    }
                } else {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        playing = false;
                        setSavedPosition(mediaPlayer.getCurrentPosition());
                        mediaPlayer.pause();
                        sendPlayMessage();
                    }
                }
            } catch (Exception e) {

            }
        }
        updateFeedsPanel();
    }

    /**
     * Phương pháp play Tiếp theo - chức năng này cho phát lại tiếp theo list
     */

    public void playNext() {
        // Moves to the next track with the same shuffle and wrap rules as end of track, but
        // ignores repeatOne. When there is no network it only shows a toast on the ExoPlayer path;
        // MediaPlayer tracks, which are usually local, still advance. Failures, such as a null
        // playlist, reset the widget and the panel.
        try {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

        } catch (Exception e) {

        }
        // useMediaPlayer describes the current track, not the next one, so the network check is
        // based on the engine in use now.
        if (!AppUtils2.isNetworkConnected(getApplicationContext()) && !useMediaPlayer) {
            try {
                Toast.makeText(getApplicationContext(), R.string.please_connect_internet, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        } else {
            try {
                if (shuffle) {
                    Random r = new Random();
                    currentIndex = r.nextInt(playlist.size());
                    currentUrl = "";
                    playSong(currentIndex);
                } else {
                    if (getCurrentIndex() == playlist.size() - 1) {
                        currentUrl = "";
                        playSong(0);
                    } else {
                        playSong(currentIndex + 1);

                    }
                }

                needsRefresh = true;


            } catch (Exception e) {
                try {
                    showEmptyWidget();
                    showSloganFeeds();
                } catch (Exception ex) {

                }
            }

        }
    }

    /**
     * Phát bài hát trước đó
     */
    public void playPrevious() {
        // Goes back one track without wrapping, so nothing happens at index 0. Outside shuffle it
        // also needs the current engine to exist. Shuffle picks a random index, just as playNext
        // does.
        try {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

        } catch (Exception e) {

        }
        if (!AppUtils2.isNetworkConnected(getApplicationContext()) && !useMediaPlayer) {
            try {
                Toast.makeText(getApplicationContext(), R.string.please_connect_internet, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        } else {
            try {
                if (shuffle) {
                    Random r = new Random();
                    currentIndex = r.nextInt(playlist.size());
                    currentUrl = "";
                    playSong(currentIndex);
                } else {
                    if (currentIndex - 1 >= 0) {

                        if (!useMediaPlayer) {
                            if (exoPlayer != null) {


                                // The index is decremented before playSong runs, so if the earlier
                                // track has the same URL, playSong does nothing but currentIndex
                                // stays one lower.
                                currentIndex = currentIndex - 1;

                                if (currentIndex >= 0) {
                                    playSong(currentIndex);
                                }


                            }
                        } else {
                            if (mediaPlayer != null) {

                                currentIndex = currentIndex - 1;
                                if (currentIndex >= 0) {
                                    playSong(currentIndex);
                                }

                            }
                        }

                    }
                }


                needsRefresh = true;


            } catch (Exception e) {
                try {
                    showEmptyWidget();
                    showSloganFeeds();
                } catch (Exception ex) {

                }
            }

        }
    }

    /**
     * Vị trí phát hiện tại
     */

    public int getCurrentPosition3() {

        // Position in milliseconds while the selected engine is playing; 0 when it is paused,
        // missing or failing.
        int i;
        try {
            if (!useMediaPlayer) {
                if (exoPlayer.getPlayerControl() != null && exoPlayer.getPlayerControl().isPlaying()) {
                    i = exoPlayer.getPlayerControl().getCurrentPosition();
                } else
                    i = 0;
            } else {
                if (mediaPlayer != null && mediaPlayer.isPlaying())
                    i = mediaPlayer.getCurrentPosition();
                else
                    i = 0;
            }
        } catch (Exception e) {

            i = 0;
        }
        return i;
    }

    /**
     * Phương pháp Độ dài Lấy Nhạc
     */

    public int getDuration3() {

        // Last stored duration, which stays valid while paused, unlike getPlayerDuration.
        return duration;
    }

    /**
     * Live duration in milliseconds, read only while the engine is playing; 0 otherwise or on any
     * exception.
     */
    public int getPlayerDuration() {

        int i = 0;
        try {
            if (!useMediaPlayer) {
                if (exoPlayer.getPlayerControl() != null && exoPlayer.getPlayerControl().isPlaying()) {
                    i = exoPlayer.getPlayerControl().getDuration();
                }
            } else {
                if (mediaPlayer != null && mediaPlayer.isPlaying())
                    i = mediaPlayer.getDuration();
            }
        } catch (Exception e) {

            i = 0;
        }

        return i;
    }

    /**
     * Trình phát đang phát hay không
     */

    public boolean isPlayingNow() {
        // Asks the selected engine directly, ignoring pausedByUser, so it can differ from
        // isPlaying3. A missing ExoPlayer wrapper throws and yields false.
        boolean isPlaying = false;
        try {
            if (!useMediaPlayer) {
                if (exoPlayer.getPlayerControl() != null)
                    isPlaying = exoPlayer.getPlayerControl().isPlaying();
            } else {
                if (mediaPlayer != null)
                    isPlaying = mediaPlayer.isPlaying();
            }
        } catch (Exception e) {

        }

        return isPlaying;
    }

    /**
     * Tải danh sách video
     */

    final void loadSongsPrimary() {
        // Requests the first page of the video ranking, 10 items, only when the shared video list
        // is null or empty. The empty list is created before the request. A JSON failure moves on
        // to loadSongsFallback.
        if (AppState.videos == null || AppState.videos.size() == 0) {
            AppState.videos = new ArrayList<>();
            try {
                dataLoader.loadVideoRanking(VideoRankingFragment.pageIndex, 10, null);
                // The response handler is attached to the loader only after the request call
                // returns.
                dataLoader.handler = new ArtworkHandler(this);
            } catch (JSONException e) {
                e.printStackTrace();
                loadSongsFallback();
            }
        }
    }

    /**
     * Tải bài hát dự phòng
     *
     */
    final void loadSongsFallback() {
        // Fetches page 1 of the discover list, using the page size that DiscoverNewFragment
        // declares, and handles the result with a LyricsHandler bound to this service.
        try {
            loader = new ListFetcher();
            loader.fetch(1, DiscoverNewFragment.pageSize);
            loader.handler = new LyricsHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tải danh sách nghệ sĩ
     */

    final void loadSongsSecondary() {
        // Requests 10 items of the album ranking page only when the shared artists list is null or
        // empty. A JSON failure falls back to loadSongsPrimary, which reuses the same dataLoader.
        if (AppState.artists == null || AppState.artists.size() == 0) {
            AppState.artists = new ArrayList<>();
            try {
                dataLoader.loadAlbumRanking(RankingAlbumFragment.pageIndex, 10, null);
                dataLoader.handler = new MetadataHandler(this);
            } catch (JSONException e) {
                e.printStackTrace();
                loadSongsPrimary();
            }
        }
    }

    /**
     * Whether the Samsung edge panel feature is available
     */

    public boolean isSamsungSdkSupported() {
        // A new SDK object is built on every call, and it is called on each panel update. The
        // result is true only if sdk.a(context) does not throw and sdk.a(7) returns true. The
        // unsupported exception, and missing-class or missing-method errors on devices without
        // these classes, all give false.
        com.samsung.android.sdk.a.a_2 sdk = new com.samsung.android.sdk.a.a_2();
        try {
            sdk.a(getApplicationContext());
            if (sdk.a(7))
                return true;
        } catch (SsdkUnsupportedException e) {
            e.printStackTrace();
        } catch (java.lang.NoClassDefFoundError e) {

        } catch (java.lang.NoSuchMethodError e) {

        }
        return false;

    }

}
