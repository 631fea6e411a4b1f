/*
 * Lists artist search results and fetches further pages when the list is scrolled to its end.
 * setupViews shows any artists passed in, or requests page 1 when there are none. loadArtists asks
 * SearchApi for 20 artists and attaches a SearchArtistHandler, which appends the results, calls
 * showArtists and increments the static page. The loading flag gates onScroll: it is set before
 * each request, cleared by showArtists, and left set by the handler when a page comes back empty,
 * which stops further paging.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.SearchArtistAdapter2;
import net.alrebex.nhacso.api.SearchApi;
import net.alrebex.nhacso.model2.ArtistItem;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

public class SearchArtistFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    ArrayList<ArtistItem> fetchedArtists;
    ArrayList<ArtistItem> artists;
    String query = "";
    /**
     * Static, so it is shared by every instance and reset to 2 by SearchResultFragment for each
     * new search. A value of 1 means the first page requested by setupViews has not yet arrived.
     */
    static int page = 2;
    public boolean loading;
    private SearchArtistAdapter2 adapter;
    private ListView listView;
    ProgressBar progressBar;
    private SearchApi loader;

    public SearchArtistFragment() {
    }

    public SearchArtistFragment(ArrayList<ArtistItem> artists, String query) {
        this.artists = artists;
        this.query = query;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_artist, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        loader = new SearchApi();
        listView = (ListView) getView().findViewById(R.id.listSearch_Artist);
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_artist_search_more);
        // Drops any adapter tied to a previous view, so that showArtists attaches a fresh one.
        adapter = null;
        if (artists == null) {
            artists = new ArrayList<ArtistItem>();
        }
        // Setting page to 1 stops onScroll from issuing a second request for the page that is
        // already being fetched here.
        if (artists.size() == 0) {
            page = 1;
            loadArtists(query, 1);
        } else {
            showArtists();
        }
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    final void showArtists() {
        // The adapter wraps the artists list itself, so later pages appended to that list only
        // need a notify.
        if (adapter == null) {
            adapter = new SearchArtistAdapter2(getActivity(), artists);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        loading = false;
    }

    final void loadArtists(String query, int page) {
        try {
            loader.search(getActivity(), query, "artists", 20, page);
            loader.handler = new SearchArtistHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last row is visible, for example first 15 + visible 5 >= total 20. An
        // empty list (0 + 0 >= 0) also passes on its first callback.
        if (!loading && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            // While page is 1, only the flag is set; showArtists clears it when the first page
            // arrives, and the handler then moves page to 2.
            if (page != 1) {
                loadArtists(query, page);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils2.hideKeyboard(getActivity(), getView());
        // Positions index the same artists list that the adapter displays.
        MainActivity.showFragmentWithBackStack(ArtistFragment.newInstance(artists.get(position).getId()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
