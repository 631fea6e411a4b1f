/*
 * Builds the video home screen once the fragment's view exists. initViews looks up the views,
 * sizes the banner pager and the video image area from the screen's physical diagonal, then either
 * starts a config fetch (when AppState.userInfo is null) or binds at once. bindData fills two
 * auto-scrolling ViewPagers, one for TV show categories and one for video highlights, plus an
 * episode grid and two lists, then reveals the scroll view. Each pager has its own Handler and
 * Runnable, first posted 5 seconds after binding. The listener classes are given this fragment, so
 * they can reach its package-private fields such as the pagers, tasks and paused flags.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.FeaturedSlideAdapter;
import net.alrebex.nhacso.adapter.RelatedVideoAdapter;
import net.alrebex.nhacso.adapter.TvShowAdapter;
import net.alrebex.nhacso.adapter.VideoGridAdapter;
import net.alrebex.nhacso.adapter.VideoSlideAdapter;
import net.alrebex.nhacso.api.ConfigFetcher;
import net.alrebex.nhacso.custom.MyGridView;
import net.alrebex.nhacso.custom.MyListView;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.ScrollViewExt;


public class VideoMainFragment extends Fragment {
    /**
     * Both handlers are replaced by createBannerTask and createVideoTask, and bindData posts its
     * tasks on the replacements.
     */
    Handler bannerHandler = new Handler();
    Handler videoHandler = new Handler();
    Runnable bannerTask;
    Runnable videoTask;
    ViewPager bannerPager;
    ViewPager videoPager;
    LoadingHelper loader;
    TextView tvBannerTitle;
    TextView tvBannerType;
    TextView tvVideoTitle;
    TextView tvVideoType;
    /**
     * bindData resets both flags to false before starting auto-scroll.
     */
    boolean bannerPaused = false;
    boolean videoPaused = false;
    //video
    private RelativeLayout imgVideoLayout;
    private MyGridView episodeGrid;
    private MyListView showList;
    private MyListView watchList;
    private ScrollViewExt videoScrollView;
    //command view
    private TextView tvEpisodeHighlight;
    private TextView tvShowHighlight;
    private TextView tvClipHighlight;
    private TextView tvWatchHighlight;
    private TextView tvVideoMore;
    private TextView tvShowMore;
    private TextView tvMoreEpisode;

    /**
     * Set only in bindData, so they stay null until data is bound.
     */
    private VideoGridAdapter episodeAdapter;
    private TvShowAdapter showAdapter;
    private RelatedVideoAdapter watchAdapter;
    /**
     * Created only when initViews finds no cached user info.
     */
    private ConfigFetcher dataLoader;

    public static VideoMainFragment newInstance() {
        VideoMainFragment fragment = new VideoMainFragment();
        return fragment;
    }

    public VideoMainFragment() {
        // Required empty public constructor
    }

    /**
     * Must run after onCreateView, because every lookup goes through getView(); onViewCreated is
     * the only caller.
     */
    private void initViews() {
        loader = new LoadingHelper(getActivity());
        bannerPager = (ViewPager) getView().findViewById(R.id.view_pager);
        tvBannerType = (TextView) getView().findViewById(R.id.tvHome_Promotion_Type);
        tvBannerTitle = (TextView) getView().findViewById(R.id.tvHome_promotion_tt);
        videoPager = (ViewPager) getView().findViewById(R.id.view_pager_video);
        tvVideoType = (TextView) getView().findViewById(R.id.tvHome_Promotion_Type_video);
        tvVideoTitle = (TextView) getView().findViewById(R.id.tvHome_promotion_tt_video);
        imgVideoLayout = (RelativeLayout) getView().findViewById(R.id.img_video);
        episodeGrid = (MyGridView) getView().findViewById(R.id.gridview_espicso);
        showList = (MyListView) getView().findViewById(R.id.listview_show);
        watchList = (MyListView) getView().findViewById(R.id.listview_watch);
        videoScrollView = (ScrollViewExt) getView().findViewById(R.id.video_scrollview);
        tvEpisodeHighlight = (TextView)getView().findViewById(R.id.tv_episode_highlight);
        tvShowHighlight = (TextView)getView().findViewById(R.id.tv_show_highlight);
        tvClipHighlight = (TextView)getView().findViewById(R.id.tv_clip_highlight);
        tvWatchHighlight = (TextView)getView().findViewById(R.id.tv_watch_highlight);
        tvVideoMore = (TextView)getView().findViewById(R.id.tv_video_more);
        tvShowMore = (TextView)getView().findViewById(R.id.tv_show_more);
        tvMoreEpisode = (TextView)getView().findViewById(R.id.tv_more_episode);
        // All seven link and heading labels get the same regular typeface from the app's assets.
        tvVideoMore.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        tvShowMore.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        tvMoreEpisode.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        tvEpisodeHighlight.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        tvShowHighlight.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        tvClipHighlight.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        tvWatchHighlight.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        // Hidden until bindData has data to show, then made visible again at its end.
        videoScrollView.setVisibility(View.GONE);
        tvVideoMore.setOnClickListener(new VideoMoreClickListener(this));
        tvShowMore.setOnClickListener(new ShowMoreClickListener(this));
        tvMoreEpisode.setOnClickListener(new EpisodeMoreClickListener(this));
        videoScrollView.setScrollViewListener(new ScrollListener2(this));

        // Physical inches are pixels divided by dpi per axis. For example, 1080x1920 at 420 dpi
        // gives 2.57 by 4.57 inches and a diagonal of about 5.24, so the smaller-device branch is
        // taken.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float yInches = (float) metrics.heightPixels/metrics.ydpi;
        float xInches = (float) metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches *yInches);
        float curHeight = 0, curHeight2 = 0;
        if (diagonalInches >= 6.5){
            //6.5inch device or bigger
            curHeight = (float) (metrics.heightPixels/2.5 + MainActivity.toolbarTopOffset);
            curHeight2 = (float) (metrics.heightPixels/2.2);
        }
        else{
            //smaller device
            curHeight = (float) (metrics.heightPixels/3.3 + MainActivity.toolbarTopOffset);
            curHeight2 = (float) (metrics.heightPixels/3.1);
        }
        // The int casts drop the fraction, so 619.35 becomes 619 pixels.
        lp1.height = (int) curHeight;
        bannerPager.setLayoutParams(lp1);
        lp2.height = (int) curHeight2;
        imgVideoLayout.setLayoutParams(lp2);

        // Cached user info means an earlier fetch already finished, so the screen binds without
        // showing the loader.
        if (AppState.userInfo == null) {
            loadData();
        } else {
            bindData();
        }
    }
    /**
     * The loader is shown before the fetch starts, and any exception dismisses it so it does not
     * stay on screen.
     */
    private void loadData() {
        try {
            loader.show();
            dataLoader = new ConfigFetcher();
            dataLoader.fetchConfig();
            dataLoader.handler = new DataHandler(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            loader.dismiss();
        }
    }
    /**
     * Requires AppState.userInfo to be set. The category and highlight lists must be non-empty,
     * because the get calls on the current item sit outside the try blocks.
     */
    final void bindData(){
        bannerPaused = false;
        // Each call replaces both the handler and the task, so the pair created inside the try
        // block is the one that gets posted.
        createBannerTask(AppState.userInfo.getCategoryTvShow().size());
        try {
            createBannerTask(AppState.userInfo.getCategoryTvShow().size());
            // The first automatic page change is scheduled 5000 ms after binding.
            bannerHandler.postDelayed(bannerTask, 5000);
            bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
            bannerPager.setOnTouchListener(new BannerTouchListener(this));
        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_SHORT).show();
        }
        // The adapter is not set yet, so the current item here is normally 0 and the labels show
        // the first entry.
        tvBannerTitle.setText(AppState.userInfo.getCategoryTvShow().get(bannerPager.getCurrentItem()).getName());
        tvBannerType.setText(AppState.userInfo.getCategoryTvShow().get(bannerPager.getCurrentItem()).getType() + " " + getString(R.string.highlight));
        FeaturedSlideAdapter adp = new FeaturedSlideAdapter(getActivity(),AppState.userInfo.getCategoryTvShow());
        bannerPager.setAdapter(adp);
        //for video highlight
        videoPaused = false;
        createVideoTask(AppState.userInfo.getVideoHighlight().size());
        try {
            createVideoTask(AppState.userInfo.getVideoHighlight().size());
            videoHandler.postDelayed(videoTask, 5000);
            videoPager.setOnPageChangeListener(new VideoPageChangeListener(this));
            videoPager.setOnTouchListener(new VideoTouchListener2(this));
        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_SHORT).show();
        }
        tvVideoTitle.setText(AppState.userInfo.getVideoHighlight().get(videoPager.getCurrentItem()).getName());
        // For video highlights, the second label holds the singer names instead of a type plus the
        // highlight string.
        tvVideoType.setText(AppState.userInfo.getVideoHighlight().get(videoPager.getCurrentItem()).getSingerNames());
        VideoSlideAdapter adp2 = new VideoSlideAdapter(getActivity(),AppState.userInfo.getVideoHighlight());
        videoPager.setAdapter(adp2);

        //for video
        episodeAdapter = new VideoGridAdapter(getActivity(), AppState.userInfo.getEpisodeLaster());
        episodeGrid.setAdapter(episodeAdapter);
        showAdapter = new TvShowAdapter(getActivity(), AppState.userInfo.getTvshowLaster());
        showList.setAdapter(showAdapter);
        // The watch list shows the same video highlight list that feeds the video pager.
        watchAdapter = new RelatedVideoAdapter(getActivity(), AppState.userInfo.getVideoHighlight());
        watchList.setAdapter(watchAdapter);
        episodeGrid.setOnItemClickListener(new EpisodeItemClickListener(this));
        showList.setOnItemClickListener(new ShowItemClickListener(this));
        watchList.setOnItemClickListener(new WatchItemClickListener(this));
        videoScrollView.setVisibility(View.VISIBLE);
        // Shows the bar 500 ms after the content becomes visible, using a fresh Handler.
        Handler h = new Handler();
        h.postDelayed(new ShowBarRunnable2(this),500);
    }
    /**
     * Gives BannerAutoScroll the page count, so it can wrap or stop at the last page.
     */
    public void createBannerTask(final int pageCount){
        bannerHandler = new Handler();
        bannerTask = new BannerAutoScroll(this, pageCount);
    }
    public void createVideoTask(final int pageCount){
        videoHandler = new Handler();
        videoTask = new VideoAutoScroll(this, pageCount);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_video_main, container,
                false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the loading dialog together with the view, whichever path initViews took.
        loader.dismiss();
    }

    @Override
    public void onResume() {
        // Title and menu state live on MainActivity statics, so they are set again every time this
        // screen returns to the foreground.
        MainActivity.setTitle(getString(R.string.nav_item_video));
        MainActivity.updateMenuSelection(R.id.lnMenu_Video);
        // Both pagers restart from their first page on every resume, so initViews must already
        // have assigned them.
        bannerPager.setCurrentItem(0);
        videoPager.setCurrentItem(0);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View setup waits until here because initViews depends on getView() returning the
        // inflated layout.
        initViews();
    }
}
