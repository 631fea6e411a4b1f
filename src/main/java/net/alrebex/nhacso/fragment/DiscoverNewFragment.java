/*
 * Lets the user pick discover tags across up to three swipeable pages, then saves the choice for
 * DiscoverHighlightFragment. Setup loads the genre list into AppState.genres, either from the
 * cache or through ListFetcher and TagLoadHandler. distributeTags splits that list into firstTags,
 * secondTags and thirdTags, and DiscoverPagerAdapter hands each list to one page fragment. The
 * static titleView shows the total playlist count and, when tapped, saves the "all" marker. The
 * floating button calls saveAndExit, which gathers the selections each page fragment writes into
 * AppState.jsonCache. Both paths clear AppState.chartSongs and go back, so the highlight screen
 * loads again.
 */
package net.alrebex.nhacso.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.api.ListFetcher;
import net.alrebex.nhacso.api.VersionChecker;
import net.alrebex.nhacso.custom.CircleIndicator;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.floating.FloatingActionButton;
import net.alrebex.nhacso.model2.Genre;
import net.alrebex.nhacso.tagview.Tag;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class DiscoverNewFragment extends Fragment {
    private ListFetcher tagRequest;

    LoadingHelper controller;
    private AsyncTask<String, String, List<Tag>> tagTask;

    Preferences store;
    JSONArray selectedTags;

    /**
     * Number of filled tag pages, from 0 to 3; distributeTags sets it and
     * DiscoverPagerAdapter.getCount returns it.
     */
    int pageCount = 0;
    ArrayList<Genre> firstTags = new ArrayList<>();
    ArrayList<Genre> secondTags = new ArrayList<>();
    ArrayList<Genre> thirdTags = new ArrayList<>();

    ViewPager pager;
    DiscoverPagerAdapter pagerAdapter;
    CircleIndicator indicator;

    private TextView chooseTagText;
    /**
     * Static so that AllDiscoverClickListener and AllPlaylistCountHandler can update it; it is
     * reassigned in every onViewCreated.
     */
    public static TextView titleView;
    private FloatingActionButton fabTab;
    private RelativeLayout rootLayout;

    /**
     * Number of genres requested from ListFetcher; distributeTags puts 15 tags on each page when
     * this is 45 and 50 tags on each page otherwise.
     */
    public static int pageSize = 45;
    public static boolean selectedAll = false;

    public DiscoverNewFragment() {
    }

    public static DiscoverNewFragment newInstance() {
        DiscoverNewFragment fragment = new DiscoverNewFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_discover_new_test, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.setTitle(getString(R.string.nav_item_discover));

        selectedTags = new JSONArray();
        store = new Preferences(getActivity());
        // The cache is reset first, so a parse failure below leaves an empty array instead of an
        // older selection.
        AppState.jsonCache = new JSONArray();
        titleView = (TextView) getView().findViewById(R.id.btn_all_discover);
        try {
            AppState.jsonCache = new JSONArray(store.readJson());
            // Marks the title as selected when the saved selection starts with
            // AppState.storageLimit, which is the "all" choice.
            if (AppState.jsonCache.length() > 0 && AppState.jsonCache.getString(0).equalsIgnoreCase(AppState.storageLimit)) {
                titleView.setSelected(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }

        // setupViews runs only while this instance has no pager adapter.
        if (pagerAdapter == null) {
            setupViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.hide();
        if (tagTask != null) {
            tagTask.cancel(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        controller.hide();
    }

    @Override
    public void onDetach() {
        if (tagTask != null) {
            tagTask.cancel(true);
        }

        controller.hide();

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.setTitle(getString(R.string.nav_item_discover));
        MainActivity.updateMenuSelection(R.id.lnMenu_Discover);
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.hide();
    }

    private void setupViews() {
        // Shows the action bar after 500 ms, then builds the title, the pager and the click
        // handlers.
        new Handler().postDelayed(new DiscoverShowFabRunnable(this), 500);

        controller = new LoadingHelper(getActivity());

        fabTab = (FloatingActionButton) getView().findViewById(R.id.fab_tab);

        titleView.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));

        try {
            // When no paging state is cached, it is fetched, and AllPlaylistCountHandler fills in
            // the title later; the check below only sets the title from a state that is already
            // cached.
            if (AppState.pagingState == null) {
                loadPlaylistInfo();
            }
            if (AppState.pagingState != null && AppState.pagingState.getTotalPlaylist() != null && AppState.pagingState.getTotalPlaylist() != "null") {
                // Example: a total of "1500" is shown as "1,500"; a count that is not a number
                // throws NumberFormatException, which is caught below and leaves the title
                // unchanged.
                titleView.setText(String.format(getString(R.string.all_playlist), NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(AppState.pagingState.getTotalPlaylist()))));
            }
        } catch (NumberFormatException e) {

        } catch (Exception e) {
            Log.d("locale", e.toString());
        }

        chooseTagText = (TextView) getView().findViewById(R.id.tvDiscover_choose_tag);
        indicator = (CircleIndicator) getView().findViewById(R.id.indicator_default);
        pager = (ViewPager) getView().findViewById(R.id.pager);

        chooseTagText.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        tagRequest = new ListFetcher();
        // With cached genres the pager is built at once; otherwise an empty list is put in place
        // and the loading indicator stays until TagLoadHandler builds the pager.
        if (AppState.genres != null && AppState.genres.size() != 0) {
            distributeTags();
            pagerAdapter = new DiscoverPagerAdapter(this, getChildFragmentManager());
            pager.setAdapter(pagerAdapter);
            indicator.setViewPager(pager);
        } else {
            AppState.genres = new ArrayList<Genre>();
            controller.show();

            loadTags();
        }

        rootLayout = (RelativeLayout) getView().findViewById(R.id.rlDiscover_root_content);
        rootLayout.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);

        titleView.setOnClickListener(new AllDiscoverClickListener(this));
        fabTab.setOnClickListener(new ChooseTagClickListener(this));
    }

    /**
     * Rebuilds AppState.jsonCache through the static saveSelectedTags of all three page fragments.
     * It writes the cache to Preferences and clears chartSongs only when the cache is non-empty,
     * so an empty selection keeps the earlier saved tags and playlists. The static tagView
     * references are cleared before going back.
     */
    final void saveAndExit() {
        AppState.jsonCache = new JSONArray();
        TagSelectionFragment.saveSelectedTags();
        SlideTagFragment.saveSelectedTags();
        SlideTagPickerFragment.saveSelectedTags();

        if (AppState.jsonCache.length() > 0) {
            store.writeJson(AppState.jsonCache.toString());
            AppState.chartSongs = null;
        }
        TagSelectionFragment.tagView = null;
        SlideTagFragment.tagView = null;
        SlideTagPickerFragment.tagView = null;
        getActivity().onBackPressed();
    }

    private void loadPlaylistInfo() {
        VersionChecker versionChecker = null;
        try {
            versionChecker = new VersionChecker();
            versionChecker.checkVersion(null);
            versionChecker.handler = new AllPlaylistCountHandler(this);
        } catch (JSONException e) {

        }
    }

    /**
     * Requests the first page of pageSize genres, with TagLoadHandler receiving the reply; on a
     * JSONException the loading indicator is hidden here.
     */
    private void loadTags() {
        try {
            tagRequest.fetch(1, pageSize);
            tagRequest.handler = new TagLoadHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            controller.hide();
        }
    }

    /**
     * Walks AppState.genres in order and fills the three lists by index range. With pageSize 45,
     * indexes 0–14 go to page one, 15–29 to page two, 30–44 to page three, and later indexes are
     * ignored. Example: 20 genres give 15 on page one, 5 on page two and pageCount 2. A null entry
     * ends the walk at once and keeps the tags already placed. The lists are appended to, not
     * cleared.
     */
    final void distributeTags() {
        if (pageSize == 45) {
            // 3 pages
            for (int i = 0; i < AppState.genres.size(); i++) {
                if (i >= 0 && i < 15) {
                    if (AppState.genres.get(i) == null)
                        return;
                    pageCount = 1;
                    firstTags.add(AppState.genres.get(i));
                } else if (i >= 15 && i < 30) {
                    if (AppState.genres.get(i) == null)
                        return;
                    pageCount = 2;
                    secondTags.add(AppState.genres.get(i));
                } else if (i >= 30 && i < 45) {
                    if (AppState.genres.get(i) == null)
                        return;
                    pageCount = 3;
                    thirdTags.add(AppState.genres.get(i));
                }
            }
        } else {
            for (int i = 0; i < AppState.genres.size(); i++) {
                if (i >= 0 && i < 50) {
                    if (AppState.genres.get(i) == null)
                        return;
                    pageCount = 1;
                    firstTags.add(AppState.genres.get(i));
                } else if (i >= 50 && i < 100) {
                    if (AppState.genres.get(i) == null)
                        return;
                    pageCount = 2;
                    secondTags.add(AppState.genres.get(i));
                } else if (i >= 100 && i < 150) {
                    if (AppState.genres.get(i) == null)
                        return;
                    pageCount = 3;
                    thirdTags.add(AppState.genres.get(i));
                }
            }
        }
        // Keeps all pageCount pages alive off screen instead of letting the pager destroy pages
        // that are far away.
        pager.setOffscreenPageLimit(pageCount);
    }
}
