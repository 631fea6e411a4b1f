/*
 * Shows an artist screen as four tabs. It requests the artist detail by artistId, and once the
 * reply is in artistDetail, showArtist builds a four-page pager over it with a sliding tab strip.
 * If this instance still holds artistDetail when its view is rebuilt, the pager is rebuilt from it
 * without a new request. ArtistVideosFragment reads artistId from this fragment as its parent.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.HomePagerAdapter2;
import net.alrebex.nhacso.api.ArtistDetailApi;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model.ArtistDetailResponse;
import net.alrebex.nhacso.slidingtab.SlidingTabLayout;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

public class ArtistFragment extends Fragment {
    /**
     * Read by ArtistVideosFragment through getParentFragment and parsed there as an int.
     */
    String artistId;
    ArtistDetailResponse artistDetail;
    LoadingHelper progressHelper;
    /**
     * Matches the four tab titles built in showArtist.
     */
    private int tabCount = 4;
    private ArtistDetailApi artistDetailApi;
    private HomePagerAdapter2 pagerAdapter;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    public static ArtistFragment newInstance(String id) {
        return new ArtistFragment(id);
    }

    public ArtistFragment() {
    }

    public ArtistFragment(String id) {
        artistId = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the id, since recreation goes through the no-arg constructor.
        if (savedInstanceState != null) {
            artistId = savedInstanceState.getString("artistId");
        }
        AppUtils.sendScreenView(getActivity().getApplication(), "ArtistFragment");
        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.lnArtist_root_content);
        rootLayout.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        viewPager = (ViewPager) view.findViewById(R.id.viewPagerArtist);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.slidingTabLayoutArtist);
        progressHelper = new LoadingHelper(getActivity());
        if (artistDetail == null) {
            loadArtist();
        } else {
            showArtist();
        }
    }

    /**
     * Shows the indicator, sends the request and installs the reply handler; a JSONException logs
     * and hides the indicator.
     */
    private void loadArtist() {
        try {
            progressHelper.show();
            artistDetailApi = new ArtistDetailApi();
            artistDetailApi.fetchArtistDetail(artistId);
            artistDetailApi.handler = new ArtistDetailHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            progressHelper.hide();
        }
    }

    /**
     * Needs artistDetail set; the title changes only when the reply carries artist info.
     */
    final void showArtist() {
        if (artistDetail.getInfoArtist() != null) {
            MainActivity.setTitle(Html.fromHtml(artistDetail.getInfoArtist().getName()).toString());
        }
        CharSequence[] tabTitles = {getString(R.string.artist_tab_info), getString(R.string.artist_tab_songs),
                getString(R.string.artist_tab_albums), getString(R.string.artist_tab_videos)};
        pagerAdapter = new HomePagerAdapter2(getChildFragmentManager(), tabTitles, tabCount, artistDetail);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all four pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(tabCount - 1);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager, getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("artistId", artistId);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.updateMenuSelection(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onViewCreated having created progressHelper.
        progressHelper.hide();
    }
}
