/*
 * Builds the home screen: once the view exists it binds every widget, then either fills the
 * sections from the cached AppState.selectedItem or starts a network fetch whose result reaches
 * this fragment through a LoadHandler. The promotion banner is a ViewPager advanced every five
 * seconds by an AutoSlideTask posted on slideHandler and paused through the userTouching flag. The
 * lossless album section is shown only when the parsed settings report platinum as true. Clicks
 * are routed through MainActivity's static methods to ranking, chart, discover, album and video
 * screens or to the player, after a network check. State is shared through static AppState fields
 * and the static lossless views.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.adapter.AlbumHomeAdapter;
import net.alrebex.nhacso.adapter.BannerSlideAdapter;
import net.alrebex.nhacso.adapter.PlaylistHomeAdapter;
import net.alrebex.nhacso.adapter.SongHomeAdapter;
import net.alrebex.nhacso.adapter.VideoHomeAdapter;
import net.alrebex.nhacso.api.AndroidConfigApi;
import net.alrebex.nhacso.custom.MyGridView;
import net.alrebex.nhacso.custom.MyListView;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.ScrollViewExt;

import org.json.JSONArray;

public class HomeFragment extends Fragment implements View.OnClickListener {

    public static String TAG = HomeFragment.class.getName();

    private ImageView videoLeftImage,
            videoRightImage;
    private TextView videoLeftTitle,
            videoLeftSubtitle,
            videoRightTitle,
            videoRightSubtitle,
            
    rankingLoadMore, playlistLoadMore, albumLoadMore, videoLoadMore,
            listenRankingButton, vnTab, amTab, hqTab, titleBang, titleRanking;

    private MyListView homeListView;
    private MyGridView albumGrid, playlistGrid;
    private MyListView videoListView;
    private SongHomeAdapter listAdapter;
    /**
     * Created in initViews; the network path starts its fetch on it and attaches the LoadHandler
     * afterwards.
     */
    private AndroidConfigApi dataLoader;

    /**
     * Static, so each new instance's initViews overwrites them; onViewCreated and onResume toggle
     * the lossless section through these references.
     */
    public static LinearLayout albumLosslessLayout;
    public static TextView losslessMoreLabel;
    public static MyGridView losslessGrid;

    private ScrollViewExt scrollView;

    /**
     * Replaced in bindData by the cached chart track list, which is also published to
     * AppState.pendingSongs.
     */
    private ArrayList<Track> bannerList = new ArrayList<Track>();
    private Preferences preferences;
    
    /**
     * Package-private so AutoSlideTask can page it; set to null in onDestroy, which is why that
     * task checks it before use.
     */
    ViewPager bannerPager;

    TextView promotionTitle, promotionType;
    
    /**
     * Created in setupAutoSlide; AutoSlideTask reposts itself onto whichever handler this field
     * holds at the time.
     */
    Handler slideHandler;

    /**
     * Replaced on every setupAutoSlide call; the running slide loop always reposts the latest
     * value.
     */
    Runnable autoSlideTask;
    
    /**
     * While true, AutoSlideTask neither pages nor reposts, so the slide loop ends on its next
     * tick.
     */
    boolean userTouching = false;

    
    /**
     * Recreated empty in bindData and wrapped by the adapters there; the runnables posted 500 ms
     * later receive this fragment.
     */
    ArrayList<Album> albumItems = new ArrayList<Album>();
    ArrayList<Playlist> playlistItems = new ArrayList<Playlist>();
    ArrayList<Video> videoItems = new ArrayList<Video>();
    ArrayList<Album> losslessItems = new ArrayList<Album>();

    AlbumHomeAdapter albumAdapter;
    AlbumHomeAdapter losslessAdapter;
    VideoHomeAdapter videoAdapter;
    PlaylistHomeAdapter playlistAdapter;
    LoadingHelper loadingDialog;
    
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * initViews must run first: it creates preferences, used on the next line, and looks up the
     * three static lossless views toggled below.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // If reading or parsing the settings throws, the failure is swallowed and
        // AppState.settings keeps its previous value.
        try {
            AppState.settings = AppUtils2.parseSettings(preferences.getSettingsJson());
        } catch(Exception e) {

        }

        // getPlatinum returns a nullable Boolean, so the section shows only for a non-null true;
        // null settings, null platinum and false all hide it.
        if(AppState.settings != null) {

            if (AppState.settings.getPlatinum() != null && AppState.settings.getPlatinum()) {
                albumLosslessLayout.setVisibility(View.VISIBLE);
                losslessMoreLabel.setVisibility(View.VISIBLE);
                losslessGrid.setVisibility(View.VISIBLE);
            }
            else {
                albumLosslessLayout.setVisibility(View.GONE);
                losslessMoreLabel.setVisibility(View.GONE);
                losslessGrid.setVisibility(View.GONE);
            }
        }
        else {
            albumLosslessLayout.setVisibility(View.GONE);
            losslessMoreLabel.setVisibility(View.GONE);
            losslessGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Order matters here: preferences and loadingDialog are created first, the widgets are found
     * and styled, then data is either bound from cache or fetched, and only after that are the
     * banner slide loop and its listeners set up.
     */
    private void initViews() {
        AppUtils.sendScreenView(getActivity().getApplication(), "HomeFragment");
        preferences = new Preferences(getActivity());
        loadingDialog = new LoadingHelper(getActivity());

        // Sends a broadcast with action MESSAGE_PLAY every time the home view is built.
        Intent intent = new Intent("MESSAGE_PLAY");
        getActivity().sendBroadcast(intent);
        // Sets the toolbar title here on creation and again in every onResume.
        MainActivity.setTitle(getString(R.string.nav_item_home));
        
        titleBang = (TextView) getView().findViewById(R.id.tvHome_ttBang);
        titleBang.setTypeface(AppUtils.getRegularTypeface(this.getActivity()
                .getAssets()));
        titleBang.setTypeface(null, Typeface.BOLD);

        titleRanking = (TextView) getView().findViewById(R.id.tvHome_ttXepHang);
        titleRanking.setTypeface(AppUtils.getRegularTypeface(this.getActivity()
                .getAssets()));

        scrollView = (ScrollViewExt) getView()
                .findViewById(R.id.home_scrollview);
        // Kept hidden until bindData reaches its end; an exception inside bindData leaves it
        // hidden.
        scrollView.setVisibility(View.GONE);

        // Scroll events go to a ScrollListener that holds this fragment.
        scrollView.setScrollViewListener(new ScrollListener(this));

        rankingLoadMore = (TextView) getView().findViewById(
                R.id.tvHome_loadmore_Ranking);
        rankingLoadMore.setOnClickListener(this);
        rankingLoadMore.setTypeface(AppUtils.getRegularTypeface(this.getActivity()
                .getAssets()));

        playlistLoadMore = (TextView) getView().findViewById(
                R.id.tvHome_loadmore_playlist);
        playlistLoadMore.setOnClickListener(this);

        albumLoadMore = (TextView) getView().findViewById(
                R.id.tvHome_loadmore_album);
        albumLoadMore.setTypeface(AppUtils.getRegularTypeface(this.getActivity()
                .getAssets()));
        albumLoadMore.setOnClickListener(this);

        playlistLoadMore.setTypeface(AppUtils.getRegularTypeface(this.getActivity()
                .getAssets()));

        losslessMoreLabel = (TextView) getView().findViewById(
                R.id.tvHome_loadmore_lossless);
        losslessMoreLabel.setTypeface(AppUtils.getRegularTypeface(this.getActivity()
                .getAssets()));
        losslessMoreLabel.setOnClickListener(this);

        try {

            if (AppState.pagingState != null) {
                if (AppState.pagingState.getTotalPlaylist() != null
                        && AppState.pagingState.getTotalPlaylist() != "null") {

                    // Formats the playlist total with US digit grouping, e.g. "12345" becomes
                    // "12,345", inside the all_playlist string; a non-numeric total throws and the
                    // label keeps its layout text.
                    playlistLoadMore.setText(String.format(
                            getString(R.string.all_playlist),
                            NumberFormat.getNumberInstance(Locale.US).format(
                                    Integer.valueOf(AppState.pagingState
                                            .getTotalPlaylist()))));

                }
            }
        } catch(NumberFormatException e) {

        } catch (Exception e) {

        }

        videoLoadMore = (TextView) getView().findViewById(
                R.id.tvHome_loadmore_video);
        videoLoadMore.setTypeface(AppUtils.getRegularTypeface(this.getActivity()
                .getAssets()));
        videoLoadMore.setOnClickListener(this);

        bannerPager = (ViewPager) getView().findViewById(R.id.view_pager);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Estimates the screen diagonal in inches from pixels and dpi, e.g. 1080 px / 400 dpi =
        // 2.7 in wide and 1920 px / 400 dpi = 4.8 in tall give about 5.5 in.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);


        // For the 5.5 in example the short branch applies: 1920 / 3.3 is about 581.8, plus the
        // toolbar offset, truncated to int.
        if (diagonalInches >= 6.5) {
            // 6.5 inch device or bigger uses a taller banner
            params.height = (int) (float) (metrics.heightPixels / 2.5 + MainActivity.toolbarTopOffset);
        }
        else {
            // smaller device uses a shorter banner
            params.height = (int) (float) (metrics.heightPixels / 3.3 + MainActivity.toolbarTopOffset);
        }

        // Only the height is computed; the width stays WRAP_CONTENT.
        bannerPager.setLayoutParams(params);

        promotionTitle = (TextView) getView().findViewById(R.id.tvHome_promotion_tt);
        promotionTitle.setTypeface(AppUtils.getRegularTypeface(this.getActivity()
                .getAssets()));

        promotionType = (TextView) getView().findViewById(R.id.tvHome_Promotion_Type);
        promotionType.setTypeface(AppUtils.getRegularTypeface(this.getActivity()
                .getAssets()));

        albumLosslessLayout = (LinearLayout) getView().findViewById(
                R.id.tvHomeTT_album_lossless);
        // Both lossless views start hidden; onViewCreated decides their final visibility after
        // initViews returns.
        albumLosslessLayout.setVisibility(View.GONE);

        losslessGrid = (MyGridView) getView().findViewById(
                R.id.home_gridview_album_Lossless);
        losslessGrid.setVisibility(View.GONE);

        homeListView = (MyListView) getView().findViewById(R.id.home_listview);
        playlistGrid = (MyGridView) getView().findViewById(R.id.home_gridview_playlist);
        albumGrid = (MyGridView) getView().findViewById(R.id.home_gridview_album);
        videoListView = (MyListView) getView().findViewById(R.id.home_gridview_video);

        videoLeftImage = (ImageView) getView().findViewById(R.id.home_video_imgleft);
        videoRightImage = (ImageView) getView().findViewById(R.id.home_video_imgRight);

        videoLeftTitle = (TextView) getView().findViewById(R.id.home_video_tv_left);
        videoLeftSubtitle = (TextView) getView().findViewById(R.id.home_video_sub_tv_left);

        videoRightTitle = (TextView) getView().findViewById(R.id.home_video_tv_right);
        videoRightSubtitle = (TextView) getView().findViewById(R.id.home_video_sub_tv_right);

        listenRankingButton = (TextView) getView().findViewById(R.id.tvHome_listen_Ranking);
        listenRankingButton.setTypeface(AppUtils.getRegularTypeface(this.getActivity().getAssets()));
        listenRankingButton.setOnClickListener(this);

        vnTab = (TextView) getView().findViewById(R.id.tv_vn);
        amTab = (TextView) getView().findViewById(R.id.tv_am);
        hqTab = (TextView) getView().findViewById(R.id.tv_hq);


        vnTab.setTypeface(AppUtils.getBoldTypeface(getActivity().getAssets()));
        amTab.setTypeface(AppUtils.getBoldTypeface(getActivity().getAssets()));
        hqTab.setTypeface(AppUtils.getBoldTypeface(getActivity().getAssets()));

        vnTab.setOnClickListener(this);
        amTab.setOnClickListener(this);
        hqTab.setOnClickListener(this);

        videoLeftTitle.setTypeface(AppUtils.getBoldTypeface(getActivity().getAssets()));
        videoLeftSubtitle.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        videoRightTitle.setTypeface(AppUtils.getBoldTypeface(getActivity().getAssets()));
        videoRightSubtitle.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));

        videoLeftImage.setOnClickListener(this);
        videoRightImage.setOnClickListener(this);

        dataLoader = new AndroidConfigApi();
        
        // Cached path: a non-empty Vietnam chart list in AppState.selectedItem counts as loaded
        // data, so no fetch is made.
        if(AppState.selectedItem != null && AppState.selectedItem.getBxhVietnam()!= null && AppState.selectedItem.getBxhVietnam().size() != 0) {

                // The slide loop needs the promotion page count to know where to wrap.
                if(AppState.selectedItem.getDataPromotion() != null && AppState.selectedItem.getDataPromotion().size() > 0){
                    setupAutoSlide(AppState.selectedItem.getDataPromotion().size());
                }

                bindData();

        } else {
            // Network path: the loading dialog is shown, the fetch started and a LoadHandler bound
            // to this fragment attached to the loader; if any of that throws, a toast is attempted
            // and the dialog hidden.
            try {
                loadingDialog.show();
                dataLoader.fetchAndroidConfig();
                dataLoader.handler = new LoadHandler(this);
            } catch (Exception e) {
                try {
                    Toast.makeText(getActivity(), "Loading data's failed!",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e2) {

                }
                loadingDialog.hide();
            }
        }

        // Reset so the first tick of the loop posted below pages and reposts.
        userTouching = false;

        try {

            // Builds a fresh handler and task even when the cached path already did; if
            // selectedItem or its promotion list is null, the exception skips the first post and
            // both pager listeners.
            setupAutoSlide(AppState.selectedItem.getDataPromotion().size());

            slideHandler.postDelayed(autoSlideTask, 5000);

            // Both pager listeners receive this fragment; they are attached only if the lines
            // above did not throw.
            bannerPager.setOnPageChangeListener(new TitleUpdatePageListener(this));

            bannerPager.setOnTouchListener(new PagerTouchListener(this));
        } catch (Exception e) {

        }

        // Each grid and the video list get a click listener holding this fragment.
        playlistGrid.setOnItemClickListener(new SongItemClickListener(this));

        albumGrid.setOnItemClickListener(new PlaylistItemClickListener(this));
        losslessGrid.setOnItemClickListener(new ArtistItemClickListener(this));

        videoListView.setOnItemClickListener(new ClipItemClickListener(this));
    }

    /**
     * The Handler binds to the calling thread's looper, the main thread here; the task is created
     * but not posted, so callers post it themselves.
     */
    public void setupAutoSlide(int pageCount){
        slideHandler = new Handler();

        autoSlideTask = new AutoSlideTask(this, pageCount);

    }

    /**
     * Everything runs inside one try, so an exception anywhere skips the remaining sections and
     * leaves the scroll view hidden.
     */
    public void bindData(){
        try {

            if(AppState.selectedItem != null) {
                // The chart list is kept both in bannerList and in AppState.pendingSongs.
                bannerList = AppState.selectedItem.getBxhVietnam();
                AppState.pendingSongs = bannerList;

                if (AppState.selectedItem.getDataPromotion() != null && AppState.selectedItem.getDataPromotion().size() > 0) {
                // Reads the promotion at the pager's current index; on a pager without items yet
                // that index is 0, so the first promotion's name and type are shown.
                promotionTitle.setText(AppState.selectedItem.getDataPromotion().get(bannerPager.getCurrentItem()).getName());
                promotionType.setText(AppState.selectedItem.getDataPromotion().get(bannerPager.getCurrentItem()).getObjectType() + " " + getString(R.string.highlight));

                BannerSlideAdapter adapter = new BannerSlideAdapter(getActivity(), AppState.selectedItem.getDataPromotion());
                // The adapter is set after the labels, so the pager had no pages when its current
                // index was read.
                bannerPager.setAdapter(adapter);
                }

                // Needs at least two videos, one for each of the left and right slots; with fewer,
                // both slots keep their layout content.
                if (AppState.selectedItem.getVideoNoibat() != null && AppState.selectedItem.getVideoNoibat().size() > 1) {
                videoLeftTitle.setText(AppState.selectedItem.getVideoNoibat().get(0)
                        .getName());
                videoLeftSubtitle.setText(AppState.selectedItem.getVideoNoibat()
                        .get(0).getSingerNames());

                videoRightTitle.setText(AppState.selectedItem.getVideoNoibat()
                        .get(1).getName());
                videoRightSubtitle.setText(AppState.selectedItem
                        .getVideoNoibat().get(1).getSingerNames());

                // Size hints are appended with '&', so the cover URL is expected to already have a
                // query string; e.g. downloadQuality 2 gives &w=300&h=260.
                AppUtils.loadImage(
                        getActivity(),
                        AppState.selectedItem.getVideoNoibat().get(0)
                                .getCoverImage()
                                + "&w="
                                + (AppState.downloadQuality * 150)
                                + "&h="
                                + (AppState.downloadQuality * 130),
                        videoLeftImage);

                AppUtils.loadImage(
                        getActivity(),
                        AppState.selectedItem.getVideoNoibat().get(1)
                                .getCoverImage()
                                + "&w="
                                + (AppState.downloadQuality * 150)
                                + "&h="
                                + (AppState.downloadQuality * 130),
                        videoRightImage);
                }

                // The first two videos are shown above, the rest go into the list
                pendingVideos = new ArrayList<Video>();
                // The null check sits in the loop condition, so a missing video list yields an
                // empty pendingVideos; with five videos, indices 2, 3 and 4 are kept.
                for (int i = 0; AppState.selectedItem.getVideoNoibat() != null && i < AppState.selectedItem.getVideoNoibat()
                        .size(); i++) {
                    if (i != 0 && i != 1)
                        pendingVideos.add(AppState.selectedItem
                                .getVideoNoibat().get(i));
                }

                listAdapter = new SongHomeAdapter(this.getActivity(), AppState.selectedItem.getBxhVietnam());

                homeListView.setAdapter(listAdapter);
                // Scrolling cache is turned off on the ranking list and on each grid below.
                homeListView.setScrollingCacheEnabled(false);

                // Fresh empty lists on every bind, so the delayed runnables fill lists that the
                // new adapters already hold.
                albumItems = new ArrayList<Album>();
                playlistItems = new ArrayList<Playlist>();
                videoItems = new ArrayList<Video>();
                losslessItems = new ArrayList<Album>();

                losslessAdapter = new AlbumHomeAdapter(getActivity(),
                        losslessItems);

                albumAdapter = new AlbumHomeAdapter(getActivity(), albumItems);
                playlistAdapter = new PlaylistHomeAdapter(getActivity(),
                        playlistItems);

                videoAdapter = new VideoHomeAdapter(getActivity(), videoItems);

                losslessGrid.setAdapter(losslessAdapter);
                losslessGrid.setScrollingCacheEnabled(false);

                albumGrid.setAdapter(albumAdapter);
                albumGrid.setScrollingCacheEnabled(false);

                playlistGrid.setAdapter(playlistAdapter);
                playlistGrid.setScrollingCacheEnabled(false);

                videoListView.setAdapter(videoAdapter);
                videoListView.setScrollingCacheEnabled(false);

                // Each runnable gets its own Handler on this thread and runs 500 ms later, after
                // this method has returned and the scroll view is visible.
                new Handler().postDelayed(new AddSongsRunnable(this), 500);

                new Handler().postDelayed(new AddPlaylistsRunnable(this), 500);
                new Handler().postDelayed(new RefreshVideoTask(this), 500);

                new Handler().postDelayed(new RefreshLosslessTask(this), 500);

                scrollView.setVisibility(View.VISIBLE);
            }

        } catch(Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Only ever shows the lossless section; hiding is left to onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.setTitle(getString(R.string.nav_item_home));

        if (AppState.settings != null) {

            if (AppState.settings.getPlatinum() != null
                    && AppState.settings.getPlatinum()) {
                try {
                    albumLosslessLayout.setVisibility(View.VISIBLE);
                    losslessMoreLabel.setVisibility(View.VISIBLE);
                    losslessGrid.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }

        }

        // Every resume returns the banner to its first page.
        bannerPager.setCurrentItem(0);
        MainActivity.updateMenuSelection(R.id.lnMenu_Home);
    }

    @Override
    public void onStop() {
        super.onStop();
        
    }

    /**
     * One connectivity check guards every id; the two video cases check again inside.
     */
    @Override
    public void onClick(View v) {
        if (!AppUtils2.isNetworkConnected(getActivity())) {
            try {
                Toast.makeText(getActivity(),
                        getString(R.string.please_connect_internet),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
            return;
        }

        // The three ranking tabs and the album, lossless and video links use
        // showFragmentWithBackStack; the chart and playlist links use showFragment.
        switch (v.getId()) {

        case R.id.tv_vn:
            MainActivity
                    .showFragmentWithBackStack(RankingFragment.newInstance(0));
            break;

        case R.id.tv_am:
            MainActivity
                    .showFragmentWithBackStack(UsRankingFragment.newInstance());
            break;

        case R.id.tv_hq:
            MainActivity
                    .showFragmentWithBackStack(KoRankingFragment.newInstance());
            break;

        case R.id.tvHome_loadmore_Ranking:
            MainActivity.showFragment(ChartFragment.newInstance());
            break;

        case R.id.tvHome_listen_Ranking:
            // Plays the cached Vietnam chart from its first track, then opens the player screen.
            MainActivity.musicService.setCurrentIndex(0);
            MainActivity.musicService.setPlaylist(AppState.selectedItem
                    .getBxhVietnam());
            startActivity(new Intent(getActivity(), PlayerActivity.class));
            break;

        case R.id.tvHome_loadmore_playlist:

            // No stored playlists opens DiscoverNewFragment; otherwise the stored value is
            // overwritten with a one-element JSON array holding AppState.storageLimit, e.g. 20
            // becomes "[20]", and chartSongs is cleared before opening DiscoverHighlightFragment.
            if (preferences.getStoredPlaylists() == null
                    || preferences.getStoredPlaylists().trim().length() == 0) {
                MainActivity.showFragment(DiscoverNewFragment.newInstance());

            } else {
                JSONArray ids = new JSONArray();
                // A local Preferences shadows the field here.
                Preferences preferences = new Preferences(getActivity());
                ids.put(AppState.storageLimit);
                preferences.saveStoredPlaylists(ids.toString());
                AppState.chartSongs = null;
                MainActivity.showFragment(new DiscoverHighlightFragment());
            }

            break;

        case R.id.tvHome_loadmore_album:
            // Sets the section title before showing the list screen; the lossless and video links
            // do the same.
            MainActivity.setTitle(getString(R.string.class_album_hightlight));
            MainActivity.showFragmentWithBackStack(AlbumListFragment
                    .newInstance(12));
            break;

        case R.id.tvHome_loadmore_lossless:
            MainActivity.setTitle(getString(R.string.class_album_lossless));
            MainActivity.showFragmentWithBackStack(AlbumListFragment
                    .newInstance());
            break;

        // The left image plays video 0 and the right plays video 1; a missing list or index is
        // caught and logged, so the click does nothing.
        case R.id.home_video_imgleft:

            if (AppUtils2.isNetworkConnected(getActivity())) {
                try {
                    MainActivity
                            .showVideoPanel(AppState.selectedItem
                                    .getVideoNoibat().get(0).getVideoUrl(),
                                    AppState.selectedItem.getVideoNoibat()
                                            .get(0).getId());
                } catch (Exception e) {
                    Log.e("null pointer", e.toString());
                }

            } else {
                try {
                    Toast.makeText(getActivity(),
                            getString(R.string.please_connect_internet),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }

            break;

        case R.id.home_video_imgRight:

            if (AppUtils2.isNetworkConnected(getActivity())) {

                try {
                    MainActivity
                            .showVideoPanel(AppState.selectedItem
                                    .getVideoNoibat().get(1).getVideoUrl(),
                                    AppState.selectedItem.getVideoNoibat()
                                            .get(1).getId());
                } catch (Exception e) {
                    Log.e("null pointer", e.toString());
                }

            } else {
                try {
                    Toast.makeText(getActivity(),
                            getString(R.string.please_connect_internet),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }

            break;

        case R.id.tvHome_loadmore_video:
            MainActivity
                    .setTitle(getString(R.string.class_video_hightlight));
            MainActivity.showFragmentWithBackStack(VideoMoreFragment2
                    .newInstance(12));
            break;

        default:
            break;

        }
    }

    /**
     * Drops the list, grid, adapter and pager references; with bannerPager null, a later
     * AutoSlideTask tick skips paging. The loading dialog is hidden as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        homeListView = null;
        albumGrid = null;
        losslessGrid = null;
        playlistGrid = null;
        videoListView = null;
        listAdapter = null;
        losslessAdapter = null;
        albumAdapter = null;
        playlistAdapter = null;
        videoAdapter = null;
        bannerPager = null;
        loadingDialog.hide();
    }
    
    /**
     * Rebuilt on each bindData from every video after the first two.
     */
    ArrayList<Video> pendingVideos;
    
}
