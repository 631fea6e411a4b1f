/*
 * Holds process-wide mutable state in static fields that screens, handlers and services read and
 * write directly. This state covers the user's settings, cached song, playlist and chart lists,
 * search keywords, quality choices and a shared Handler for connectivity events. Listeners in this
 * package append pages to playlists, clear playlists and albumList after a song is added, and read
 * settings.getId() as the user id. resetState() nulls most references, so anything read afterwards
 * must be reassigned first.
 */
package net.alrebex.nhacso.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.ArrayList;

import net.alrebex.nhacso.model.ArtistListResponse;
import net.alrebex.nhacso.model.CloudPlaylist;
import net.alrebex.nhacso.model.HomeResponse;
import net.alrebex.nhacso.model.SearchListResponse;
import net.alrebex.nhacso.model.SearchTypesResponse;
import net.alrebex.nhacso.model.StringPair;
import net.alrebex.nhacso.model.TvShowHomeResponse;
import net.alrebex.nhacso.model.VersionInfo;
import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.model2.Genre;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.model.RankingArtist;

import org.json.JSONArray;

/**
 * Global application state: settings, cached lists and shared handlers.
 */
public class AppState
{
	public static TvShowHomeResponse userInfo;
  public static JSONArray jsonCache;
  public static boolean isAppReady = false;
  public static int notificationId = 2356;
  public static String senderId = "YOUR_GCM_SENDER_ID";
  public static HomeResponse selectedItem = null;
  /**
   * Starts as an empty Voucher rather than null, so getId() can be called before settings are
   * loaded; resetState() sets it to null.
   */
  public static Voucher settings = new Voucher();
  public static SearchTypesResponse selectedPlaylist = null;
  public static boolean isVisible = false;
  public static ArrayList<Track> songQueue = null;
  /**
   * Filled page by page: LoadMoreHandler appends each new page, SongItemClickListener indexes it
   * by list position, and PlaylistAddHandler nulls it, together with albumList, after a successful
   * add so both are fetched again.
   */
  public static ArrayList<Playlist> playlists = null;
  public static ArrayList<CloudPlaylist> albumList = null;
  public static ArrayList<Track> pendingSongs = new ArrayList<>();
  public static ArrayList<Track> searchResults = null;
  public static ArrayList<Track> favoriteSongs = new ArrayList<>();
  public static ArrayList<Track> playlistSongs = new ArrayList<>();
  public static ArrayList<Album> artists = new ArrayList<>();
  public static ArrayList<Genre> genres = null;
  public static ArrayList<Video> videos = null;
  public static ArrayList<StringPair> artistList = null;
  public static VersionInfo pagingState = null;
  public static ArtistListResponse advertisement = null;
  public static String chartUsUrl = "http://static.example/images/app/chart_us_1.jpg";
  public static String chartKoreaUrl = "http://static.example/images/app/chart_korea_1.jpg";
  public static String chartVnUrl = "http://static.example/images/app/chart_vn_1.jpg";

  public static String currentKeyword = "";
  public static String lastKeyword = "";
  /**
   * Quality codes match the download handlers: 1 selects the plain mp3 URL, 2 the platinum mp3 URL
   * and 3 the lossless URL.
   */
  public static int defaultQuality = 2;
  public static int downloadQuality = 2;
  public static String storageLimit = "1000000";
  public static SearchListResponse mediaPlayer = null;
  public static ArrayList<Album> artistResults = null;
  public static ArrayList<Playlist> albumResults = null;
  public static ArrayList<RankingArtist> rankingArtists = null;
  public static ArrayList<Playlist> chartSongs = null;
  public static ArrayList<CloudPlaylist> chartAlbums = null;
  public static ArrayList<Playlist> history = new ArrayList<>();
  /**
   * Created when the class is first loaded, so it is bound to that thread's Looper;
   * NetworkChangeReceiver sends it a Message whose obj is a Boolean connectivity flag.
   */
  public static Handler networkHandler = new Handler();
  public static int pageLimit = 20;
  public static String highlightTag = "highlight";
  public static String pendingTitle = "";
  public static int position = 0;
  public static String searchQuery = "";
  public static ArrayList<String> keywords = new ArrayList<>();

  /**
   * Leaves genres, albumResults, chartAlbums, keywords and the primitive and String fields as they
   * are. After it runs, NetworkChangeReceiver stops posting, and settings, playlists and the other
   * nulled lists must be assigned again before code that dereferences them runs.
   */
  public static void resetState() {
    settings = null;
    selectedItem = null;
    selectedPlaylist = null;
    songQueue = null;
    playlists = null;
    albumList = null;
    pendingSongs = null;
    searchResults = null;
    favoriteSongs = null;
    playlistSongs = null;
    artists = null;
    videos = null;
    artistList = null;
    mediaPlayer = null;
    artistResults = null;
    rankingArtists = null;
    chartSongs = null;
    history = null;
    networkHandler = null;
  }

	/**
	 * Tries Wi-Fi first, then mobile, then whatever network is active, and returns true as soon as
	 * one reports isConnected(); it returns false only when all three are absent or disconnected.
	 */
	public static boolean isNetworkConnected(Context context)
	{
    boolean connected = false;
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((wifi != null) && (wifi.isConnected())) {
			connected = true;
		} else {
			NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if ((mobile != null) && (mobile.isConnected())) {
				connected = true;
			} else {
				NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
				if ((activeNetwork != null) && (activeNetwork.isConnected()))
					return true;
			}
		}

		return connected;
	}
}
