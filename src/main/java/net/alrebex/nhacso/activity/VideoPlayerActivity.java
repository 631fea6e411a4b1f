/*
 * Video screen that plays an MP4 URL through an ExoPlayer wrapper on a SurfaceView. It also shows
 * the video's detail, related videos and hot videos, and has a comment box. onCreate wires the
 * views, the send button, related-list clicks and a call state listener. It then starts playback
 * if the intent carries a url and loads details if it carries an id. Loading is chained: loadVideo
 * starts the detail request with a VideoDataHandler, onVideoDetailLoaded fetches hot videos with a
 * VideoListHandler, and the two show methods bind the received lists to adapters. The player is a
 * static field, released and nulled in onDestroy, and each PlayerControl method checks it for
 * null.
 */
package net.alrebex.nhacso.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.exoplayer.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer.util.Util;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.adapter.RelatedVideoAdapter;
import net.alrebex.nhacso.api.CommentPostApi;
import net.alrebex.nhacso.api.HotSongsFetcher;
import net.alrebex.nhacso.api.VideoDetailLoader;
import net.alrebex.nhacso.controller.VideoController;
import net.alrebex.nhacso.custom.ExoPlayerWrapper;
import net.alrebex.nhacso.custom.ExtractorMediaSource;
import net.alrebex.nhacso.custom.PlayerControl;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model.VideoDetailResponse;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

public class VideoPlayerActivity extends Activity implements SurfaceHolder.Callback, PlayerControl {
    /**
     * Static and public, so the field is shared across instances and reachable from other classes.
     * It is null before setupPlayer and after onDestroy.
     */
    public static ExoPlayerWrapper videoPlayer;
    /**
     * This class never assigns it. showVideoDetail and sendComment read it without a null check,
     * so it must be set before either runs.
     */
    VideoDetailResponse videoDetail;
    /**
     * This class never assigns it. showHotVideos hands it straight to the adapter.
     */
    ArrayList<Video> hotVideos;
    String videoId;
    Uri videoUri;
    VideoController controller;
    EditText commentInput;
    ScrollView commentScroll;
    boolean pausedByCall = false;
    /**
     * Created first in onCreate, because loadVideo shows it and onDestroy dismisses it.
     */
    LoadingHelper loadingDialog;
    private SurfaceView surfaceView;
    private FrameLayout videoFrame;
    private TextView titleText, singerText;
    private ListView relatedList, hotList;
    private VideoDetailLoader videoLoader;
    private HotSongsFetcher hotVideosLoader;
    private CommentPostApi commentPoster;
    private TelephonyManager telephonyManager;
    private PhoneStateListener callStateListener;

    /**
     * create the player for videoUri and its media controller
     */
    void setupPlayer() {
        // The user agent is built from this context and the given label, and the media source uses
        // it for its requests.
        String userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
        videoPlayer = new ExoPlayerWrapper(new ExtractorMediaSource(this, userAgent, videoUri, new Mp4Extractor()));
        videoPlayer.prepare();
        // The surface is attached now only if it already exists and is valid. Otherwise
        // surfaceCreated attaches it once the holder reports it.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            videoPlayer.setSurface(surfaceView.getHolder().getSurface());
        }
        videoPlayer.setPlayWhenReady(true);
        // The controller drives this activity through the PlayerControl methods below and is
        // anchored to the video frame.
        controller = new VideoController(this);
        controller.setMediaPlayer(this);
        controller.setAnchorView(videoFrame);
    }

    /**
     * load the detail of a video: its info and the videos of the same category
     */
    void loadVideo(String id) {
        videoId = id;
        // The loading dialog is shown before the request. This class hides it only when starting a
        // request throws JSONException.
        loadingDialog.show();
        try {
            videoLoader.loadVideoDetail(id, this);
            // VideoDataHandler gets this activity and the id. It is assigned after the request has
            // started.
            videoLoader.handler = new VideoDataHandler(this, id);
        } catch (JSONException e) {
            e.printStackTrace();
            loadingDialog.hide();
        }
    }

    void showVideoDetail() {
        // getInfoVideo must be non-null. Each call builds a new adapter for the related list.
        titleText.setText(videoDetail.getInfoVideo().getName());
        singerText.setText(videoDetail.getInfoVideo().getSingerNames());
        relatedList.setAdapter(new RelatedVideoAdapter(this, videoDetail.getVideoSameCategory()));
    }

    /**
     * the detail is loaded: load the hot videos
     */
    void onVideoDetailLoaded(String id) {
        try {
            // The hot list is fetched with the fixed arguments 1 and 10, whatever the loaded
            // video.
            hotVideosLoader.fetch(1, 10);
            hotVideosLoader.handler = new VideoListHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            loadingDialog.hide();
        }
    }

    void showHotVideos() {
        // Each call replaces the hot list's contents with a new adapter over hotVideos.
        hotList.setAdapter(new RelatedVideoAdapter(this, hotVideos));
    }

    void sendComment(String id, String text) {
        try {
            // The comment is posted with type "video", the video's name and the user id from
            // AppState.settings. Any exception, including a missing detail, is only logged.
            commentPoster.postComment(id, "video", videoDetail.getInfoVideo().getName(), AppState.settings.getId(), text);
            commentPoster.handler = new SendResultHandler(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The input is cleared and made focusable again whether or not the post started.
        commentInput.setText("");
        commentInput.setFocusableInTouchMode(true);
        commentInput.setFocusable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        loadingDialog = new LoadingHelper(this);
        videoLoader = new VideoDetailLoader();
        hotVideosLoader = new HotSongsFetcher();
        commentPoster = new CommentPostApi();

        videoFrame = (FrameLayout) findViewById(R.id.video_player_frame);
        surfaceView = (SurfaceView) findViewById(R.id.video_player_surface);
        commentScroll = (ScrollView) findViewById(R.id.video_player_scroll);
        titleText = (TextView) findViewById(R.id.video_player_title);
        singerText = (TextView) findViewById(R.id.video_player_singer);
        commentInput = (EditText) findViewById(R.id.video_player_comment);
        relatedList = (ListView) findViewById(R.id.video_player_related);
        hotList = (ListView) findViewById(R.id.video_player_hot);

        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.video_player_send).setOnClickListener(new CommentSubmitListener(this));
        relatedList.setOnItemClickListener(new VideoItemClickListener(this));

        callStateListener = new VideoCallStateListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is registered here and unregistered with LISTEN_NONE in onDestroy, so call
        // callbacks last only as long as this activity.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // The two extras are independent. A url alone plays without details, and an id alone loads
        // details without playback.
        videoId = getIntent().getStringExtra("id");
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            videoUri = Uri.parse(url);
            setupPlayer();
        }
        if (videoId != null) {
            loadVideo(videoId);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller != null) {
            // Any touch shows the controller for 3000 ms. Returning false leaves the event
            // unconsumed for other handlers.
            controller.show(3000);
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // Playback pauses whenever the activity leaves the foreground. The player keeps its
            // state for a later start2.
            videoPlayer.getPlayerControl().pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Call callbacks are unregistered first, so none reach the activity while it is torn down.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        if (controller != null) {
            controller.stop();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
            // Nulling the static field after release makes every later null check in this class
            // treat the player as gone.
            videoPlayer = null;
        }
        // The loading dialog is dismissed so its window does not outlive the activity.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (videoPlayer != null) {
            // The surface is attached when it becomes available. This covers the case where
            // setupPlayer ran before the surface existed.
            videoPlayer.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (videoPlayer != null) {
            // The player lets go of the surface once the holder destroys it.
            videoPlayer.clearSurface();
        }
    }

    /**
     * Each PlayerControl method forwards to the player's control. With no player it does nothing
     * or returns 0 or false.
     */
    @Override
    public void start2() {
        if (videoPlayer != null) {
            videoPlayer.getPlayerControl().start();
        }
    }

    @Override
    public void pause2() {
        if (videoPlayer != null) {
            videoPlayer.getPlayerControl().pause();
        }
    }

    @Override
    public int getDuration2() {
        // Both duration and position return 0 while no player exists.
        return videoPlayer != null ? videoPlayer.getPlayerControl().getDuration() : 0;
    }

    @Override
    public int getCurrentPosition2() {
        return videoPlayer != null ? videoPlayer.getPlayerControl().getCurrentPosition() : 0;
    }

    @Override
    public void seekTo2(int pos) {
        if (videoPlayer != null) {
            videoPlayer.getPlayerControl().seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying2() {
        return videoPlayer != null && videoPlayer.getPlayerControl().isPlaying();
    }

    @Override
    public boolean canPause() {
        // This always reports true, so pause is allowed at any time, even with no player.
        return true;
    }
}
