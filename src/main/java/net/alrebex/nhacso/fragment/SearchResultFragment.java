/*
 * Runs a search for a keyword and shows the results in six tabs. On each view creation it
 * publishes the keyword in AppState.searchQuery and resets the tab fragments' shared page counters
 * to 2. It then sends the first page of the search, 20 items, unless this instance already holds
 * searchResult. The reply reaches SearchResultHandler, and showResult builds the pager over the
 * result and keyword.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.HomePagerAdapter;
import net.alrebex.nhacso.api.SongSearchApi;
import net.alrebex.nhacso.model.SearchAllResponse;
import net.alrebex.nhacso.slidingtab.SlidingTabLayout;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

public class SearchResultFragment extends Fragment {
    /**
     * Six titles, matching tabCount.
     */
    private final CharSequence[] tabTitles = {"TẤT CẢ", "BÀI HÁT", "PLAYLIST", "ALBUM", "VIDEO", "CA SỸ"};
    private int tabCount = 6;
    private int pageSize = 20;
    String keyword = "";
    SearchAllResponse searchResult;
    private SongSearchApi searchApi;
    private HomePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    ProgressBar progressBar;

    public static SearchResultFragment newInstance(String keyword) {
        return new SearchResultFragment(keyword);
    }

    public SearchResultFragment() {
    }

    public SearchResultFragment(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString("keyword");
        }
        MainActivity.setTitle(keyword);
        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.layout_search_result);
        rootLayout.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        viewPager = (ViewPager) view.findViewById(R.id.viewPagerSearch);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.slidingTabLayoutSearch);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar_search);
        AppState.searchQuery = keyword;
        // Static counters shared by every instance of those fragments; resetting them makes paging
        // for this keyword continue after the first page fetched here.
        SearchSongFragment.page = 2;
        PagingController.page = 2;
        SearchAlbumFragment.page = 2;
        SearchVideoFragment.currentPage = 2;
        SearchArtistFragment.page = 2;
        if (searchResult == null) {
            search();
        } else {
            showResult();
        }
    }

    private void search() {
        // Without a network only a toast is shown, any failure showing it is swallowed, and no
        // pager is built.
        if (!AppUtils2.isNetworkConnected(getActivity())) {
            try {
                Toast.makeText(getActivity(), getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        searchApi = new SongSearchApi();
        try {
            // Page 1 with pageSize items; progressBar is handed to the API as well.
            searchApi.search(getActivity(), keyword, 1, pageSize, progressBar);
            searchApi.handler = new SearchResultHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    final void showResult() {
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), tabTitles, tabCount, searchResult, keyword);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 keeps all six tabs alive.
        viewPager.setOffscreenPageLimit(tabCount - 1);
        tabLayout.setViewPager(viewPager, getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment searches the same keyword and shows it as the title.
        outState.putString("keyword", keyword);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
