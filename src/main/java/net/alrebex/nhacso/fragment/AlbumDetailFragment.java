/*
 * Shows one album's detail screen: cover, title, artists, song list, albums by the same artist and
 * in the same category, and a comment section. onViewCreated restores albumId and calls initViews,
 * which binds views and listeners and sends the album request through refresh. The reply goes to
 * the handler set on albumDetailApi, and bindAlbumDetail then fills the views from the shared
 * detail field and chains the comment request. loadComments binds whatever the comments field
 * holds, while showCommentDialog and postComment send a new comment on the album. albumId must be
 * set, by constructor or saved state, before initViews runs.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.AlbumHomeAdapter;
import net.alrebex.nhacso.adapter.CommentAdapter;
import net.alrebex.nhacso.adapter.PlaylistDetailAdapter;
import net.alrebex.nhacso.api.ActionLogger;
import net.alrebex.nhacso.api.AlbumDetailApi;
import net.alrebex.nhacso.api.CommentListApi;
import net.alrebex.nhacso.api.CommentPostApi;
import net.alrebex.nhacso.api.ObjectActionApi;
import net.alrebex.nhacso.custom.CircleImageView;
import net.alrebex.nhacso.custom.CropImageView;
import net.alrebex.nhacso.custom.MyGridView;
import net.alrebex.nhacso.custom.MyListView;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model.AlbumDetailResponse;
import net.alrebex.nhacso.model.CommentItem;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.ScrollViewExt;

import org.json.JSONException;

public class AlbumDetailFragment extends Fragment {

    /**
     * Host activity captured in onAttach; bindAlbumDetail hands it to the song adapter.
     */
    Activity hostActivity;
    String albumId;
    /**
     * Album reply read by bindAlbumDetail and postComment, both of which need it non-null.
     */
    AlbumDetailResponse detail;
    /**
     * List handed to a new CommentAdapter each time loadComments runs.
     */
    ArrayList<CommentItem> comments;
    SwipeRefreshLayout refreshLayout;
    ScrollViewExt scrollView;
    LinearLayout headerLayout;
    LinearLayout controlLayout;
    LinearLayout contentLayout;
    ImageView likeButton;
    private CropImageView coverImage;
    private TextView titleView;
    private TextView artistView;
    private TextView countView;
    private ImageView playAllButton;
    private RelativeLayout addToPlaylistButton;
    private RelativeLayout downloadButton;
    private RelativeLayout shareButton;
    private MyListView songList;
    private MyGridView artistAlbumGrid;
    private MyGridView categoryAlbumGrid;
    private MyListView commentList;
    private EditText commentInput;
    private CircleImageView avatarImage;
    PlaylistDetailAdapter songAdapter;
    AlbumHomeAdapter albumAdapter;
    AlbumHomeAdapter artistAlbumAdapter;
    CommentAdapter commentAdapter;
    private AlbumDetailApi albumDetailApi;
    private CommentListApi commentListApi;
    private CommentPostApi commentPostApi;
    ActionLogger actionLogger;
    ObjectActionApi albumLikeApi;
    LoadingHelper progressHelper;
    Preferences preferences;
    Refreshable refreshable;

    /**
     * The id lives only on this instance; after recreation the system uses the no-arg constructor,
     * so onViewCreated reads albumId back from the saved state.
     */
    public AlbumDetailFragment(String id) {
        albumId = id;
    }

    public AlbumDetailFragment() {
    }

    public static AlbumDetailFragment newInstance(String albumId) {
        return new AlbumDetailFragment(albumId);
    }

    /**
     * Must run after the view exists, since every lookup goes through getView(); it ends by
     * showing the loading indicator and sending the album request.
     */
    private void initViews() {
        AppUtils.sendScreenView(getActivity().getApplication(), "AlbumDetailFragment");
        progressHelper = new LoadingHelper(getActivity());
        preferences = new Preferences(getActivity());
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeLayoutAlbum);
        // On API 19 and later the refresh spinner starts at the toolbar offset and travels to 100
        // pixels below it, keeping it clear of the toolbar.
        if (Build.VERSION.SDK_INT >= 19)
            refreshLayout.setProgressViewOffset(false, MainActivity.toolbarTopOffset, 100 + MainActivity.toolbarTopOffset);
        refreshLayout.setColorSchemeResources(new int[] {
            R.color.title_red, R.color.title_red, R.color.title_red
        });
        scrollView = (ScrollViewExt) getView().findViewById(R.id.scrollAlbum);
        scrollView.setScrollViewListener(new HideBarScrollListener(this));
        headerLayout = (LinearLayout) getView().findViewById(R.id.lnAlbum_header);
        controlLayout = (LinearLayout) getView().findViewById(R.id.lnAlbum_control);
        contentLayout = (LinearLayout) getView().findViewById(R.id.lnAlbum_content);
        coverImage = (CropImageView) getView().findViewById(R.id.imgAlbum);
        titleView = (TextView) getView().findViewById(R.id.txtNameAlbum);
        artistView = (TextView) getView().findViewById(R.id.txtArtistAlbum);
        countView = (TextView) getView().findViewById(R.id.txtNumberSongAlbum);
        playAllButton = (ImageView) getView().findViewById(R.id.btn_Album_playall);
        likeButton = (ImageView) getView().findViewById(R.id.album_like_image);
        addToPlaylistButton = (RelativeLayout) getView().findViewById(R.id.album_add_playlist);
        downloadButton = (RelativeLayout) getView().findViewById(R.id.album_download_all);
        shareButton = (RelativeLayout) getView().findViewById(R.id.album_share);
        songList = (MyListView) getView().findViewById(R.id.lstViewAlbum);
        artistAlbumGrid = (MyGridView) getView().findViewById(R.id.gridAlbumSameArtist);
        categoryAlbumGrid = (MyGridView) getView().findViewById(R.id.gridAlbumSameCategory);
        titleView.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        artistView.setTypeface(AppUtils.getLightTypeface(getActivity().getAssets()));
        countView.setTypeface(AppUtils.getLightTypeface(getActivity().getAssets()));

        refreshable = new AlbumLoadCallback(this);
        refreshable.refresh();

        // The API object has to exist before refresh() at the end of this method uses it.
        albumDetailApi = new AlbumDetailApi();
        playAllButton.setOnClickListener(new PlayButtonClickListener(this));
        likeButton.setOnClickListener(new LikeClickListener(this));
        addToPlaylistButton.setOnClickListener(new PlayAllClickListener2(this));
        downloadButton.setOnClickListener(new OptionsClickListener(this));
        shareButton.setOnClickListener(new DownloadClickListener2(this));
        songList.setOnItemClickListener(new SongItemClickListener6(this));
        artistAlbumGrid.setOnItemClickListener(new AlbumItemClickListener5(this));
        categoryAlbumGrid.setOnItemClickListener(new TabItemClickListener(this));
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        // Hidden again by onDestroy, or by refresh when the request cannot be built.
        progressHelper.show();
        refresh();
    }

    /**
     * Sends the album request for albumId and installs the reply handler on the same API object; a
     * JSONException only logs and hides the indicator, leaving the screen unfilled.
     */
    final void refresh() {
        try {
            albumDetailApi.fetchAlbumDetail(albumId);
            albumDetailApi.handler = new RefreshHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            progressHelper.hide();
        }
    }

    /**
     * Precondition: detail holds the album reply and the view exists.
     */
    final void bindAlbumDetail() {
        // Album names can carry HTML entities, so they pass through Html.fromHtml both for the
        // activity title, as a plain string, and for the title view.
        MainActivity.setTitle(Html.fromHtml(detail.getInfoAlbum().getName()).toString());
        // The cover is requested at a size scaled by download quality: with
        // AppState.downloadQuality 2 the URL gets &w=720&h=720.
        AppUtils.loadImage(getActivity(), detail.getInfoAlbum().getImageCover()
                + "&w=" + (360 * AppState.downloadQuality) + "&h=" + (360 * AppState.downloadQuality), coverImage);
        titleView.setText(Html.fromHtml(detail.getInfoAlbum().getName()));
        artistView.setText(detail.getInfoAlbum().getSingerNames());
        // Joins the album string resource, the song count, the chart_song string resource, the
        // like count and a fixed suffix, e.g. 12 songs and 34 likes give "<album> - 12
        // <chart_song> - 34 " plus the suffix.
        countView.setText(getString(R.string.album) + " - " + detail.getSongOfAlbum().size() + " "
                + getString(R.string.chart_song) + " - " + detail.getInfoAlbum().getLikeCount() + " " + "lượt thích");
        // Each adapter is created only once, on the lists of the first reply; a later call leaves
        // the existing adapters in place.
        if (songAdapter == null) {
            songAdapter = new PlaylistDetailAdapter(hostActivity, detail.getSongOfAlbum());
            songList.setAdapter(songAdapter);
        }
        if (artistAlbumAdapter == null) {
            artistAlbumAdapter = new AlbumHomeAdapter(getActivity(), detail.getAlbumSameArtist());
            artistAlbumGrid.setAdapter(artistAlbumAdapter);
        }
        if (albumAdapter == null) {
            albumAdapter = new AlbumHomeAdapter(getActivity(), detail.getAlbumSameCategory());
            categoryAlbumGrid.setAdapter(albumAdapter);
        }
        // The views are shown 100 ms later through ViewsShowRunnable, and the comment request uses
        // the id from the reply, not albumId.
        new Handler().postDelayed(new ViewsShowRunnable(this), 100L);
        loadCommentList(detail.getInfoAlbum().getId());
    }

    /**
     * Requests page 1 with up to 10 comments of type "album" for the id; a JSONException only
     * logs, leaving the comment section unbound.
     */
    private void loadCommentList(String id) {
        try {
            commentListApi = new CommentListApi();
            commentListApi.fetchComments(id, "album", 10, 1, getActivity());
            commentListApi.handler = new AlbumResultHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the comment views on every call and binds a new CommentAdapter over the comments
     * field, so comments must be set and the view present.
     */
    final void loadComments() {
        commentList = (MyListView) getView().findViewById(R.id.comment_album_list);
        commentInput = (EditText) getView().findViewById(R.id.comment_edittext_album);
        avatarImage = (CircleImageView) getView().findViewById(R.id.image_comment_user_album);
        // The avatar is scaled by download quality as well: quality 2 gives &w=400&h=320.
        AppUtils.loadImage(getActivity(), AppState.settings.getImgAvatar()
                + "&w=" + (200 * AppState.downloadQuality) + "&h=" + (160 * AppState.downloadQuality), avatarImage);
        commentAdapter = new CommentAdapter(getActivity(), comments);
        commentList.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();
        commentInput.setOnClickListener(new LoginCheckClickListener(this));
    }

    /**
     * Builds a fresh dialog with its own input and send button; the send listener gets that input
     * field and the dialog itself.
     */
    final void showCommentDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_comment, null);
        EditText editText = (EditText) view.findViewById(R.id.edt_comment);
        ImageView sendButton = (ImageView) view.findViewById(R.id.img_send);
        Dialog dialog = new Dialog(getActivity(), R.style.MaterialSearch);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // -1 is MATCH_PARENT for width and height, with the content placed at the bottom.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // Keeps the soft keyboard visible for the dialog's window once it is shown.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        sendButton.setOnClickListener(new CommentSubmitListener(this, editText, dialog));
    }

    /**
     * Posts content as a comment on the item with that id, type "album", sending the album name
     * from detail and the id from AppState.settings; the reply goes to NewItemHandler, and a
     * JSONException only logs.
     */
    final void postComment(String id, String content) {
        try {
            commentPostApi = new CommentPostApi();
            commentPostApi.postComment(id, "album", detail.getInfoAlbum().getName(), AppState.settings.getId(), content);
            commentPostApi.handler = new NewItemHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_detail, container, false);
        ((LinearLayout) view.findViewById(R.id.lnAlbumDetail_root_content)).setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the id that the no-arg constructor leaves unset on recreation.
        if (savedInstanceState != null) {
            albumId = savedInstanceState.getString("albumId");
        }
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onViewCreated can rebuild the screen for the same album.
        outState.putString("albumId", albumId);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.updateMenuSelection(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initViews having run, since progressHelper is only created there.
        progressHelper.hide();
    }
}
