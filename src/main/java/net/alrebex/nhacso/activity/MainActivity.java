/*
 * Hosts the app's main screen: a bottom menu that swaps section fragments into one container, a
 * playbar that reads from a bound music service, and a draggable video panel layered above both.
 * onCreate binds and starts the service, registers a connectivity receiver and a play receiver,
 * and picks the first fragment by network state. It then sets up push registration through Google
 * Play Services and wires the action bar, the status bar tint and the menu views. Many views and
 * helpers live in static fields that the static helpers here read, so those helpers work only
 * after onCreate has assigned them. Back presses, menu clicks and the back-arrow home button share
 * one fragment manager, and the back stack plus a two-second double-press rule decide when the
 * activity finishes.
 */
package net.alrebex.nhacso.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.pedrovgs.DraggablePanel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.File;
import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.DetailApi;
import net.alrebex.nhacso.api.DeviceLoginApi;
import net.alrebex.nhacso.api.RankingLoader;
import net.alrebex.nhacso.adapter.SearchAdapter;
import net.alrebex.nhacso.database.LocalDatabase;
import net.alrebex.nhacso.custom.StatusBarTinter;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.fragment.AlbumDetailFragment;
import net.alrebex.nhacso.fragment.ArtistFragment;
import net.alrebex.nhacso.fragment.ChartFragment;
import net.alrebex.nhacso.fragment.ClassifyListFragment;
import net.alrebex.nhacso.fragment.DiscoverHighlightFragment;
import net.alrebex.nhacso.fragment.DiscoverNewFragment;
import net.alrebex.nhacso.fragment.HomeFragment;
import net.alrebex.nhacso.fragment.MyCloudViewPagerFragment;
import net.alrebex.nhacso.fragment.PlaylistFragment;
import net.alrebex.nhacso.fragment.VideoDetailFragment;
import net.alrebex.nhacso.fragment.VideoFragment;
import net.alrebex.nhacso.fragment.VideoMainFragment;
import net.alrebex.nhacso.model2.Song;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.DialogHelper;
import net.alrebex.nhacso.utils.NetworkChangeReceiver;

import org.json.JSONException;

/**
 * Implements View.OnClickListener so the six bottom menu layouts can share onClick, which
 * dispatches on the clicked view's id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Listens for connectivity changes; registered in onCreate for CONNECTIVITY_ACTION and
     * unregistered in onDestroy.
     */
    BroadcastReceiver connectivityReceiver;
    TextView playbarSongName, playbarSingerName;
    ImageView downloadButton;
    RelativeLayout playbarLayout;
    ImageView playbarImage;

    /**
     * Static, and read by the static showVideoPanel to make the status bar transparent; assigned
     * in onCreate.
     */
    public static StatusBarTinter statusBarTinter;
    /**
     * Last dialog built by showSearchDialog; onBackPressed dismisses it whenever it is non-null,
     * and it is not cleared after dismissal.
     */
    public static Dialog searchDialog;
    private ProgressBar progressBar;
    private LinearLayout playbarNameLayout;
    private RankingLoader dataLoader;
    private LocalDatabase localDatabase;

    /**
     * Time in milliseconds of the last back press that showed the quit toast. It starts at 0, so
     * the first press at any realistic clock time shows the toast rather than finishing.
     */
    private static long lastBackPressTime;

    /**
     * Text view inside customTitleView, looked up again on every setTitle call.
     */
    private static TextView titleText;

    /**
     * Bottom menu layouts; updateMenuSelection marks exactly one of them as selected for each of
     * the six menu ids.
     */
    public static LinearLayout browserMenu, homeMenu, chartMenu, discoverMenu,
            cloudMenu, videoMenu;

    /**
     * Bound music service; openItem and updateProgress call it directly, so it must be set before
     * they run.
     */
    public static MusicService musicService;
    public static ImageView playButton, pauseButton, nextButton;

    /**
     * Labels under the menu items; the selected one is coloured title_red_ed1b34 and the other
     * five main_text_grey.
     */
    public static TextView homeLabel, browserLabel, chartLabel, discoverLabel,
            cloudLabel, videoLabel;
    private Preferences preferences;
    private DeviceLoginApi deviceRegistration;
    GoogleCloudMessaging gcmClient;

    private ArrayList<Track> songQueue = new ArrayList<Track>();

    /**
     * Panel that shows a video on top and its details below; found in the layout in onCreate and
     * rebuilt by showVideoPanel for each video.
     */
    public static DraggablePanel draggablePanel;

    /**
     * Dialog built in onCreate from handler_internet, with no title, a transparent background and
     * cancel disabled.
     */
    private Dialog internetDialog = null;

    /**
     * Shared by every static navigation helper and assigned in initFragments; until then those
     * helpers fail silently because their exceptions are swallowed.
     */
    public static FragmentManager fragmentManager;
    /**
     * Holds the most recent transaction; each helper overwrites it with a fresh one before use.
     */
    public static FragmentTransaction fragmentTransaction;

    public static Activity parentActivity;

    /**
     * Activity that openItem uses to start PlayerActivity; onCreate sets it to this.
     */
    public static Activity currentActivity;

    /**
     * Support action bar; the fragment helpers show it before each change, and showVideoPanel
     * hides it.
     */
    public static ActionBar actionBar;

    public static String homeTag = "home_tag";

    /**
     * serviceStarted gates startService in onCreate and gates postPlayerAction. homeAsUpShown is
     * true while the home button shows a back arrow, and it decides whether home pops the back
     * stack or opens the account flow.
     */
    public static boolean serviceStarted = false, homeAsUpShown = false,
            isSearchOpen = false;

    /**
     * Set by showVideoPanel and reset to false in onCreate; onBackPressed uses it to send the
     * press to the panel.
     */
    static boolean isPanelOpen = false;

    /**
     * Handler for the thread that created the activity, used to repost progressUpdater.
     */
    Handler handler = new Handler();

    /**
     * Songs loaded from LocalDatabase in onCreate, with savedIndex read from Preferences alongside
     * them.
     */
    ArrayList<Track> savedSongs = new ArrayList<>();

    int savedIndex = 0;

    public static String nullMarker = "null";

    public static String pendingUrl = null;

    /**
     * Push registration id; empty until getRegistrationId finds one stored for the current app
     * version.
     */
    String registrationId = "";

    /**
     * Passed to bindService in onCreate and to unbindService in onDestroy; both calls need the
     * same instance.
     */
    private ServiceConnection musicConnection = new MusicServiceConnection(this);

    /**
     * Posted on handler by updateProgress, 1000 ms after each update.
     */
    Runnable progressUpdater = new RefreshRunnable(this);

    /**
     * Pixels taken by the status bar plus the action bar when the status bar is translucent, else
     * 0; onCreate copies it to AppState.pageLimit.
     */
    public static int toolbarTopOffset = 0;

    /**
     * Inflated custom_title_view placed in the action bar; setTitle reads its R.id.mytext child,
     * so it must be inflated first.
     */
    private static View customTitleView;

    /**
     * Registered in onCreate for the "MESSAGE_PLAY" action and unregistered in onDestroy.
     */
    public BroadcastReceiver playReceiver = new DelayedReceiver(this);

    /**
     * Reads the status bar height through reflection. The internal dimen class's status_bar_height
     * field holds a resource id, which is parsed from its string form and resolved to pixels with
     * the given context's resources. Any failure along the way, such as a missing class or field,
     * is printed and leaves the result at 0.
     */
    public static int getStatusBarHeight(Context activity) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object r = c.newInstance();
            String get = c.getField("status_bar_height").get(r).toString();
            int resourceId = Integer.parseInt(get);
            result = activity.getResources().getDimensionPixelSize(resourceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Total device memory in bytes, as reported by ActivityManager.MemoryInfo.totalMem.
     */
    public static long getTotalMemory(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem;
    }

    /**
     * Saves the id together with the current version code, so getRegistrationId can tell when the
     * app has been updated since registration.
     */
    void storeRegistrationId(Context context, String regId) {
        int appVersion = getAppVersionCode(context);

        preferences.setRegistrationId(regId);
        preferences.setVersionCode(appVersion);
    }

    /**
     * Opens the item that an intent's data string points to. The type comes from the first path
     * segment and the id from the dot-split pieces, then DetailApi fetches the item with a
     * MainHandler attached. A null intent or an empty data string does nothing. Any exception,
     * including an out-of-range index on a short string, is printed and ignored.
     */
    private void handleIntentData(Intent intent) {
        if (intent != null) {
            try {
                String dataString = intent.getDataString();
                if ((dataString != null) && (!dataString.isEmpty())) {
                    String type = null;
                    // With a scheme and host, splitting at "/" gives the scheme with its colon at
                    // index 0, an empty string between the two slashes at 1 and the host at 2, so
                    // parts[3] is the first path segment. The checks run in order, so a segment
                    // containing both "nhac" and "album" counts as a song; if none matches, type
                    // stays null.
                    String[] parts = dataString.split("/");
                    if (parts[3].contains("nhac"))
                        type = "song";
                    else if (parts[3].contains("album"))
                        type = "album";
                    else if (parts[3].contains("playlist"))
                        type = "playlist";
                    else if (parts[3].contains("video"))
                        type = "video";

                    // The id is the third piece when the whole string is split at dots, that is,
                    // the text after the second dot up to any third one. Which text that is
                    // depends on how many dots the host holds.
                    String id = dataString.split("\\.")[2];
                    DetailApi detailApi = new DetailApi();
                    try {
                        detailApi.fetchDetail(type, id);
                        detailApi.handler = new MainHandler(this);
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception potato) {
                        potato.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the container content with newFragment, tagged by its class name, unless a fragment
     * of that class is already visible. Unlike replaceFragment it adds nothing to the back stack,
     * so Back will not return to the replaced fragment. Any exception, such as a null
     * fragmentManager before onCreate, is swallowed.
     */
    public static void showFragment(Fragment newFragment) {
        try {
            Fragment fragment = fragmentManager.findFragmentByTag(newFragment.getClass()
                    .getName());
            if (fragment == null || !fragment.isVisible()) {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, newFragment,
                        newFragment.getClass().getName());
                fragmentTransaction
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Shows the action bar in case showVideoPanel or onBackPressed hid it.
                actionBar.show();
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Needs customTitleView from onCreate; otherwise findViewById on null throws a
     * NullPointerException, which is not caught here. The regular typeface is applied again on
     * each call.
     */
    public static void setTitle(String title) {
        titleText = (TextView) customTitleView.findViewById(R.id.mytext);

        titleText.setTypeface(AppUtils.getRegularTypeface(titleText.getContext()
                .getAssets()));
        titleText.setText(title);
    }

    /**
     * Rebuilds the draggable panel for one video. The old views are removed, the top fragment
     * plays videoUrl and the bottom fragment shows videoId, then the panel is initialized and
     * maximized. Both arguments must be non-null; the non-short-circuit & evaluates both checks,
     * which have no side effects. Afterwards the status bar turns transparent, the action bar
     * hides and isPanelOpen is set, so Back acts on the panel.
     */
    public static void showVideoPanel(String videoUrl, String videoId) {
        if ((videoId != null) & (videoUrl != null)) {
            draggablePanel.removeAllViewsInLayout();
            draggablePanel.setFragmentManager(fragmentManager);
            draggablePanel.setTopFragment(VideoFragment.newInstance(videoUrl));
            draggablePanel.setBottomFragment(VideoDetailFragment.newInstance(videoId));
            draggablePanel.setXScaleFactor(1.7F);
            draggablePanel.setYScaleFactor(1.7F);
            draggablePanel.initializeView();
            draggablePanel.maximize();
            statusBarTinter.setTintDrawable(draggablePanel.getContext()
                    .getResources()
                    .getDrawable(android.R.color.transparent));
            isPanelOpen = true;
            actionBar.hide();
        }
    }

    /**
     * Routes an item by object type: artist, album and playlist open detail fragments on the back
     * stack, video opens the draggable panel, and song plays at once. A null song or an unknown
     * type does nothing. A null type throws a NullPointerException, since a switch on a null
     * String does.
     */
    void openItem(Song song) {
        if (song != null) {
            switch (song.getObjectType()) {
                case "artist":
                    replaceFragment(ArtistFragment.newInstance(song.getId()));
                    break;
                case "song": {
                    // Copies the song's fields into a new Track, hands the service a one-track
                    // playlist at index 0, and then starts PlayerActivity from currentActivity.
                    Track track = new Track();
                    track.setId(song.getId());
                    track.setName(song.getName());
                    track.setImageCover(song.getImageCover());
                    track.setMp3Url(song.getMp3Url());
                    track.setMp3UrlPlatinum(song.getMp3UrlPlatinum());
                    track.setUrlLossless(song.getUrlLossless());
                    track.setSingers(song.getSingers());
                    track.setIsDownload(song.getIsDownload());
                    track.setLinkShare(song.getLinkShare());
                    ArrayList<Track> tracks = new ArrayList<>();
                    tracks.add(track);
                    musicService.setPlaylist(tracks);
                    musicService.setCurrentIndex(0);
                    Intent intent = new Intent(currentActivity, PlayerActivity.class);
                    currentActivity.startActivity(intent);
                    break;
                }
                case "album":
                    replaceFragment(AlbumDetailFragment.newInstance(song.getId()));
                    break;
                case "video":
                    showVideoPanel(song.getVideoUrl(), song.getId());
                    break;
                case "playlist":
                    replaceFragment(PlaylistFragment.newInstance(song.getId()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the stored push id, or "" when none is stored or when it was stored under a
     * different version code. In the version-change case registration is restarted here.
     * preferences.getRegistrationId must not return null, since isEmpty is called on its result.
     */
    private String getRegistrationId(Context context) {

        String regId = preferences.getRegistrationId();

        if (regId.isEmpty()) {
            Log.i("Devlog", "Registration not found.");
            return "";
        }

        // Re-register if the app was updated since the id was stored
        int registeredVersion = preferences.getVersionCode();
        int currentVersion = getAppVersionCode(context);
        if (registeredVersion != currentVersion) {
            Log.i("DevLog", "App version changed.");
            registerInBackground();
            return "";
        }
        return regId;
    }

    /**
     * Sets the home button and the bottom menu for a section. The indicator is first reset to the
     * account icon. A viewId of 0 switches it to a back arrow with homeAsUpShown set, while any
     * non-zero id clears that flag. For each of the six menu ids, that menu is selected with a red
     * label and the other five are deselected and greyed; any other id changes only the home
     * button.
     */
    public static void updateMenuSelection(int viewId) {

        actionBar.setHomeAsUpIndicator(R.drawable.ic_user_white_20x20);
        actionBar.setHomeActionContentDescription(R.string.account);
        if (viewId != 0)
            homeAsUpShown = false;
        else {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_leftarrow_white_8x14);
            actionBar.setHomeActionContentDescription(0);

            homeAsUpShown = true;
        }
        switch (viewId) {
            case R.id.lnMenu_Home:
                browserMenu.setSelected(false);
                chartMenu.setSelected(false);
                cloudMenu.setSelected(false);
                discoverMenu.setSelected(false);
                homeMenu.setSelected(true);
                videoMenu.setSelected(false);

                videoLabel.setTextColor(videoLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                browserLabel.setTextColor(browserLabel.getContext()
                        .getResources()
                        .getColor(R.color.main_text_grey));
                chartLabel.setTextColor(chartLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                cloudLabel.setTextColor(cloudLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                discoverLabel.setTextColor(discoverLabel.getContext()
                        .getResources()
                        .getColor(R.color.main_text_grey));
                homeLabel.setTextColor(homeLabel.getContext().getResources()
                        .getColor(R.color.title_red_ed1b34));

                break;
            case R.id.lnMenu_Browser:
                browserMenu.setSelected(true);
                chartMenu.setSelected(false);
                cloudMenu.setSelected(false);
                discoverMenu.setSelected(false);
                homeMenu.setSelected(false);
                videoMenu.setSelected(false);

                videoLabel
                        .setTextColor(videoLabel.getContext()
                                .getResources()
                                .getColor(R.color.main_text_grey));
                browserLabel
                        .setTextColor(browserLabel.getContext()
                                .getResources()
                                .getColor(R.color.title_red_ed1b34));
                chartLabel.setTextColor(chartLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                cloudLabel.setTextColor(cloudLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                discoverLabel.setTextColor(discoverLabel
                        .getContext()
                        .getResources()
                        .getColor(R.color.main_text_grey));
                homeLabel.setTextColor(homeLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                break;
            case R.id.lnMenu_Video:
                browserMenu.setSelected(false);
                chartMenu.setSelected(false);
                cloudMenu.setSelected(false);
                discoverMenu.setSelected(false);
                homeMenu.setSelected(false);
                videoMenu.setSelected(true);

                videoLabel
                        .setTextColor(videoLabel.getContext()
                                .getResources()
                                .getColor(R.color.title_red_ed1b34));
                browserLabel.setTextColor(browserLabel.getContext()
                        .getResources()
                        .getColor(R.color.main_text_grey));
                chartLabel.setTextColor(chartLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                cloudLabel.setTextColor(cloudLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                discoverLabel.setTextColor(discoverLabel.getContext()
                        .getResources()
                        .getColor(R.color.main_text_grey));
                homeLabel.setTextColor(homeLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));

                break;
            case R.id.lnMenu_Chart:
                browserMenu.setSelected(false);
                chartMenu.setSelected(true);
                cloudMenu.setSelected(false);
                discoverMenu.setSelected(false);
                homeMenu.setSelected(false);
                videoMenu.setSelected(false);

                videoLabel.setTextColor(videoLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                browserLabel.setTextColor(browserLabel.getContext()
                        .getResources()
                        .getColor(R.color.main_text_grey));
                chartLabel.setTextColor(chartLabel.getContext().getResources()
                        .getColor(R.color.title_red_ed1b34));
                cloudLabel.setTextColor(cloudLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                discoverLabel.setTextColor(discoverLabel.getContext()
                        .getResources()
                        .getColor(R.color.main_text_grey));
                homeLabel.setTextColor(homeLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));

                break;
            case R.id.lnMenu_Discover:
                browserMenu.setSelected(false);
                chartMenu.setSelected(false);
                cloudMenu.setSelected(false);
                discoverMenu.setSelected(true);
                homeMenu.setSelected(false);
                videoMenu.setSelected(false);

                videoLabel.setTextColor(videoLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                browserLabel.setTextColor(browserLabel.getContext()
                        .getResources()
                        .getColor(R.color.main_text_grey));
                chartLabel.setTextColor(chartLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                cloudLabel.setTextColor(cloudLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                discoverLabel.setTextColor(discoverLabel
                        .getContext()
                        .getResources()
                        .getColor(R.color.title_red_ed1b34));
                homeLabel.setTextColor(homeLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));

                break;
            case R.id.lnMenu_Cloud:
                browserMenu.setSelected(false);
                chartMenu.setSelected(false);
                cloudMenu.setSelected(true);
                discoverMenu.setSelected(false);
                homeMenu.setSelected(false);
                videoMenu.setSelected(false);

                videoLabel.setTextColor(videoLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                browserLabel.setTextColor(browserLabel.getContext()
                        .getResources()
                        .getColor(R.color.main_text_grey));
                chartLabel.setTextColor(chartLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                cloudLabel.setTextColor(cloudLabel.getContext().getResources()
                        .getColor(R.color.title_red_ed1b34));
                discoverLabel.setTextColor(discoverLabel.getContext()
                        .getResources()
                        .getColor(R.color.main_text_grey));
                homeLabel.setTextColor(homeLabel.getContext().getResources()
                        .getColor(R.color.main_text_grey));
                break;
        }

    }

    /**
     * Same as replaceFragment, but it returns early when a fragment of the same class is already
     * visible, so tapping the current screen again adds no duplicate back-stack entry. Exceptions
     * are swallowed.
     */
    public static void showFragmentWithBackStack(Fragment fragment) {
        try {
            Fragment packagelist = fragmentManager.findFragmentByTag(fragment.getClass()
                    .getName());
            if (packagelist != null && packagelist.isVisible()) {
                return;
            }
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment, fragment.getClass()
                    .getName());
            fragmentTransaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.addToBackStack(null);
            actionBar.show();
            fragmentTransaction.commit();
        } catch (Exception e) {

        }

    }

    /**
     * Sends the push id with a device identifier: the telephony device id, or the secure
     * ANDROID_ID setting when that id is null.
     */
    void registerWithDeviceId(String regId) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        if (deviceId == null)
            deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        registerDevice(regId, deviceId);
    }

    /**
     * Starts a device login with DeviceLoginApi. If loginWithDevice throws a JSONException, it is
     * printed and GcmResultHandler is not attached.
     */
    private void registerDevice(String regId, String deviceId) {
        deviceRegistration = new DeviceLoginApi();
        try {
            deviceRegistration.loginWithDevice(deviceId, regId);
            deviceRegistration.handler = new GcmResultHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Version code of this package. The RuntimeException thrown on NameNotFoundException reaches
     * the callers, and neither getRegistrationId nor storeRegistrationId catches it.
     */
    private static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Replaces the container and adds the transaction to the back stack even when the same
     * fragment class is already visible; openItem uses it for detail screens. Exceptions are
     * swallowed.
     */
    public static void replaceFragment(Fragment fragment) {
        try {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment,
                    fragment.getClass().getName());
            fragmentTransaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.addToBackStack(null);
            actionBar.show();
            fragmentTransaction.commit();

        } catch (Exception e) {
        }
    }

    /**
     * Adds, rather than replaces, the first fragment: HomeFragment when connected, else
     * MyCloudViewPagerFragment. It also assigns the static fragmentManager, which every other
     * navigation helper needs.
     */
    private void initFragments() {
        try {
            fragmentManager = getSupportFragmentManager();

            fragmentTransaction = fragmentManager.beginTransaction();
            if (AppUtils2.isNetworkConnected((Context) this))
                fragmentTransaction.add(R.id.container_body, HomeFragment.newInstance(),
                        HomeFragment.TAG)
                        .commit();
            else
                fragmentTransaction.add(R.id.container_body,
                        MyCloudViewPagerFragment.newInstance(),
                        MyCloudViewPagerFragment.TAG)
                        .commit();

        } catch (Exception e) {
        }
    }

    /**
     * Must run after draggablePanel is found in onCreate; MainPlayerListener receives the panel's
     * drag events.
     */
    private void setupDraggablePanel() {
        draggablePanel.setDraggableListener(new MainPlayerListener(this));
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If it
     * doesn't, display a dialog that allows users to download the APK from the
     * Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                Log.i("DevLog", "This device is not supported.");
                finish();
            }
            // Both failure paths return false, so onCreate skips push setup; an unsupported device
            // also finishes the activity.
            return false;
        }
        return true;
    }

    /**
     * Runs GcmRegisterTask asynchronously with three null arguments.
     */
    private void registerInBackground() {
        new GcmRegisterTask(this).execute(new String[] { null, null, null });
    }

    /**
     * Runs on each resume. It clears the notification with AppState.notificationId and, while
     * isFirstRun is true, opens GcmIntentService.lastMessage. The flag is cleared before openItem,
     * so a failure while opening does not repeat on the next resume; a null lastMessage makes
     * openItem do nothing.
     */
    private void handleFirstRun() {

        AppUtils2.cancelNotification(getApplicationContext(), AppState.notificationId);

        if (preferences.isFirstRun()) {
            preferences.setFirstRun(false);
            openItem(GcmIntentService.lastMessage);
        }
    }

    /**
     * Updates the playbar progress and schedules the next update. While paused, position and
     * duration come from getSavedPosition and getDuration3; while playing, from
     * getCurrentPosition3 and getPlayerDuration. A failing call leaves its value at 0, so the bar
     * can show 0 of 0. When errorOccurred is set the bar is left unchanged.
     */
    public void updateProgress() {
        int i = 0;
        int j = 0;
        if (!musicService.errorOccurred) {
            try {
                if (!musicService.isPlaying3())
                    i = musicService.getSavedPosition();
                else
                    i = musicService.getCurrentPosition3();
            } catch (Exception e) {
            }

            try {
                if (!musicService.isPlaying3())
                    j = musicService.getDuration3();
                else
                    j = musicService.getPlayerDuration();
            } catch (Exception e) {
            }
            progressBar.setMax(j);

            progressBar.setProgress(i);
        }

        try {
            // Reposts progressUpdater 1000 ms later on handler, whether or not the service
            // reported an error.
            handler.postDelayed(progressUpdater, 1000L);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing until serviceStarted is true. Otherwise it posts a DelayedPlayerAction for
     * songIndex on a new Handler for the calling thread, to run after 1000 ms.
     */
    public void postPlayerAction(int songIndex) {
        if (!serviceStarted)
            return;

        Handler delayHandler = new Handler();

        DelayedPlayerAction delayedted = new DelayedPlayerAction(this, songIndex);
        delayHandler.postDelayed(delayedted, 1000);

    }

    /**
     * Shows the pause button and starts the progress loop while the service plays. Otherwise it
     * shows the play button and clears MusicService.needsRefresh. Any exception, such as a null
     * musicService, leaves the buttons as they were.
     */
    public void refreshPlaybar() {

        try {
            if (musicService.isPlaying3()) {
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                updateProgress();
            } else {
                MusicService.needsRefresh = false;

                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds and shows a search dialog from view_toolbar_search. A layout of -1 by -1 is
     * MATCH_PARENT in both directions, with bottom gravity and the keyboard forced visible.
     * SearchTextWatcher gets the suggestion list and its SearchAdapter, and SearchActionListener
     * gets the text field. Each call builds a new dialog and overwrites the static searchDialog.
     */
    public void showSearchDialog() {

        View view = getLayoutInflater().inflate(R.layout.view_toolbar_search, null);

        ImageView backImg = (ImageView) view.findViewById(R.id.img_tool_back);
        ImageView micButton = (ImageView) view.findViewById(R.id.img_tool_mic);
        EditText searchField = (EditText) view.findViewById(R.id.edt_tool_search);
        ListView suggestionList = (ListView) view.findViewById(R.id.list_search);

        searchField.setHint(getString(R.string.search_hint));

        searchDialog = new Dialog(this, R.style.MaterialSearch);
        searchDialog.setContentView(view);
        searchDialog.setCancelable(true);
        searchDialog.getWindow().setLayout(-1, -1);
        searchDialog.getWindow().setGravity(Gravity.BOTTOM);
        searchDialog.show();

        searchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        SearchAdapter searchAdapter = new SearchAdapter(this, 0);
        suggestionList.setVisibility(View.VISIBLE);
        suggestionList.setAdapter(searchAdapter);
        searchField.addTextChangedListener(new SearchTextWatcher(this, suggestionList,
                searchAdapter));
        searchField.setOnEditorActionListener(new SearchActionListener(this, searchField));

        backImg.setOnClickListener(new DismissClickListener(this));

        view.setOnClickListener(new CloseClickListener(this));

        micButton.setOnClickListener(new ClearTextClickListener(this, searchField));

    }

    /**
     * Delegates unchanged to AppCompatActivity; onCreateOptionsMenu inflates through it.
     */
    @Override
    public MenuInflater getMenuInflater() {
        return super.getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    /**
     * Handles Back in a fixed order. An open search dialog is dismissed first. An open video panel
     * then takes the press: in full screen it returns to portrait, leaves full screen, closes the
     * panel to the right and hides the action bar; otherwise it minimizes the panel. Otherwise,
     * when connected, the five top-level sections go back to Home, other screens pop the back
     * stack, and an empty stack leads to the logout dialog or the double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (searchDialog != null)
            searchDialog.dismiss();

        if (isPanelOpen) {
            if (VideoFragment.controller.getIsFullScreen()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                VideoFragment.controller.setFullScreen(false);
                draggablePanel.closeToRight();
                actionBar.hide();
            } else {
                draggablePanel.minimize();
            }
        } else if (AppUtils2.isNetworkConnected((Context) this)) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.container_body);
            if ((fragment instanceof ClassifyListFragment)
                    || (fragment instanceof VideoMainFragment)
                    || (fragment instanceof ChartFragment)
                    || (fragment instanceof DiscoverHighlightFragment)
                    || (fragment instanceof MyCloudViewPagerFragment)) {
                // onClick opens these sections without back-stack entries, so Back returns to Home
                // instead of leaving the app.
                showFragment(HomeFragment.newInstance());
            } else {
                if (fragmentManager.getBackStackEntryCount() == 0) {

                    try {
                        // A getVersionDialog value of 1 shows the logout dialog instead of the
                        // exit toast. If reading it throws, the catch below runs the double-press
                        // rule instead.
                        if (AppState.pagingState.getVersionDialog() == 1) {
                            DialogHelper.showLogoutDialog(this);
                        } else {
                            // Exits when this press falls within 2000 ms of the last toast. For
                            // example, with a toast at 10000 ms, a press at 11500 ms finishes
                            // because 12000 > 11500, while a press at 12500 ms shows the toast
                            // again and stores 12500.
                            if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
                                finish();
                            } else {
                                try {
                                    Toast.makeText(getBaseContext(),
                                            R.string.back_again_to_quit,
                                            Toast.LENGTH_SHORT)
                                            .show();
                                    lastBackPressTime = System.currentTimeMillis();
                                } catch (Exception e) {
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Same double-press rule as the normal path, used when reading the
                        // version-dialog flag throws.
                        if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
                            finish();
                        } else {

                            try {
                                Toast.makeText(getBaseContext(),
                                        R.string.back_again_to_quit, Toast.LENGTH_SHORT)
                                        .show();
                                lastBackPressTime = System.currentTimeMillis();
                            } catch (Exception ex) {
                            }
                        }
                    }
                } else {
                    // Pops one entry; the stack count was above zero on this branch.
                    fragmentManager.popBackStack();
                }
            }
        } else {
            try {
                Toast.makeText(this, getString(R.string.please_connect_internet),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            // Offline, Back skips fragment navigation: the connect toast shows on every press, and
            // the same 2000 ms rule decides whether to finish.
            if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
                finish();
            } else {
                try {
                    Toast.makeText(
                            getBaseContext(),
                            R.string.back_again_to_quit,
                            Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } catch (Exception ex) {
                }
            }
        }

    }

    /**
     * Handles the six bottom menu items. Every item except Cloud needs a connection: it highlights
     * the item, clears the back stack and shows its section with no back-stack entry, or shows a
     * connect toast when offline. In both cases DelayedDrawerClose runs 100 ms later. Cloud works
     * offline but needs a user token.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() != R.id.lnMenu_Cloud) {
            if (AppUtils2.isNetworkConnected((Context) this)) {
                updateMenuSelection(v.getId());
                // popBackStack only queues a pop, so getBackStackEntryCount stays the same during
                // the loop; one pop is queued for each entry, which empties the stack.
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                    fragmentManager.popBackStack();
                }
                switch (v.getId()) {
                    case R.id.lnMenu_Home:
                        showFragment(HomeFragment.newInstance());
                        break;
                    case R.id.lnMenu_Browser:
                        showFragment(ClassifyListFragment.newInstance());
                        break;
                    case R.id.lnMenu_Video:
                        showFragment(VideoMainFragment.newInstance());
                        break;
                    case R.id.lnMenu_Chart:
                        showFragment(ChartFragment.newInstance());
                        break;
                    case R.id.lnMenu_Discover:
                        // A non-blank pending tag in Preferences picks DiscoverHighlightFragment,
                        // else DiscoverNewFragment; null and whitespace-only tags both count as
                        // absent.
                        if ((preferences.getPendingTag() != null)
                                && (preferences.getPendingTag().trim().length() != 0))
                            showFragment(new DiscoverHighlightFragment());
                        else
                            showFragment(DiscoverNewFragment.newInstance());
                        break;
                    default:
                        break;
                }

            } else {
                try {
                    Toast.makeText(this, R.string.please_connect_internet,
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }

            new Handler().postDelayed(new DelayedDrawerClose(this), 100);
        } else if (!preferences.getUserToken().equals("")) {
            updateMenuSelection(v.getId());
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                fragmentManager.popBackStack();
            }
            showFragment(MyCloudViewPagerFragment.newInstance());
        } else {
            DialogHelper.showLoginDialog(this);
        }

    }

    /**
     * Sets up the screen in an order the later steps rely on. The layout comes first so
     * findViewById works. Then come service binding, receivers, preferences and stored songs, the
     * first fragment and push registration. The playbar, draggable panel, action bar, status bar,
     * and finally the menu views and listeners follow. The static helpers read the static fields
     * assigned here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isPanelOpen = false;
        AppUtils.sendScreenView(getApplication(), "MainActivity");

        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // downloadQuality ends as 1 on phones, whichever branch runs, and as 2 on tablets, which
        // also raise DiscoverNewFragment.pageSize to 150. Any exception leaves the earlier values.
        try {
            if (AppUtils2.formatSize(getTotalMemory(this)) >= AppState.defaultQuality)
                AppState.downloadQuality = 1;
            else
                AppState.downloadQuality = 1;
            if (AppUtils2.isTablet(this)) {
                AppState.downloadQuality = 2;
                DiscoverNewFragment.pageSize = 150;
            }
        } catch (Exception e) {
        }

        // Handles the launching intent's data; later intents arrive through onNewIntent.
        handleIntentData(getIntent());
        Intent serviceIntent = new Intent(this, MusicService.class);
        // BIND_IMPORTANT binds without auto-create, so startService also runs to create the
        // service while serviceStarted is false. That flag is static and outlives this activity
        // instance.
        bindService(serviceIntent, musicConnection, Context.BIND_IMPORTANT);
        if (!serviceStarted) {
            startService(serviceIntent);
        }
        // openItem starts PlayerActivity from this reference.
        currentActivity = this;

        // Creates the fixed storage directory if it is missing; a false result from mkdirs is
        // ignored.
        File audioFile = new File("/sdcard/nsdata/");
        if (!audioFile.exists()) {
            audioFile.mkdirs();
        }

        dataLoader = new RankingLoader();
        localDatabase = new LocalDatabase(this);
        connectivityReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        IntentFilter intentFilter = new IntentFilter("MESSAGE_PLAY");
        registerReceiver(playReceiver, intentFilter);

        // Must exist before getRegistrationId, onClick, onResume and onOptionsItemSelected run,
        // since they all read it.
        preferences = new Preferences(this);

        savedSongs = localDatabase.loadSongs();
        savedIndex = preferences.getSavedIndex();
        internetDialog = new Dialog(this);

        internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        internetDialog.setContentView(R.layout.handler_internet);
        internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        internetDialog.setCancelable(false);
        // Assigns the static fragmentManager and adds the first fragment before any menu click can
        // use them.
        initFragments();

        // Check device for Play Services APK.
        if (checkPlayServices()) {
            // A stored id for the current version is reused; an empty result, from no stored id or
            // a version change, starts background registration.
            gcmClient = GoogleCloudMessaging.getInstance(this);
            registrationId = getRegistrationId(this);

            if (registrationId.isEmpty()) {
                registerInBackground();
            }
        } else {
            Log.i("DevLog", "No valid Google Play Services APK found.");
        }

        playbarSingerName = (TextView) findViewById(R.id.playbar_songsingger);
        playbarSongName = (TextView) findViewById(R.id.playbar_songname);
        playButton = (ImageView) findViewById(R.id.playbar_play);
        pauseButton = (ImageView) findViewById(R.id.playbar_pause);
        playbarLayout = (RelativeLayout) findViewById(R.id.playbar_relative_play);
        nextButton = (ImageView) findViewById(R.id.playbar_nextsong);
        progressBar = (ProgressBar) findViewById(R.id.playbar_progressbar);
        playbarNameLayout = (LinearLayout) findViewById(R.id.playbar_layout_name);
        downloadButton = (ImageView) findViewById(R.id.playbar_download);

        playbarImage = (ImageView) findViewById(R.id.playbar_img);

        draggablePanel = ((DraggablePanel) findViewById(R.id.draggable_panel));

        setupDraggablePanel();

        playbarSongName.setTypeface(AppUtils.getBoldTypeface(getAssets()));
        playbarSingerName.setTypeface(AppUtils.getRegularTypeface(getAssets()));

        // The status bar height plus the resolved actionBarSize give toolbarTopOffset. For
        // example, a 72 px status bar and a 168 px action bar give 240 px on API 19 and later;
        // earlier versions keep 0, since the status bar is only made translucent from API 19.
        int statusBarHeight = getStatusBarHeight(this);
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    getResources().getDisplayMetrics());
        }

        actionBar = getSupportActionBar();
        actionBar.setShowHideAnimationEnabled(true);
        actionBar.setElevation(0);

        // Inflated with a null parent and centred with wrap-content params; setTitle later looks
        // up its text view.
        customTitleView = getLayoutInflater().inflate(R.layout.custom_title_view, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        actionBar.setCustomView(customTitleView, lp);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_user_white_20x20);
        actionBar.setHomeActionContentDescription(R.string.account);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            actionBar.setBackgroundDrawable(getResources().getDrawable(
                    R.color.ActionBarBackground));
            toolbarTopOffset = statusBarHeight + actionBarHeight;
        } else {

            actionBar
                    .setBackgroundDrawable(getResources().getDrawable(R.color.ActionBarBackground));

            toolbarTopOffset = 0;
        }

        AppState.pageLimit = toolbarTopOffset;
        // Colours the translucent status bar with statusMenuBackground; showVideoPanel later swaps
        // the tint to transparent.
        statusBarTinter = new StatusBarTinter(this);
        statusBarTinter.setEnabled(true);
        statusBarTinter.setTranslucent(true);
        statusBarTinter
                .setTintDrawable(getResources().getDrawable(R.color.statusMenuBackground));

        // These static views must be assigned before updateMenuSelection runs, and onClick calls
        // it.
        browserMenu = (LinearLayout) findViewById(R.id.lnMenu_Browser);
        homeMenu = (LinearLayout) findViewById(R.id.lnMenu_Home);
        chartMenu = (LinearLayout) findViewById(R.id.lnMenu_Chart);
        discoverMenu = (LinearLayout) findViewById(R.id.lnMenu_Discover);
        cloudMenu = (LinearLayout) findViewById(R.id.lnMenu_Cloud);
        videoMenu = (LinearLayout) findViewById(R.id.lnMenu_Video);

        homeLabel = (TextView) findViewById(R.id.tvMenu_Home);
        browserLabel = (TextView) findViewById(R.id.tvMenu_Browser);
        chartLabel = (TextView) findViewById(R.id.tvMenu_Chart);
        discoverLabel = (TextView) findViewById(R.id.tvMenu_Discover);
        cloudLabel = (TextView) findViewById(R.id.tvMenu_Cloud);
        videoLabel = (TextView) findViewById(R.id.tvMenu_Video);

        homeLabel.setTypeface(AppUtils.getRegularTypeface(getAssets()));
        browserLabel.setTypeface(AppUtils.getRegularTypeface(getAssets()));
        chartLabel.setTypeface(AppUtils.getRegularTypeface(getAssets()));
        discoverLabel.setTypeface(AppUtils.getRegularTypeface(getAssets()));
        cloudLabel.setTypeface(AppUtils.getRegularTypeface(getAssets()));
        videoLabel.setTypeface(AppUtils.getRegularTypeface(getAssets()));

        browserMenu.setOnClickListener(this);
        homeMenu.setOnClickListener(this);
        chartMenu.setOnClickListener(this);
        discoverMenu.setOnClickListener(this);
        cloudMenu.setOnClickListener(this);
        videoMenu.setOnClickListener(this);

        // Taps on the name area and the next button go to dedicated listener classes; the play and
        // pause buttons get no listener here.
        playbarNameLayout.setOnClickListener(new PlaybarClickListener(this));
        nextButton.setOnClickListener(new PlaybarNextClickListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be displayed.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * If super.onDestroy throws, the method returns before unbinding or unregistering. Unbinding,
     * which also resets AppState, sits in a separate try from receiver unregistration, so a
     * failure in one does not skip the other.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            return;
        }
        try {
            unbindService(musicConnection);
            AppState.resetState();
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(connectivityReceiver);
            unregisterReceiver(playReceiver);
        } catch (Exception e) {
        }

    }

    /**
     * Intents delivered to the running activity go through the same parsing as the launch intent;
     * getIntent keeps returning the original intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        handleIntentData(intent);
    }

    /**
     * Home and search are handled here and return true, while other items defer to the superclass.
     * The default label comes first in the source, but a switch matches case labels regardless of
     * their order.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            default:
                handled = super.onOptionsItemSelected(item);
                break;
            case android.R.id.home:
                // In account mode the home button needs a connection. No user token opens
                // LoginActivityNew, a true platinum flag in AppState.settings opens
                // PlatilumActivity, and anything else opens GiftCodeActivity. In back-arrow mode
                // it clears the flag and pops one back-stack entry.
                if (!homeAsUpShown) {
                    if (AppUtils2.isNetworkConnected((Context) this)) {
                        try {
                            if (preferences.getUserToken().equals("")) {
                                Intent loginIntent = new Intent(this, LoginActivityNew.class);
                                startActivity(loginIntent);

                            } else if ((AppState.settings != null)
                                    && (AppState.settings.getPlatinum() != null)
                                    && (AppState.settings.getPlatinum()
                                            .booleanValue())) {
                                startActivity(new Intent(this, PlatilumActivity.class));

                            } else {

                                startActivity(new Intent(this, GiftCodeActivity.class));

                            }
                        } catch (Exception ex) {
                        }
                    } else {
                        try {
                            Toast.makeText(this, R.string.please_connect_internet,
                                    Toast.LENGTH_SHORT)
                                    .show();
                        } catch (Exception ex) {
                        }
                    }
                    break;
                }
                homeAsUpShown = false;
                fragmentManager.popBackStack();
                break;
            // No break follows, but this is the last case, so control reaches the return with
            // handled still true.
            case R.id.action_search:
                showSearchDialog();
        }

        return handled;
    }

    /**
     * Rebuilds AppState.settings from the user token each time the screen returns, then does the
     * first-run and notification work. If parsing throws, the settings keep their previous value
     * and handleFirstRun is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            AppState.settings = AppUtils2.parseSettings(preferences.getUserToken());
            handleFirstRun();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to Google Analytics in matching pairs, tied to the
        // activity's visible lifetime.
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
