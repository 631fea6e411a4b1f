/*
 * Static song actions: a popup menu for one track, single and batch downloads, a download-quality
 * menu for lists and albums, and an add-to-playlist dialog that loads the user's playlists page by
 * page. Menu options depend on a stored phone id (empty means no login) and on
 * AppState.settings.getPlatinum. A download either goes through UserSongSubmitter, whose handler
 * then takes over, or is started directly with DownloadLauncher and appended to
 * DLService.downloadQueue. The playlist dialog, list view, adapter, page number, loading flag and
 * UserListApi sit in static fields. showAddToPlaylistDialog therefore has to run before
 * loadPlaylists, refreshPlaylistAdapter or the error path of addSongsToPlaylist use them.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.adapter.PlaylistRowAdapter;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.api.PlaylistSongsApi;
import net.alrebex.nhacso.api.UserListApi;
import net.alrebex.nhacso.api.UserSongSubmitter;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.service.DLService;

import org.json.JSONException;

public class SongActions {
    /**
     * refreshPlaylistAdapter resets this to false after a page of playlists is bound.
     */
    public static boolean isLoading = false;
    /**
     * Copied into each track that downloadSong or downloadSongs handles, as its on-cloud or
     * on-device source.
     */
    public static String downloadSource = "ondevice";
    static View footerView;
    static Dialog playlistDialog;
    static ArrayList<Playlist> playlistItems;
    static PlaylistRowAdapter playlistAdapter;
    static ListView playlistListView;
    static Activity currentActivity;
    public static boolean isPending = false;
    /**
     * The page of playlists loadPlaylists asks for. showAddToPlaylistDialog resets it to 1 when
     * there is no cached playlist list.
     */
    static int pageNumber = 1;
    static boolean isOffline = false;
    private static Preferences preferences;
    private static PlaylistSongsApi playlistSongsApi;
    private static UserListApi userListApi;

    public static void showSongMenu(final Activity activity, final View view, final Track track, final boolean shouldUpdate) {
        currentActivity = activity;
        PopupMenu popup = new PopupMenu(activity, view);
        final String songURL = track.getMp3Url();
        final String songURLPlat = track.getMp3UrlPlatinum();
        final String songURLLoss = track.getUrlLossless();
        final String songID = track.getId();
        final String songName = track.getName();
        final String singerName = track.getSingerNames();
        final String authorThumbURL = track.getImageCover();
        final String linkShare = track.getLinkShare();

        // Check preferences

        preferences = new Preferences(activity);
        String phoneId = preferences.getPhoneId();

        // An empty phone id means the user is not logged in, so only the login dialog appears and
        // no menu is shown.
        if (phoneId.equals("")) {
            DialogHelper.showLoginDialog(activity);

        } else {


            // Reflection finds the popup's private mPopup helper and calls setForceShowIcon(false)
            // on it. If the field or method does not exist, the exception is printed and the menu
            // keeps its default icon handling.
            try {
                Field[] fields = popup.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(popup);
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                .getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod(
                                "setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, false);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Items are switched on and off by index below, so those positions must match the item
            // order in R.menu.download.
            popup.getMenuInflater().inflate(R.menu.download, popup.getMenu());

            // A missing settings object is treated like a non-platinum user: items 1 and 2 are
            // disabled, and item 0 is too when the track's download flag contains "1".
            if (AppState.settings == null) {
                popup.getMenu().getItem(1).setEnabled(false);
                popup.getMenu().getItem(2).setEnabled(false);
                if (track.getIsDownload().contains("1")) {
                    popup.getMenu().getItem(0).setEnabled(false);
                }
            } else {
                if (AppState.settings.getPlatinum() == null || !AppState.settings.getPlatinum()) {
                    popup.getMenu().getItem(1).setEnabled(false);
                    popup.getMenu().getItem(2).setEnabled(false);
                    if (track.getIsDownload().contains("1")) {
                        popup.getMenu().getItem(0).setEnabled(false);
                    }
                } else {
                    // For platinum users, items 1 and 2 stay unless the track lacks the platinum
                    // or lossless URL, in which case the item is hidden instead of disabled.
                    if (songURLPlat == null || songURLPlat.length() == 0 || songURLPlat == "null") {
                        popup.getMenu().getItem(1).setVisible(false);
                    }
                    if (songURLLoss == null || songURLLoss.length() == 0 || songURLLoss == "null") {
                        popup.getMenu().getItem(2).setVisible(false);
                    }
                }
            }

            if(!isOffline)
            {
                popup.getMenu().getItem(4).setEnabled(true);
            }
            else
            {
                popup.getMenu().getItem(4).setEnabled(false);
            }

            // Item 3 is hidden while a search is open. The flag is cleared below once the listener
            // is set, so it affects only the first menu shown after a search opens.
            if (MainActivity.isSearchOpen)
                popup.getMenu().getItem(3).setVisible(false);

            popup.setOnMenuItemClickListener(new SongMenuListener(activity, songURL, activity, songName, songID, singerName, authorThumbURL, linkShare, shouldUpdate, songURLPlat, songURLLoss, track, track));
            MainActivity.isSearchOpen = false;
            popup.show();
        }
    }


    public static void downloadSong(Activity activity, String trackLink, String name, String id, String artista, String imageCover, String linkShare, String extension, int quality, boolean addToQueue) {
        // The local file is named by song id and extension under nsdata on external storage; id 42
        // with "mp3" gives .../nsdata/42.mp3. The new Track points at that path and stores the
        // quality as its type.
        String path = Environment.getExternalStorageDirectory().toString() + "/nsdata/" + id + "." + extension;
        Track track = new Track();
        track.setId(id);
        track.setMp3Url(path);
        track.setName(name);
        track.setSinger(artista);
        track.setImageCover(imageCover);
        track.setLinkShare(linkShare);
        track.setType(String.valueOf(quality));
        track.setOnCloudDeviceSrc(downloadSource);
        File fileTemp = new File(path);

        DataLoader db = new DataLoader(activity);

        // When not queueing, the song is first submitted for the user through UserSongSubmitter,
        // and DownloadHandler is given the file, database, track and loader; this branch starts no
        // download itself. Both id and AppState.settings.getId() must parse as ints and settings
        // must be non-null, and any exception only hides the loader.
        if (!addToQueue) {
            UserSongSubmitter submitter = new UserSongSubmitter();
            LoadingHelper loader = new LoadingHelper(activity);
            try {
                loader.showLoading();
                ArrayList<Integer> array = new ArrayList<Integer>();
                array.add(Integer.parseInt(id));
                submitter.submitSongs(Integer.parseInt(AppState.settings.getId()), array, quality, null, activity);
                submitter.handler = new DownloadHandler(fileTemp, db, id, activity, name, trackLink, track, extension, loader);
            } catch (Exception e) {
                loader.hideLoading();
            }
        } else {
            // A song counts as downloaded only if both the file and a database row exist.
            // Otherwise whichever of the two remains is removed before the download starts again.
            if (fileTemp.exists() && db.countBySongId(id) > 0) {
                try {
                    Toast.makeText(activity, "Bài hát " + name + " đã được download", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }
            } else {
                if (fileTemp.exists()) {
                    fileTemp.delete();
                }
                if (db.countBySongId(id) > 0) {
                    db.deleteSong(Integer.valueOf(id));
                }
                DownloadLauncher.startDownloadToDefaultPath(activity, trackLink, track, extension);
            }
            // The track is queued in both cases, even when it was already downloaded.
            DLService.downloadQueue.add(track);
        }
    }

    /**
     * Only logged-in platinum users get the menu; everyone else sees the platinum_user toast.
     * isAlbum decides whether the album menu or the list menu is inflated.
     */
    public static void showDownloadMenu(Activity activity, View view, ArrayList<Track> tempDownload, boolean isAlbum, boolean isBatch) {
        preferences = new Preferences(activity);
        String phoneId = preferences.getPhoneId();

        if (phoneId.equals("")) {
            try {
                Toast.makeText(activity, R.string.platinum_user, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else {
            if (AppState.settings != null && AppState.settings.getPlatinum() != null && AppState.settings.getPlatinum()) {
                PopupMenu popup = new PopupMenu(activity, view);

                try {
                    Field[] fields = popup.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popup);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                    .getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod(
                                    "setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, false);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isAlbum) {
                    popup.getMenuInflater().inflate(R.menu.download_album, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.download_list, popup.getMenu());
                }

                // One track without a URL hides that option for the whole list, so item 1 or 2
                // stays only if every track has a platinum or lossless URL. An empty list keeps
                // both items.
                for (int i = 0; i < tempDownload.size(); i++) {
                    if (tempDownload.get(i).getMp3UrlPlatinum() == null || tempDownload.get(i).getMp3UrlPlatinum().length() == 0 || tempDownload.get(i).getMp3UrlPlatinum() == "null") {
                        popup.getMenu().getItem(1).setVisible(false);
                    }
                    if (tempDownload.get(i).getUrlLossless() == null || tempDownload.get(i).getUrlLossless().length() == 0 || tempDownload.get(i).getUrlLossless() == "null") {
                        popup.getMenu().getItem(2).setVisible(false);
                    }
                }

                popup.setOnMenuItemClickListener(new DownloadMenuListener(activity, activity, tempDownload, isBatch));
                popup.show();

            } else {
                try {
                    Toast.makeText(activity, R.string.platinum_user, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        }
    }

    public static void downloadSongs(Activity activity, ArrayList<Track> tempDownload, String extension, int quality,
                                     boolean addToQueue) {
        // Each track gets the current downloadSource before either branch uses it.
        for (int i = 0; i < tempDownload.size(); i++) {
            tempDownload.get(i).setOnCloudDeviceSrc(downloadSource);
        }
        DataLoader db = new DataLoader(activity);
        // This is the same submit-first path as in downloadSong, with every track id sent in one
        // request and BatchDownloadHandler taking over. A null pointer or any other exception only
        // hides the loader.
        if (!addToQueue) {
            UserSongSubmitter submitter = new UserSongSubmitter();
            LoadingHelper loader = new LoadingHelper(activity);
            try {
                loader.showLoading();
                ArrayList<Integer> array = new ArrayList<Integer>();
                for (int i = 0; i < tempDownload.size(); i++) {
                    array.add(Integer.parseInt(tempDownload.get(i).getId()));
                }
                submitter.submitSongs(Integer.parseInt(AppState.settings.getId()), array, quality, null, activity);
                submitter.handler = new BatchDownloadHandler(tempDownload, quality, extension, db, activity, loader);
            } catch (NullPointerException e) {
                loader.hideLoading();
            } catch (Exception e) {
                loader.hideLoading();
            }
        } else {
            for (int i = 0; i < tempDownload.size(); i++) {
                String path = Environment.getExternalStorageDirectory().toString() + "/nsdata/" + tempDownload.get(i).getId() + "." + extension;
                File fileTemp = new File(path);
                if (fileTemp.exists() && db.countBySongId(tempDownload.get(i).getId()) > 0) {
                    try {
                        Toast.makeText(activity, "Bài hát " + tempDownload.get(i).getName() + " đã được download", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {

                    }
                } else {
                    if (fileTemp.exists()) {
                        fileTemp.delete();
                    }
                    if (db.countBySongId(tempDownload.get(i).getId()) > 0) {
                        db.deleteSong(Integer.valueOf(tempDownload.get(i).getId()));
                    }
                    // The quality picks the source URL: 1 uses getMp3Url, 2 getMp3UrlPlatinum and
                    // 3 getUrlLossless. Any other value starts no download, but the track is still
                    // pointed at the local path and queued.
                    switch (quality) {
                        case 1:
                            DownloadLauncher.startDownloadToDefaultPath(activity, tempDownload.get(i).getMp3Url(), tempDownload.get(i), extension);
                            tempDownload.get(i).setType(String.valueOf(quality));
                            break;
                        case 2:
                            DownloadLauncher.startDownloadToDefaultPath(activity, tempDownload.get(i).getMp3UrlPlatinum(), tempDownload.get(i), extension);
                            tempDownload.get(i).setType(String.valueOf(quality));
                            break;
                        case 3:
                            DownloadLauncher.startDownloadToDefaultPath(activity, tempDownload.get(i).getUrlLossless(), tempDownload.get(i), extension);
                            tempDownload.get(i).setType(String.valueOf(quality));
                            break;
                    }
                    // The remote URL is replaced with the local path only after the switch,
                    // because case 1 reads getMp3Url as its download source.
                    tempDownload.get(i).setMp3Url(path);
                }
                DLService.downloadQueue.add(tempDownload.get(i));
            }
        }
    }

    /**
     * Requests page pageNumber of the user's playlists, 20 per page, with LoadMoreHandler as the
     * handler. userListApi must already exist, since showAddToPlaylistDialog creates it. phoneID
     * must parse as an int, and only JSONException is caught here.
     */
    public static void loadPlaylists(String phoneID, Activity activity) {
        try {
            int id = Integer.parseInt(phoneID);
            userListApi.fetchUserList(id, pageNumber, 20);
            userListApi.handler = new LoadMoreHandler(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void addSongsToPlaylist(String id, String idSong, Context context, ArrayList<Track> tracks) {
        // The loader goes to PlaylistAddHandler. If a JSONException occurs, it is hidden here
        // together with playlistDialog, which needs showAddToPlaylistDialog to have created that
        // dialog.
        final LoadingHelper loadingHelper = new LoadingHelper(context);
        loadingHelper.showLoading();
        playlistSongsApi = new PlaylistSongsApi();
        try {
            playlistSongsApi.addSongs(id, idSong, tracks);
            playlistSongsApi.handler = new PlaylistAddHandler(loadingHelper, context);
        } catch (JSONException e) {
            e.printStackTrace();
            loadingHelper.hideLoading();
            playlistDialog.hide();
        }
    }

    public static void showAddToPlaylistDialog(Activity activity, ArrayList<Track> tracks) {
        // Each call builds a new dialog and points the static dialog, list view and footer fields
        // at it.
        playlistDialog = new Dialog(activity);
        playlistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        playlistDialog.setContentView(R.layout.dialog_add_song_playlist);
        playlistDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        playlistDialog.getWindow().setDimAmount(0.0f);

        playlistListView = (ListView) playlistDialog.findViewById(R.id.lvListPlaylistUser);
        TextView tv = (TextView) playlistDialog.findViewById(R.id.tv1_dialog);
        tv.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));

        TextView textView = (TextView) playlistDialog.findViewById(R.id.btn_dialog_create);
        textView.setOnClickListener(new PlaylistOpenListener(tracks));

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.footer_layout, null, false);

        userListApi = new UserListApi();

        // A null AppState.playlists means nothing is cached: an empty list is created, paging
        // starts again at 1 and the first page is fetched. A cached list is bound right away with
        // no request. AppState.settings must be non-null here.
        if (AppState.playlists == null) {
            AppState.playlists = new ArrayList<>();
            pageNumber = 1;
            loadPlaylists(AppState.settings.getId(), activity);
        } else {
            refreshPlaylistAdapter(activity);
        }


        playlistListView.setOnItemClickListener(new SongItemClickListener(activity, tracks));
        playlistListView.setOnScrollListener(new EndlessScrollListener(activity));

        TextView textView4 = (TextView) playlistDialog.findViewById(R.id.btn_dialog_cancel);
        textView4.setOnClickListener(new DismissClickListener2());

        playlistDialog.setOnDismissListener(new DialogDismissListener());
        playlistDialog.show();
    }

    /**
     * The first call creates the adapter over AppState.playlists and sets it on playlistListView;
     * later calls only notify that same adapter. Any exception is logged.
     */
    static void refreshPlaylistAdapter(Context context) {
        try {
            isLoading = false;
            if (playlistAdapter == null) {
                playlistAdapter = new PlaylistRowAdapter(context, AppState.playlists);
                playlistListView.setAdapter(playlistAdapter);
            } else {
                playlistAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("Taiiiiiiiiiiiii", e.toString());
        }
    }
}
