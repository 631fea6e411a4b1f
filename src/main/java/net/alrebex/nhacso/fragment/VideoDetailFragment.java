/*
 * Shows the details of one video below the player: title, singers, release date, like count,
 * category, thumbnail, related videos and comments, with controls to like the video and post
 * comments. initViews creates the loaders and calls loadVideo, which hands the response to a
 * VideoDataHandler. showVideoInfo reads videoDetail and showComments reads comments, so those
 * fields must be filled before either runs. Like state and new comments each go through their own
 * API object, with the result delivered to a handler bound to this fragment. The signed-in user
 * comes from the shared AppState.settings, which showVideoInfo rebuilds from Preferences when it
 * is null.
 */
package net.alrebex.nhacso.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.CommentAdapter;
import net.alrebex.nhacso.adapter.RelatedVideoAdapter;
import net.alrebex.nhacso.api.ActionLogger;
import net.alrebex.nhacso.api.CommentListApi;
import net.alrebex.nhacso.api.CommentPostApi;
import net.alrebex.nhacso.api.ObjectActionApi;
import net.alrebex.nhacso.api.VideoDetailLoader;
import net.alrebex.nhacso.custom.CircleImageView;
import net.alrebex.nhacso.custom.MyListView;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model.CommentItem;
import net.alrebex.nhacso.model.VideoDetailResponse;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

public class VideoDetailFragment extends Fragment {
	
	/**
	 * Saved in onSaveInstanceState and restored in onCreate, because the constructor argument is
	 * lost when the fragment is recreated.
	 */
	String videoId;
	ProgressBar progressBar;
	VideoDetailResponse videoDetail;
	LinearLayout bottomLayout;
	ArrayList<CommentItem> comments;
	ImageView likeButton;
	private VideoDetailLoader videoLoader;
	private CommentListApi commentLoader;
	private CommentPostApi commentPoster;
	private TextView titleView, viewCountView, publicDateView, likeCountView, categoryView;
	private MyListView relatedList, commentList;
	private RelatedVideoAdapter relatedAdapter;
	private ImageView thumbnailView;
	CommentAdapter commentAdapter;
	private EditText commentEditText;
	private CircleImageView commenterAvatar;
	Preferences accountStore;
	private ObjectActionApi likeStatusLoader;
	ActionLogger likeRequester;
	
	public VideoDetailFragment() {
	}
	
	public VideoDetailFragment(String videoId) {
		this.videoId = videoId;
	}

	public static VideoDetailFragment newInstance(String videoId) {
		return new VideoDetailFragment(videoId);
	}
	
	/**
	 * Posts commentText for object id with type "video", sending the video name and the signed-in
	 * user's id. It needs videoDetail and AppState.settings to be set, and NewCommentHandler
	 * receives the response.
	 */
	final void postComment(String id, String commentText) {
		try {
			commentPoster.postComment(id, "video", videoDetail.getInfoVideo().getName(), 
					AppState.settings.getId(), commentText);
			commentPoster.handler = new NewCommentHandler(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			videoId = savedInstanceState.getString("videoId");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("videoId", videoId);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_bottom_video, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}
	
	private void initViews() {
		videoLoader = new VideoDetailLoader();
		commentLoader = new CommentListApi();
		commentPoster = new CommentPostApi();
		progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_video_relative);
		// MULTIPLY with red tints the indeterminate spinner red.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		bottomLayout = (LinearLayout) getView().findViewById(R.id.layout_contain_bottom);
		accountStore = new Preferences(getActivity());
		loadVideo(videoId);
	}
	
	/**
	 * The spinner is hidden here only when building the request fails; otherwise it stays visible
	 * until something else hides it, such as onStop.
	 */
	final void loadVideo(String id) {
		progressBar.setVisibility(View.VISIBLE);
		try {
			videoLoader.loadVideoDetail(id, getActivity());
			videoLoader.handler = new VideoDataHandler(this, id);
		} catch (JSONException e) {
			progressBar.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
	
	final void showVideoInfo() {
		bottomLayout.setVisibility(View.VISIBLE);
		likeButton = (ImageView) getView().findViewById(R.id.btn_like);
		titleView = (TextView) getView().findViewById(R.id.tv_video_title);
		viewCountView = (TextView) getView().findViewById(R.id.tv_video_view);
		publicDateView = (TextView) getView().findViewById(R.id.tv_video_public_date);
		likeCountView = (TextView) getView().findViewById(R.id.tv_video_like);
		categoryView = (TextView) getView().findViewById(R.id.tv_video_image_cat);
		thumbnailView = (ImageView) getView().findViewById(R.id.image_video_cat);
		// Typefaces come from the assets of MainActivity.currentActivity rather than this
		// fragment's activity.
		viewCountView.setTypeface(AppUtils.getRegularTypeface(MainActivity.currentActivity.getAssets()));
		publicDateView.setTypeface(AppUtils.getRegularTypeface(MainActivity.currentActivity.getAssets()));
		likeCountView.setTypeface(AppUtils.getRegularTypeface(MainActivity.currentActivity.getAssets()));
		categoryView.setTypeface(AppUtils.getRegularTypeface(MainActivity.currentActivity.getAssets()));
		titleView.setText(videoDetail.getInfoVideo().getName());
		// This view shows the singer names, not a view count.
		viewCountView.setText(videoDetail.getInfoVideo().getSingerNames());
		// A null or blank release date shows the "updating" string after the label; any other
		// value is passed through AppUtils.formatDate.
		if(videoDetail.getInfoVideo().getDatePublic() == null || 
				videoDetail.getInfoVideo().getDatePublic().trim().equals(""))
			publicDateView.setText("Ngày phát hành: "+getString(R.string.updating));
		else
			publicDateView.setText("Ngày phát hành: "+AppUtils.formatDate(videoDetail.getInfoVideo().getDatePublic()));
		// A blank like count shows "0 thích"; any other value is shown as is, so "12" becomes "12
		// thích".
		if(videoDetail.getInfoVideo().getLikeCount().trim().equals(null) || videoDetail.getInfoVideo().getLikeCount().trim().equals(""))
			likeCountView.setText("0 thích");
		else
			likeCountView.setText(videoDetail.getInfoVideo().getLikeCount()+" thích");
		// A blank category name falls back to the "updating" string.
		if(!videoDetail.getInfoVideo().getCategoriesName().trim().equals(null) && !videoDetail.getInfoVideo().getCategoriesName().trim().equals(""))
			categoryView.setText(videoDetail.getInfoVideo().getCategoriesName());
		else
			categoryView.setText(getString(R.string.updating));
		// The thumbnail asks for 50 px per quality step; at downloadQuality 2 the URL gets
		// "&w=100&h=100".
		AppUtils.loadImage(getActivity(), videoDetail.getInfoVideo().getImageCover() + "&w=" + AppState.downloadQuality * 50  +
				"&h=" + AppState.downloadQuality * 50, thumbnailView);
		relatedList = (MyListView) getView().findViewById(R.id.relative_video_list);
		relatedAdapter = new RelatedVideoAdapter(getActivity(), videoDetail.getVideoSameCategory());
		relatedList.setAdapter(relatedAdapter);
		relatedAdapter.notifyDataSetChanged();
		relatedList.setOnItemClickListener(new VideoItemClickListener(this));
		// When only Preferences hold the user, settings are parsed from the stored user info; a
		// parse error is ignored and leaves AppState.settings null.
		if (AppState.settings == null && accountStore.getUserInfo() != "") {
			try {
				AppState.settings = AppUtils2.parseSettings(accountStore.getUserInfo());
			} catch (Exception e) {
				
			}
		}
		// Runs after settings are restored because the signed-in branch of updateLikeState reads
		// AppState.settings.getId().
		updateLikeState();
		likeButton.setOnClickListener(new VideoLikeClickListener(this));
	}
	
	final void loadComments(String id) {
		try {
			// Fetches the first page of 10 comments for this video; CommentListHandler receives
			// them.
			commentLoader.fetchComments(id, "video", 10, 1, getActivity());
			commentLoader.handler = new CommentListHandler(this);
		} catch (JSONException e) {
			progressBar.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	final void showComments() {
		commentList = (MyListView) getView().findViewById(R.id.comment_video_list);
		commentEditText = (EditText) getView().findViewById(R.id.comment_edittext);
		commenterAvatar = (CircleImageView) getView().findViewById(R.id.image_comment_user);
		// The avatar size is 200 by 160 per quality step, for example 400 by 320 at
		// downloadQuality 2. AppState.settings must be set here.
		AppUtils.loadImage(getActivity(), AppState.settings.getImgAvatar() + "&w=" + AppState.downloadQuality * 200  +
				"&h=" + AppState.downloadQuality * 160, commenterAvatar);
		commentAdapter = new CommentAdapter(getActivity(), comments);
		commentList.setAdapter(commentAdapter);
		commentAdapter.notifyDataSetChanged();
		commentEditText.setOnClickListener(new CommentButtonClickListener(this));
	}
	
	/**
	 * Sets the like button from three cases: offline it is selected, with no stored user it is
	 * cleared, and for a signed-in user the state is requested from the server and applied by
	 * LikeStatusHandler. If that request cannot be built, a toast is shown, and any exception from
	 * showing it is swallowed.
	 */
	private void updateLikeState() {
		if (AppUtils2.isNetworkConnected(getActivity())) {
			if (!accountStore.getUserInfo().equals("")) {
				likeStatusLoader = new ObjectActionApi();
				try {
					likeStatusLoader.sendObjectAction("video", AppState.settings.getId(), videoId, null);
					likeStatusLoader.handler = new LikeStatusHandler(this);
				} catch (JSONException e) {
					try {
						Toast.makeText(getActivity(), "Loading data's failed!", Toast.LENGTH_SHORT).show();
					} catch (NullPointerException e1) {

					} catch (Exception e1) {
					}
				}
			} else
				likeButton.setSelected(false);
		} else
			likeButton.setSelected(true);
	}
	
	/**
	 * Opens a full-screen comment dialog anchored to the bottom that keeps the soft keyboard open.
	 * A tap on the layout goes to DialogDismissClickListener, and the send icon passes the input
	 * field and the dialog to CommentSendClickListener.
	 */
	public void showCommentDialog() {
		View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.view_comment, null);
		final EditText commentInput = (EditText) dialogLayout.findViewById(R.id.edt_comment);
		final Dialog dialog = new Dialog(getActivity(), R.style.MaterialSearch);
		ImageView sendButton = (ImageView) dialogLayout.findViewById(R.id.img_send);
		dialog.setContentView(dialogLayout);
		dialog.setCancelable(true);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		dialogLayout.setOnClickListener(new DialogDismissClickListener(this, dialog));
		sendButton.setOnClickListener(new CommentSendClickListener(this, commentInput, dialog));
	}

	@Override
	public void onStop() {
		// Hides the spinner when the fragment stops so a request still in flight does not leave it
		// showing.
		progressBar.setVisibility(View.GONE);
		super.onStop();
	}

}
