/*
 * Shows a tab listing singers, grouped under one-character section headers. When the tab becomes
 * visible and a network connection exists, loadSingers checks the stored device id and then runs
 * setup. setup either builds sections straight from AppState.advertisement or asks AlbumListApi
 * for a page, with SingerLoadHandler handling the reply. buildSections fills the shared
 * sectionRanges, sectionIndex and songs fields and binds the adapter. onCreateView must run before
 * loading, because it sets listView, session and noInternetLayout.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.adapter.CloudSingerAdapter;
import net.alrebex.nhacso.adapter.ListItem;
import net.alrebex.nhacso.adapter.SectionHeaderItem;
import net.alrebex.nhacso.api.AlbumListApi;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model.ArtistListResponse;
import net.alrebex.nhacso.model2.ArtistItem;
import net.alrebex.nhacso.slidingtab.CloudTabFragment;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.DialogHelper;
import net.alrebex.nhacso.utils.ScrollViewExt;

import org.json.JSONException;

public class MyCloudSingerFragment extends CloudTabFragment {
    public static String TAG = MyCloudSingerFragment.class.getName();
    private CloudSingerAdapter adapter;
    private Preferences session;
    LoadingHelper loader;
    private AlbumListApi singerRequest;
    /**
     * Each entry is {upper-cased title, first item index, last item index} into the adapter's item
     * list, and each range includes its header row.
     */
    private List<Object[]> sectionRanges = new ArrayList<Object[]>();
    /**
     * Maps each section title, as first seen rather than upper-cased, to the index of its header
     * row.
     */
    private HashMap<String, Integer> sectionIndex = new HashMap<String, Integer>();
    /**
     * Kept parallel to the adapter's items: an empty ArtistItem sits at each header's position.
     */
    private ArrayList<ArtistItem> songs = new ArrayList<ArtistItem>();
    private RelativeLayout noInternetLayout;
    ListView listView;
    int topOffset;

    /**
     * Leaves topOffset at 0; newInstance is the way to pass an offset.
     */
    public MyCloudSingerFragment() {

    }

    public static MyCloudSingerFragment newInstance(int offset) {
        MyCloudSingerFragment myFragment = new MyCloudSingerFragment(offset);
        return myFragment;
    }

    public MyCloudSingerFragment(int offset) {
        topOffset = offset;
    }

    @Override
    public void onHeaderScroll(int verticalOffset, int direction) {
        if (listView != null) {
            // Position 0 is the placeholder header added in onCreateView. The list is pinned to
            // the header offset whenever that offset is nonzero or the header is still on screen.
            if (verticalOffset != 0 || listView.getFirstVisiblePosition() < 1) {
                listView.setSelectionFromTop(0, verticalOffset);
            }
        }
    }

    @Override
    public void onListScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int topOffset) {

    }

    @Override
    public void onScrollViewChanged(ScrollViewExt scrollView, int l, int t, int oldl, int oldt, int offset) {

    }

    private void setup() {
        singerRequest = new AlbumListApi();
        loader = new LoadingHelper(getActivity());
        adapter = new CloudSingerAdapter(getActivity());

        // The touch listener is installed only when the pager reports a pre-Honeycomb device,
        // while the scroll listener is always installed.
        if (MyCloudViewPagerFragment.isPreHoneycomb)
        listView.setOnTouchListener(new SingerTouchListener(this));
        listView.setOnScrollListener(new SingerScrollListener(this));
// Non-empty cached data is shown at once with no request; otherwise the settings id is parsed and
// used as the first argument of the album request.
if(AppState.advertisement!= null && AppState.advertisement.getData().size() != 0)
    buildSections(AppState.advertisement);
        else
        loadPage(AppState.settings.getId());
    }

    private void loadPage(String limit) {
        try {
            loader.show();
            int count = Integer.parseInt(limit);
            singerRequest.loadAlbums(count, 50, 1);
            singerRequest.handler = new SingerLoadHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure the spinner is dismissed, so it is not left showing.
            loader.dismiss();
        }
    }


    void buildSections(ArtistListResponse artistListResponse) {
        // Populate ArrayList section and labels
        try {

            List<ListItem> itemList = new ArrayList<>();
            String lastSectionTitle = null;
            int position = 0;
            Pattern pattern = Pattern.compile("[0-9]");
            for (ArtistItem item : artistListResponse.getData()) {
                // The title is the name's first character, and any single digit collapses to "#".
                // For example, "5 Dong" and "9X" share one "#" section.
                String sectionTitle = item.getName().substring(0, 1);
                Matcher matcher = pattern.matcher(sectionTitle);
                if (matcher.matches()) sectionTitle = "#";
                // Add section here
                if (lastSectionTitle != null
                        && !sectionTitle.equals(lastSectionTitle)) {
                    Object[] section = {
                            lastSectionTitle.toUpperCase(Locale.UK),
                            position,
                            itemList.size() - 1 };
                    sectionRanges.add(section);
                    position = itemList.size();
                }


                // Also true for the first item, whose lastSectionTitle is null. A title that
                // returns after a different one gets a second header and overwrites its
                // sectionIndex entry.
                if (!sectionTitle.equals(lastSectionTitle)) {
                    itemList.add(new SectionHeaderItem(sectionTitle));
                    ArtistItem tmpSection = new ArtistItem();
                    songs.add(tmpSection);
                    sectionIndex.put(sectionTitle, position);
                }


                lastSectionTitle = sectionTitle;
                itemList.add(item);
                songs.add(item);
            }
            // Closes the last open section. In the example, header B at 3 and Bao at 4 give
            // {"B",3,4}; an empty list adds nothing.
            if (lastSectionTitle != null) {
                Object[] section = {
                        lastSectionTitle.toUpperCase(Locale.UK),
                        position,
                        itemList.size() - 1 };
                sectionRanges.add(section);
            }
            adapter.setItems(itemList);
            listView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }


    final void loadSingers() {
        try {
            String deviceId = session.getDeviceId();
            // Hides the offline panel before trying again, so a retry clears it.
            noInternetLayout.setVisibility(View.GONE);
            // An empty device id shows the login dialog instead of loading.
            if (!deviceId.equals("")) {
                setup();
            } else {
                DialogHelper.showLoginDialog(getActivity());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.mycloud_singer_fragment,
                container, false);
        session = new Preferences(getActivity());

        listView = (ListView) layout.findViewById(R.id.list);
        View viewHeader = inflater.inflate(R.layout.view_header_placeholder_singer, listView, false);
        listView.addHeaderView(viewHeader);
        noInternetLayout = (RelativeLayout) layout.findViewById(R.id.layout_no_internet);
        return layout;
    }

    @Override
    public void onDestroy() {
        try {
            // If setup never ran, loader is null; the exception is caught, so super.onDestroy
            // still runs.
            loader.dismiss();
            adapter = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Loading starts on every visible-hint call while online, not only the first one.
            if(AppUtils2.isNetworkConnected(getActivity()))
                loadSingers();
            else if (noInternetLayout != null) {
                noInternetLayout.setVisibility(View.VISIBLE);
                // Tapping the offline panel goes through SingerRetryClickListener, which holds a
                // reference to this fragment.
                noInternetLayout.setOnClickListener(new SingerRetryClickListener(this));

            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
