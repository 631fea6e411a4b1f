/*
 * Fragment that shows one playlist's detail: its cover, title, song list, two grids of other
 * playlists and a comment section. The playlist id comes from the constructor or is restored in
 * onCreate; onViewCreated then runs initViews, which looks up the views, attaches the click and
 * scroll listeners, triggers the static refresh callback, shows the loading helper and starts
 * loadPlaylist. bindPlaylist fills the views from playlistDetail and then starts the comment
 * request through loadRelated. loadComments fills the comment list from the comments field. Both
 * playlistDetail and comments must be set before the method that reads them is called.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.custom.CircleImageView;
import net.alrebex.nhacso.custom.CropImageView;
import net.alrebex.nhacso.custom.MyGridView;
import net.alrebex.nhacso.custom.MyListView;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.ScrollViewExt;

import org.json.JSONException;

public class PlaylistFragment extends Fragment {

    Activity hostActivity;
    private TextView subtitleView;
    MyGridView songGrid;
    private ProgressBar loadingBar;
    MyGridView categoryGrid;
    private CropImageView coverImage;
    private TextView titleView;
    private net.alrebex.nhacso.api.PlaylistLoader playlistLoader;
    private RelativeLayout downloadAllButton;
    private ImageView playAllButton;
    private TextView countView;
    ImageView likeImage;
    private RelativeLayout likeButton;
    private RelativeLayout shareButton;
    private RelativeLayout addToCloudButton;
    private RelativeLayout contentContainer;
    private EditText commentInput;
    private CircleImageView avatarImage;
    ScrollViewExt scrollView;
    private MyListView commentList;
    net.alrebex.nhacso.adapter.AlbumAdapter songGridAdapter;
    net.alrebex.nhacso.adapter.AlbumAdapter categoryGridAdapter;
    String playlistId;
    SwipeRefreshLayout refreshLayout;
    MyListView songList;
    net.alrebex.nhacso.adapter.PlaylistDetailAdapter songListAdapter = null;
    private net.alrebex.nhacso.api.CommentPostApi commentPoster;
    net.alrebex.nhacso.model.PlaylistDetailResponse playlistDetail;
    ArrayList<net.alrebex.nhacso.model.CommentItem> comments;
    private net.alrebex.nhacso.api.CommentListApi relatedLoader;
    net.alrebex.nhacso.api.ActionLogger likeToggler;
    net.alrebex.nhacso.api.ObjectActionApi likeStatusLoader;
    net.alrebex.nhacso.adapter.CommentAdapter commentAdapter;
    net.alrebex.nhacso.helper.LoadingHelper favoriteStore;
    net.alrebex.nhacso.helper.Preferences loginStore;
    /**
     * A single static reference shared by every instance. initViews replaces it each time it runs,
     * so it always points at the checker of the most recently initialised fragment.
     */
    public static RefreshCallback refreshHandler;

    /**
     * The id is kept only in a field, not in fragment arguments, so after recreation through the
     * no-arg constructor it survives only through onSaveInstanceState and onCreate.
     */
    public PlaylistFragment(String id) {
        playlistId = id;
    }
    
    public PlaylistFragment(){}

    public static PlaylistFragment newInstance(String id) {
        return new PlaylistFragment(id);
    }

    /**
     * A new poster is created on each call. It sends the target id, the fixed type "playlist", the
     * loaded playlist's name, the current user's id and the text. playlistDetail and
     * AppState.settings must both be non-null, or this throws before the handler is attached. A
     * JSONException is only printed.
     */
    final void postComment(String id, String content) {
        try {
            commentPoster = new net.alrebex.nhacso.api.CommentPostApi();
            commentPoster.postComment(id, "playlist", playlistDetail.getInfoPlaylist().getName(), AppState.settings.getId(), content);
            commentPoster.handler = new NewCommentHandler2(this);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        AppUtils.sendScreenView(getActivity().getApplication(), "PlaylistFragment");
        favoriteStore = new net.alrebex.nhacso.helper.LoadingHelper(getActivity());
        coverImage = (CropImageView)getView().findViewById(R.id.imgPlaylist);
        loginStore = new net.alrebex.nhacso.helper.Preferences(getActivity());
        refreshLayout = (SwipeRefreshLayout)getView().findViewById(R.id.swipeLayout);
        likeButton = (RelativeLayout)getView().findViewById(R.id.playlist_like);
        shareButton = (RelativeLayout)getView().findViewById(R.id.playlist_share);
        addToCloudButton = (RelativeLayout)getView().findViewById(R.id.playlist_add_mycloud);
        likeImage = (ImageView)getView().findViewById(R.id.playlist_like_image);
        // Only on API 19 and later, the refresh spinner is moved below the toolbar. Its start
        // position is the toolbar offset and its end is 100 px further down; with an offset of 75
        // it travels from 75 to 175.
        if(Build.VERSION.SDK_INT >= 19)
            refreshLayout.setProgressViewOffset(false, MainActivity.toolbarTopOffset, 100 + MainActivity.toolbarTopOffset);
        refreshLayout.setColorSchemeResources(new int[] {
            R.color.title_red, R.color.title_red, R.color.title_red
        });

        // The callback is created and run once during view setup, before the playlist request is
        // started.
        refreshHandler = new LikeStatusChecker(this);
        refreshHandler.onRefresh();
        subtitleView = (TextView)getView().findViewById(R.id.textViewKPlaylist);
        // The subtitle is shown only when settings exist and the platinum flag is a non-null true.
        // A null or false flag leaves the layout's default visibility unchanged.
        if(AppState.settings != null && AppState.settings != null && AppState.settings.getPlatinum() != null 
                && AppState.settings.getPlatinum().booleanValue())
        {
            subtitleView.setVisibility(View.VISIBLE);
        }
        songList = (MyListView)getView().findViewById(R.id.lstViewPlaylist);
        scrollView = (ScrollViewExt)getView().findViewById(R.id.scrollPlaylist);
        scrollView.setScrollViewListener(new PlaylistScrollListener(this));
        loadingBar = (ProgressBar)getView().findViewById(R.id.progressConnectAPI);
        playAllButton = (ImageView)getView().findViewById(R.id.btn_Playlist_playall);
        subtitleView = (TextView)getView().findViewById(R.id.textViewKPlaylist);
        titleView = (TextView)getView().findViewById(R.id.txtNamePlaylist);
        songGrid = (MyGridView)getView().findViewById(R.id.gridPlaylist);
        categoryGrid = (MyGridView)getView().findViewById(R.id.gridPlaylistCategory);
        countView = (TextView)getView().findViewById(R.id.txtNumberSongPlaylist);
        contentContainer = (RelativeLayout)getView().findViewById(R.id.relativeFragment_Playlist);
        titleView.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        countView.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        playlistLoader = new net.alrebex.nhacso.api.PlaylistLoader();
        downloadAllButton = (RelativeLayout)getView().findViewById(R.id.btn_Playlist_download_all);
        downloadAllButton.setOnClickListener(new DownloadAllClickListener(this));
        likeButton.setOnClickListener(new LikeButtonClickListener(this));
        playAllButton.setOnClickListener(new PlayAllClickListener(this));
        addToCloudButton.setOnClickListener(new DownloadClickListener(this));
        shareButton.setOnClickListener(new AddToPlaylistClickListener(this));
        songList.setOnItemClickListener(new PlaylistItemClickListener3(this));
        songGrid.setOnItemClickListener(new AlbumItemClickListener3(this));
        categoryGrid.setOnItemClickListener(new RelatedPlaylistClickListener(this));
        refreshLayout.setOnRefreshListener(new PlaylistRefreshListener(this));
        // The helper is shown before the request starts. loadPlaylist hides it again only if
        // building the request fails.
        favoriteStore.show();
        loadPlaylist();
    }

    private void loadRelated(String s) {
        try {
            relatedLoader = new net.alrebex.nhacso.api.CommentListApi();
            // The comments are requested for the id passed in, which bindPlaylist takes from the
            // loaded detail rather than from playlistId.
            relatedLoader.fetchComments(s, "playlist", 10, 1, getActivity());
            relatedLoader.handler = new CommentsHandler(this);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    final void bindPlaylist() {
        contentContainer.setVisibility(View.VISIBLE);
        MainActivity.setTitle(Html.fromHtml(playlistDetail.getInfoPlaylist().getName()).toString());
        // The requested image size is scaled by the download quality factor. With a quality of 2,
        // "&w=720&h=720" is appended to the cover URL.
        AppUtils.loadImage(
            getActivity(), (new StringBuilder(String.valueOf(playlistDetail.getInfoPlaylist().getImageCover())))
            .append("&w=").append(360 * AppState.downloadQuality).append("&h=").append(360 * AppState.downloadQuality)
            .toString(), coverImage);
        titleView.setText(Html.fromHtml(playlistDetail.getInfoPlaylist().getName()));
        // Builds a line of the form "<playlist label> - N <song label> - L lượt thích". N is the
        // number of songs in the response and L is the like count; for example, 12 songs and 5
        // likes give "... - 12 ... - 5 lượt thích".
        countView.setText((new StringBuilder(String.valueOf(getString(R.string.playlist)))).append(" - ")
                          .append(playlistDetail.getSongOfPlaylist().size()).append(" ").append(getString(R.string.chart_song)).append(" - ")
                          .append(playlistDetail.getInfoPlaylist().getLikeCount()).append(" ").append("lượt thích").toString());
        // Each adapter is created only on the first bind. Later calls, such as after a refresh,
        // keep the adapters and the lists from the first response instead of swapping in the new
        // ones.
        if(songListAdapter == null) {
            songListAdapter = new net.alrebex.nhacso.adapter.PlaylistDetailAdapter(hostActivity, playlistDetail.getSongOfPlaylist());
            songList.setAdapter(songListAdapter);
            songListAdapter.notifyDataSetChanged();
        }
        if(songGridAdapter == null) {
            songGridAdapter = new net.alrebex.nhacso.adapter.AlbumAdapter(getActivity(), playlistDetail.getSamePlaylist());
            songGrid.setAdapter(songGridAdapter);
            songGridAdapter.notifyDataSetChanged();
        }
        if(categoryGridAdapter == null) {
            categoryGridAdapter = new net.alrebex.nhacso.adapter.AlbumAdapter(getActivity(), playlistDetail.getPlaylistOfUser());
            categoryGrid.setAdapter(categoryGridAdapter);
            categoryGridAdapter.notifyDataSetChanged();
        }
        (new Handler()).postDelayed(new DelayedShowRunnable2(this), 100L);
        loadRelated(playlistDetail.getInfoPlaylist().getId());
    }

    final void loadPlaylist() {
        try {
            playlistLoader.loadPlaylist(playlistId, loadingBar);
            playlistLoader.handler = new PlaylistDetailHandler(this);
        } catch(JSONException e) {
            e.printStackTrace();
            // Hides the helper shown in initViews so that it does not stay up when no request was
            // started.
            favoriteStore.hide();
        }
    }

    final void loadComments() {
        commentList = (MyListView)getView().findViewById(R.id.comment_video_list);
        commentInput = (EditText)getView().findViewById(R.id.comment_edittext_album);
        avatarImage = (CircleImageView)getView().findViewById(R.id.image_comment_user);
        // The avatar size is 200 by 160 scaled by quality; a quality of 2 gives 400 by 320. Unlike
        // initViews, this step does not check AppState.settings for null.
        AppUtils.loadImage(
            getActivity(), (new StringBuilder(String.valueOf(AppState.settings.getImgAvatar())))
            .append("&w=").append(200 * AppState.downloadQuality).append("&h=")
            .append(160 * AppState.downloadQuality).toString(), avatarImage);
        // Unlike bindPlaylist, this step builds a new adapter on every call, so each call reflects
        // the current comments list.
        commentAdapter = new net.alrebex.nhacso.adapter.CommentAdapter(getActivity(), comments);
        commentList.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();
        commentInput.setOnClickListener(new CommentClickListener(this));
    }

    /**
     * Opens a dialog that fills the window (-1 is MATCH_PARENT), sits at the bottom and forces the
     * keyboard open. A tap on the root view goes to the dismiss listener, and a tap on the send
     * icon passes the text field and the dialog to the submit listener.
     */
    public void showCommentDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_comment, null);
        EditText edittext = (EditText)view.findViewById(R.id.edt_comment);
        Dialog dialog = new Dialog(getActivity(), R.style.MaterialSearch);
        ImageView imageview = (ImageView)view.findViewById(R.id.img_send);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        view.setOnClickListener(new DismissDialogListener(this, dialog));
        imageview.setOnClickListener(new SubmitCommentListener(this, edittext, dialog));
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept so that bindPlaylist can build the song list adapter with it.
        hostActivity = activity;
    }

    
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores the id saved under the same "playlistId" key in onSaveInstanceState. On a first
        // creation the bundle is null and the constructor's value stays in place.
        if (bundle != null) {
            playlistId = bundle.getString("playlistId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("playlistId", playlistId);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(R.layout.fragment_playlist, viewgroup, false);
        ((LinearLayout)view.findViewById(R.id.lnPlaylistDetail_root_content)).setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        return view;
    }

    
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        // favoriteStore is assigned only in initViews, so this relies on the view having been
        // created.
        favoriteStore.hide();
    }

    
    public void onResume() {
        super.onResume();
        // Resets the main menu selection to entry 0 every time the fragment resumes.
        MainActivity.updateMenuSelection(0);
    }


    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Setup runs here rather than in onCreateView because initViews looks up views through
        // getView(), which returns the view only after onCreateView has returned.
        initViews();
    }
    
}
