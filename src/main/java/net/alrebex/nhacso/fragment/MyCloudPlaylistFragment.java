/*
 * Shows the user's cloud playlists in a paged header grid, as one sliding-pager tab with add and
 * sort buttons in the grid header. onCreateView builds the grid and header, onViewCreated runs
 * initViews and replays the visibility check, and loadPlaylists either fetches the first page
 * through UserFeedApi or re-sorts and binds the list already held in AppState.albumList. Paging
 * state lives in static fields shared by every instance: pageIndex, the sortOrder chosen through
 * SortMenuItemClickListener, and the two comparators. GridScrollListener reads loading and
 * pageIndex to fetch later pages.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.api.UserFeedApi;
import net.alrebex.nhacso.custom.HeaderGridView;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model.CloudPlaylist;
import net.alrebex.nhacso.utils.ScrollViewExt;

import org.json.JSONException;

public class MyCloudPlaylistFragment extends net.alrebex.nhacso.slidingtab.CloudTabFragment {
     public static String TAG = MyCloudPlaylistFragment.class.getName();
    /**
     * Page to request next, static so it outlives instances; reset to 1 on the first load and in
     * onDestroy.
     */
    public static int pageIndex = 1;
    /**
     * "AZ" or "ZA" as set by the sort menu; any other value, including the initial empty string,
     * leaves albumList in its current order.
     */
    static String sortOrder = "";
    private LinearLayout addPlaylistButton;
    private UserFeedApi playlistLoader;
    /**
     * True while a page request is pending; GridScrollListener sets it, and applySort clears it
     * only when it creates the adapter.
     */
    public  boolean loading;
    net.alrebex.nhacso.adapter.PlaylistCloudAdapter playlistAdapter;
    private RelativeLayout noInternetLayout;
    HeaderGridView playlistGrid;
    ProgressBar moreProgress;
    int position;
    private LinearLayout gridLayout;
    net.alrebex.nhacso.helper.LoadingHelper progressHelper;
    ArrayList<CloudPlaylist> playlists;
    net.alrebex.nhacso.helper.Preferences sessionStore;
    private LinearLayout sortButton;
    static Comparator<CloudPlaylist> ascendingComparator = new AscendingNameComparator();
    static Comparator<CloudPlaylist> descendingComparator = new DescendingNameComparator();

    public MyCloudPlaylistFragment(){}

    public MyCloudPlaylistFragment(int position) {
        this.position = position;
    }

    public static MyCloudPlaylistFragment newInstance(int position){
        return new MyCloudPlaylistFragment(position);
    }

    /**
     * Needs playlistGrid, sortButton and addPlaylistButton from onCreateView. It nulls the adapter
     * so the next applySort builds and sets a new one, and keeps the add button disabled until
     * then.
     */
    final void initViews(){
        progressHelper = new net.alrebex.nhacso.helper.LoadingHelper(getActivity());
        moreProgress = getView().findViewById(R.id.progressBarMyCloud_Playlist_more);
        noInternetLayout = getView().findViewById(R.id.layout_no_internet);
        gridLayout = getView().findViewById(R.id.layout_gridView);
        // The touch listener is attached only when MyCloudViewPagerFragment reports a
        // pre-Honeycomb device.
        if(net.alrebex.nhacso.fragment.MyCloudViewPagerFragment.isPreHoneycomb)
            playlistGrid.setOnTouchListener(new GridTouchListener(this));
        playlistGrid.setOnScrollListener(new net.alrebex.nhacso.fragment.GridScrollListener(this));
        sortButton.setOnClickListener(new net.alrebex.nhacso.fragment.SortButtonClickListener(this));
        addPlaylistButton.setOnClickListener(new net.alrebex.nhacso.fragment.ConnectClickListener(this));
        addPlaylistButton.setEnabled(false);
        playlistAdapter = null;
    }

    @SuppressWarnings("unchecked")
    final void applySort(){
        switch(sortOrder){
            case "AZ":
                Collections.sort(net.alrebex.nhacso.utils.AppState.albumList, ascendingComparator);
                break;
            case "ZA":
                Collections.sort(net.alrebex.nhacso.utils.AppState.albumList, descendingComparator);
                break;
        }
        try {
            if(playlistAdapter == null){
                loading = false;
                // The adapter wraps the shared list itself, so later in-place sorts appear after
                // notifyDataSetChanged.
                playlistAdapter = new net.alrebex.nhacso.adapter.PlaylistCloudAdapter(MainActivity.currentActivity, net.alrebex.nhacso.utils.AppState.albumList);
                playlistGrid.setAdapter(playlistAdapter);
                addPlaylistButton.setEnabled(true);
            }else {
                playlistAdapter.notifyDataSetChanged();
            }
            addPlaylistButton.setEnabled(true);
        }catch (Exception e){}
    }

    /**
     * Requests page pageIndex with 20 items for the given user, and the response goes to
     * ListLoadHandler; a JSONException only hides the spinner.
     */
    final void loadPage(String userId){
        playlistLoader = new UserFeedApi();
        try {
            int id = Integer.parseInt(userId);
            playlistLoader.fetchUserFeed(id, MyCloudPlaylistFragment.pageIndex, 20);
            playlistLoader.handler =  new net.alrebex.nhacso.fragment.ListLoadHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            progressHelper.hide();
        }
    }

    /**
     * On the first visit, with AppState.albumList null, it creates an empty list, shows the
     * spinner and fetches page 1; later visits only re-sort and bind. An empty token opens the
     * login dialog instead.
     */
    final void loadPlaylists(){
        try {
            String token = sessionStore.getToken();
            noInternetLayout.setVisibility(View.GONE);
            gridLayout.setVisibility(View.VISIBLE);
            if(!token.equals("")) {
                if(net.alrebex.nhacso.utils.AppState.albumList == null){
                    net.alrebex.nhacso.utils.AppState.albumList = new ArrayList<>();
                    progressHelper.show();
                    MyCloudPlaylistFragment.pageIndex = 1;
                    loadPage(net.alrebex.nhacso.utils.AppState.settings.getId());
                }else{
                    applySort();
                }
            }else{
                net.alrebex.nhacso.utils.DialogHelper.showLoginDialog(getActivity());
            }
        }catch (Exception e){}
    }

    @Override
    public void onHeaderScroll(int scrollPosition, int headerHeight) {
        try{
            if(playlistGrid != null){
                // Skips only a zero offset while the grid is already past its first row, e.g.
                // first visible 5, so header sync does not jump it back to the top; any nonzero
                // offset repositions row 0. Errors, including NoSuchMethodError, are swallowed.
                if((scrollPosition != 0) || (scrollPosition == 0 && playlistGrid.getFirstVisiblePosition() < 1))
                    playlistGrid.setSelectionFromTop(0, scrollPosition);
            }
        }catch (NoSuchMethodError | Exception e){}
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int position) {

    }

    @Override
    public void onScrollViewChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy, int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View base = inflater.inflate(R.layout.fragment_mycloud_playlist, container, false);
        sessionStore = new Preferences(getActivity());
        playlistGrid = base.findViewById(R.id.gridMyCloud_view_Playlist);
        // The header holds the add and sort buttons, so they are found in the header view rather
        // than in base.
        View view = inflater.inflate(R.layout.view_header_placeholder_playlist, playlistGrid, false);
        playlistGrid.addHeaderView(view);
        addPlaylistButton = view.findViewById(R.id.ln_addplaylist_song);
        sortButton = view.findViewById(R.id.ln_sort_playlist);
        return base;
    }

    @Override
    public void onDestroy() {
        // Reset so the next instance starts paging from the first page.
        pageIndex = 1;
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try{
            progressHelper.hide();
        }catch (Exception e){}
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulled so the next applySort creates a new adapter and sets it on the grid.
        playlistAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // setUserVisibleHint ignores calls made before the view exists, so a tab that is already
        // visible is replayed here once views are bound.
        if(getUserVisibleHint())
            setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser && getView() != null){
            if(net.alrebex.nhacso.utils.AppUtils2.isNetworkConnected(getActivity())){
                loadPlaylists();
            }else{
                noInternetLayout.setVisibility(View.VISIBLE);
                gridLayout.setVisibility(View.GONE);
                noInternetLayout.setOnClickListener(new net.alrebex.nhacso.fragment.RetryClickListener2(this));
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
