/*
 * Shows a four-tab personal area: a row of tab buttons above a body container that holds one child
 * fragment at a time. onCreateView binds the tab labels, indicator bars and buttons, and loads the
 * stored user settings. onViewCreated then sizes the top area from the physical screen size,
 * schedules the action bar reveal and opens the first tab. Each tab click goes through onClick to
 * showTab, which recolors every indicator and label and swaps the body fragment. showTab uses the
 * views bound in onCreateView, so it cannot run before that.
 */
package net.alrebex.nhacso.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.slidingtab.CloudTabFragment;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;


public class MyCloudFragment extends Fragment implements View.OnClickListener {

    public static String TAG = MyCloudFragment.class.getName();
    /**
     * Static, so all instances share it; loadUserData sets it from the parsed settings id, and it
     * keeps its previous value when parsing fails.
     */
    public static int cloudCount;
    private TextView songLabel, playlistLabel, singerLabel, cloudLabel;
    private LinearLayout songTab, playlistTab, singerTab, cloudTab;
    private RelativeLayout topCloudLayout;
    private View songIndicator, playlistIndicator, singerIndicator, cloudIndicator;
    private Preferences prefs;

    /**
     * Selects tab index 0 to 3. The chosen tab gets the red indicator and red label, and the other
     * three get the dark indicator and white label. A new fragment for that tab then replaces
     * whatever is in the body container. For example, showTab(2) builds MyCloudSingerFragment and
     * colors only the singer bar and label red.
     */
    private void showTab(int index) {
        CloudTabFragment tabFragment = null;
        switch (index) {
            case 0:
                tabFragment = new CloudSongFragment();
                songIndicator.setBackgroundColor(Color.parseColor("#ef1b39"));
                playlistIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                singerIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                cloudIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                songLabel.setTextColor(Color.parseColor("#ef1b39"));
                playlistLabel.setTextColor(Color.parseColor("#ffffff"));
                singerLabel.setTextColor(Color.parseColor("#ffffff"));
                cloudLabel.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                tabFragment = new MyCloudPlaylistFragment();
                songIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                playlistIndicator.setBackgroundColor(Color.parseColor("#ef1b39"));
                singerIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                cloudIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                songLabel.setTextColor(Color.parseColor("#ffffff"));
                playlistLabel.setTextColor(Color.parseColor("#ef1b39"));
                singerLabel.setTextColor(Color.parseColor("#ffffff"));
                cloudLabel.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                tabFragment = new MyCloudSingerFragment();
                songIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                playlistIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                singerIndicator.setBackgroundColor(Color.parseColor("#ef1b39"));
                cloudIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                songLabel.setTextColor(Color.parseColor("#ffffff"));
                playlistLabel.setTextColor(Color.parseColor("#ffffff"));
                singerLabel.setTextColor(Color.parseColor("#ef1b39"));
                cloudLabel.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 3:
                tabFragment = new MyCloudLikeFragment();
                songIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                playlistIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                singerIndicator.setBackgroundColor(Color.parseColor("#1f1f1f"));
                cloudIndicator.setBackgroundColor(Color.parseColor("#ef1b39"));
                songLabel.setTextColor(Color.parseColor("#ffffff"));
                playlistLabel.setTextColor(Color.parseColor("#ffffff"));
                singerLabel.setTextColor(Color.parseColor("#ffffff"));
                cloudLabel.setTextColor(Color.parseColor("#ef1b39"));
                break;
            // Other indices change no colors and leave tabFragment null.
            default:
                break;
        }
        // Every call builds a fresh fragment, so a tab's contents start from a new instance on
        // each switch; an IllegalArgumentException from the transaction is swallowed.
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container_body_my_cloud, tabFragment);
            transaction.commit();
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Reads the stored settings JSON, parses it into AppState.settings and turns its id into
     * cloudCount. Any failure is printed and leaves cloudCount unchanged, though AppState.settings
     * is already replaced if only the id fails to parse.
     */
    public void loadUserData() {
        String jsonStr = this.prefs.getSettings();
        // When nothing is stored, neither AppState.settings nor cloudCount is touched.
        if (!jsonStr.equals("")) {

            try {
                AppState.settings = AppUtils2.parseSettings(jsonStr);
                cloudCount = Integer.parseInt(AppState.settings.getId());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps each tab button id to its tab index; unknown ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.ln_mycloud_song:
                showTab(0);
                return;
            case R.id.ln_mycloud_playlist:
                showTab(1);
                return;
            case R.id.ln_mycloud_singer:
                showTab(2);
                return;
            // This case has no body, so control leaves the switch and reaches showTab(3) below;
            // every other case returns before that point.
            case R.id.ln_mycloud_cloud:
        }
        showTab(3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycloud, container, false);
        this.prefs = new Preferences(getActivity());
        songLabel = (TextView) view.findViewById(R.id.tv_songs_mycloud);
        playlistLabel = (TextView) view.findViewById(R.id.tv_playlist_mycloud);
        singerLabel = (TextView) view.findViewById(R.id.tv_singer_mycloud);
        cloudLabel = (TextView) view.findViewById(R.id.tv_cloud_mycloud);
        songTab = (LinearLayout) view.findViewById(R.id.ln_mycloud_song);
        playlistTab = (LinearLayout) view.findViewById(R.id.ln_mycloud_playlist);
        singerTab = (LinearLayout) view.findViewById(R.id.ln_mycloud_singer);
        cloudTab = (LinearLayout) view.findViewById(R.id.ln_mycloud_cloud);
        topCloudLayout = (RelativeLayout) view.findViewById(R.id.layout_top_cloud);
        songIndicator = view.findViewById(R.id.img_mycloud_song);
        playlistIndicator = view.findViewById(R.id.img_mycloud_playlist);
        singerIndicator = view.findViewById(R.id.img_mycloud_singer);
        cloudIndicator = view.findViewById(R.id.img_mycloud_cloud);
        // Settings are reloaded every time the view is created.
        loadUserData();
        this.songTab.setOnClickListener(this);
        this.playlistTab.setOnClickListener(this);
        this.singerTab.setOnClickListener(this);
        this.cloudTab.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * On each resume, marks the cloud entry in the main menu as selected and hides the soft
     * keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.updateMenuSelection(R.id.lnMenu_Cloud);
        AppUtils2.hideKeyboard(getActivity(), getView());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards the setup below, which reads layout views from the created view.
        if (getView() != null) {
            AppUtils.sendScreenView(getActivity().getApplication(), "MyCloudFragment");
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // -2 is WRAP_CONTENT for both sides; the height is overwritten below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            // Pixels divided by dots per inch give physical inches; an int divided by a float
            // yields a float.
            float heightInches = metrics.heightPixels / metrics.ydpi;
            float widthInches = metrics.widthPixels / metrics.xdpi;
            float heightSquared = heightInches * heightInches;
            float widthSquared = widthInches * widthInches;
            // Diagonal by Pythagoras. For example, 1080x1920 pixels at 480 dpi on both axes give
            // 2.25 and 4.0 inches, and sqrt(5.0625 + 16) ≈ 4.59. That is below 6.5, so the top
            // area gets 1920 / 4 = 480 pixels.
            double diagonal = Math.sqrt(heightSquared + widthSquared);
            // Screens of 6.5 inches diagonal or more get a taller top area
            if (diagonal >= 6.5D) {
                // Integer division drops any fraction of a pixel.
                params.height = (metrics.heightPixels / 3);
            } else {
                params.height = (metrics.heightPixels / 4);
            }
            topCloudLayout.setLayoutParams(params);
            ((LinearLayout) view.findViewById(R.id.lnMyCloud_root_content)).setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
            // Shows the action bar again 500 ms later on the main thread's looper.
            new Handler().postDelayed(new ShowProgressRunnable(this), 500L);
            // Opens the song tab every time the view is created.
            showTab(0);
        }
    }
}
