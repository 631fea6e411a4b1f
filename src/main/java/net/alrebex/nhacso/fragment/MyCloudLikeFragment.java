/*
 * Shows a signed-in user's liked songs, playlists, albums and videos in four sections inside one
 * scroll view, as one tab of a sliding pager. When the tab becomes visible, loadLikes either
 * rebinds the cached AppState.selectedPlaylist or starts a UserPlaylistApi request, whose result
 * LikedLoadHandler stores before calling bindAdapters. initViews, run from onResume, finds the
 * views and sets sessionStore and noInternetLayout, which loadLikes and the offline branch use.
 * Item and title click listeners read back from the same shared AppState.selectedPlaylist by
 * position.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.UserPlaylistApi;
import net.alrebex.nhacso.custom.MyGridView;
import net.alrebex.nhacso.custom.MyListView;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model.SearchTypesResponse;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.ScrollViewExt;

public class MyCloudLikeFragment extends net.alrebex.nhacso.slidingtab.CloudTabFragment {

    public static String TAG = MyCloudFragment.class.getName();
    private ScrollViewExt scrollView;
    private MyListView songList;

    private MyGridView playlistGrid;
    private MyGridView albumGrid;
    private MyListView videoList;
    private TextView songTab;
    private TextView playlistTab;
    private TextView albumTab;
    private TextView videoTab;

    private RelativeLayout noInternetLayout;

    private net.alrebex.nhacso.adapter.LikedSongAdapter songsAdapter;
    private net.alrebex.nhacso.adapter.AlbumHomeAdapter albumsAdapter;
    private net.alrebex.nhacso.adapter.VideoHomeAdapter videosAdapter;
    private net.alrebex.nhacso.adapter.PlaylistHomeAdapter playlistsAdapter;
    /**
     * Tab index in the pager, passed with every scroll callback so the receiver can tell which tab
     * scrolled.
     */
    int position;
    private RelativeLayout songSection;
    private LinearLayout videoSection;
    private LinearLayout albumSection;
    private LinearLayout playlistSection;
    private UserPlaylistApi likeLoader;
    /**
     * Created in loadLikes; onDestroyView hides it inside a try, since it stays null if loadLikes
     * never ran.
     */
    net.alrebex.nhacso.helper.LoadingHelper progressHelper;
    ArrayList<Album> songItems = new ArrayList<>();
    ArrayList<Playlist> playlistItems = new ArrayList<>();
    ArrayList<Video> videoItems = new ArrayList<>();
    ArrayList<Album> albumItems = new ArrayList<>();
    private Preferences sessionStore;


    public MyCloudLikeFragment() {
    }

    public MyCloudLikeFragment(int position) {
        this.position = position;
    }

    public static MyCloudLikeFragment newInstance(int position) {
        return new MyCloudLikeFragment(position);
    }

    /**
     * Looks up every view through getView(), so it must run after onCreateView. Because onResume
     * calls it, views are re-found and fresh listeners are attached on each resume.
     */
    private void initViews() {
        sessionStore = new Preferences(getActivity());
        noInternetLayout = getView().findViewById(R.id.layout_no_internet);
        scrollView = getView().findViewById(R.id.mycloud_like_scrollview);
        songList = getView().findViewById(R.id.liked_listview);
        playlistGrid = getView().findViewById(R.id.liked_gridview_playlist);
        albumGrid = getView().findViewById(R.id.liked_gridview_album);
        videoList = getView().findViewById(R.id.liked_gridview_video);
        songTab = getView().findViewById(R.id.tvlike_song);
        playlistTab = getView().findViewById(R.id.tvlike_playlist);
        albumTab = getView().findViewById(R.id.tvlike_album);
        videoTab = getView().findViewById(R.id.tvlike_video);
        songSection = getView().findViewById(R.id.rlMycloud_like_Song);
        videoSection = getView().findViewById(R.id.ln_video_like);
        albumSection = getView().findViewById(R.id.ln_album_like);
        playlistSection = getView().findViewById(R.id.ln_playlist_like);

        // Scroll changes go to the pager's shared listener, and each section title opens the full
        // screen for that item type.
        scrollView.setScrollViewListener(new LikeScrollListener(this));
        songTab.setOnClickListener(new ShowSongsClickListener(this));
        albumTab.setOnClickListener(new ShowAlbumsClickListener(this));
        videoTab.setOnClickListener(new ShowVideosClickListener(this));
        playlistTab.setOnClickListener(new ShowPlaylistsClickListener(this));
    }

    /**
     * Loads the likes once per app session: AppState.selectedPlaylist serves as the cache, so only
     * a call that finds it null starts a request, and every later call just rebinds.
     */
    final void loadLikes() {
        try {
            String token = sessionStore.getToken();
            likeLoader = new UserPlaylistApi();
            noInternetLayout.setVisibility(View.GONE);
            progressHelper = new net.alrebex.nhacso.helper.LoadingHelper(getActivity());
            // An empty token means no login, so the login dialog is shown; a null token throws
            // here and the outer catch swallows it.
            if (!token.equals("")) {
                if (AppState.selectedPlaylist == null) {
                    // An empty placeholder is stored before the request, so a second visibility
                    // call during loading does not start another one.
                    AppState.selectedPlaylist = new SearchTypesResponse();
                    try {
                        progressHelper.show();
                        // Requests the first page of 12 items for the stored user id; a
                        // non-numeric id makes parseInt throw into the catch below.
                        likeLoader.loadUserPlaylist(Integer.parseInt(AppState.settings.getId()), 12, 1);
                        // LikedLoadHandler takes the response, stores it in AppState and calls
                        // bindAdapters.
                        likeLoader.handler = new LikedLoadHandler(this);
                    } catch (Exception e) {
                        // Cleared again so the next visit retries the load instead of binding the
                        // empty placeholder.
                        AppState.selectedPlaylist = null;
                        try{
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                        }catch (Exception e2){}
                        progressHelper.hide();
                    }
                } else {
                    bindAdapters();
                }
            } else {
                net.alrebex.nhacso.utils.DialogHelper.showLoginDialog(getActivity());
            }
        }catch (Exception e){}
    }

    /**
     * Binds each of the four sections from AppState.selectedPlaylist: a non-empty list gets a new
     * adapter, an empty one hides its section, and nothing in this class shows a hidden section
     * again. Example: 3 songs and 0 videos show the song list and hide the video block. Any
     * exception, such as a null list, aborts the rest silently.
     */
    public void bindAdapters() {
        try {
            if (AppState.selectedPlaylist != null) {
                // The click listeners index into the same AppState lists given to the adapters
                // below, so positions line up.
                songList.setOnItemClickListener(new SongItemClickListener2(this));
                playlistGrid.setOnItemClickListener(new PlaylistItemClickListener2(this));
                albumGrid.setOnItemClickListener(new AlbumItemClickListener2(this));
                videoList.setOnItemClickListener(new VideoItemClickListener3(this));
                if (AppState.selectedPlaylist.getSong().size() > 0) {
                    songsAdapter = new net.alrebex.nhacso.adapter.LikedSongAdapter(getActivity(), AppState.selectedPlaylist.getSong());
                    songList.setAdapter(songsAdapter);
                    songsAdapter.notifyDataSetChanged();
                    songList.setScrollingCacheEnabled(false);
                }else{
                    songSection.setVisibility(View.GONE);
                }
                if (AppState.selectedPlaylist.getPlaylist().size() > 0) {
                    playlistsAdapter = new net.alrebex.nhacso.adapter.PlaylistHomeAdapter(getActivity(), AppState.selectedPlaylist.getPlaylist());
                    playlistGrid.setAdapter(playlistsAdapter);
                    playlistsAdapter.notifyDataSetChanged();
                    playlistGrid.setScrollingCacheEnabled(false);
                }else{
                    playlistSection.setVisibility(View.GONE);
                }
                if (AppState.selectedPlaylist.getAlbum().size() > 0) {
                    albumsAdapter = new net.alrebex.nhacso.adapter.AlbumHomeAdapter(getActivity(), AppState.selectedPlaylist.getAlbum());
                    albumGrid.setAdapter(albumsAdapter);
                    albumsAdapter.notifyDataSetChanged();
                    albumGrid.setScrollingCacheEnabled(false);
                }else{
                    albumSection.setVisibility(View.GONE);
                }
                if (AppState.selectedPlaylist.getVideo().size() > 0) {
                    videosAdapter = new net.alrebex.nhacso.adapter.VideoHomeAdapter(getActivity(), AppState.selectedPlaylist.getVideo());
                    videoList.setAdapter(videosAdapter);
                    videosAdapter.notifyDataSetChanged();
                    videoList.setScrollingCacheEnabled(false);
                }else{
                    videoSection.setVisibility(View.GONE);
                }
                // The scroll view is revealed only after binding, undoing the GONE set by the
                // offline branch.
                scrollView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onHeaderScroll(int offset, int headerY) {
        if (scrollView != null) {
            scrollView.scrollTo(0, headerY - offset);
            if (scrollListener != null)
                scrollListener.onScrollViewChanged(scrollView, 0, 0, 0, 0, position);
        }
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int position) {

    }

    @Override
    public void onScrollViewChanged(ScrollViewExt scrollView, int x, int y, int oldX, int oldY, int position) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View base = inflater.inflate(R.layout.fragment_mycloud_like, container, false);

        return base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try{
            progressHelper.hide();
        }catch (Exception e){}
    }

    @Override
    public void onResume() {
        // initViews runs before super.onResume, so views and listeners are rebuilt on every
        // resume.
        initViews();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if(AppUtils2.isNetworkConnected(getActivity())) {
                loadLikes();
            }else if (noInternetLayout != null) {
                scrollView.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
                noInternetLayout.setOnClickListener(new RetryClickListener(this));
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
