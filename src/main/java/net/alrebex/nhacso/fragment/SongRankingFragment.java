/*
 * Shows the song chart as a list backed by the shared AppState.searchResults list, which outlives
 * this fragment. When the view is created and that list is missing or empty, it shows the loading
 * dialog and requests the first page from a RankingLoader. Otherwise it rebuilds the adapter over
 * the entries already there. SongLoadHandler2 is installed as the loader's handler and
 * SongScrollListener is attached to the list, each given this fragment. They share loadSongs and
 * showSongs, and the loading flag is cleared on every redraw.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.app.Service;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.adapter.SongRankingAdapter;
import net.alrebex.nhacso.api.RankingLoader;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

public class SongRankingFragment extends Fragment {
    Activity activity;
    ListView listView;
    SongRankingAdapter adapter = null;
    LoadingHelper dialog;
    private RankingLoader loader;
    private int pageSize = 20;
    /**
     * Static and shared across instances, separate from the album chart's counter, so each chart
     * keeps its own page number.
     */
    public static int pageIndex = 1;
    View footerView;
    public boolean loading;

    ArrayList<Track> loadedSongs;

    public static SongRankingFragment newInstance() {
        return new SongRankingFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ranking_vietnam_song, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialog = new LoadingHelper(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.footer_layout, null, false);
        loader = new RankingLoader();
        // Overwrites the activity held in RankingLoader's static field, which every loader shares.
        RankingLoader.activity = activity;

        listView = (ListView) getView().findViewById(R.id.listViewSongRanking);
        // Reset so the first showSongs call binds a new adapter to this view's ListView.
        adapter = null;
        if (AppState.searchResults==null || AppState.searchResults.size() == 0) {
            AppState.searchResults = new ArrayList<>();
            // The dialog is shown only on this first-load path; a JSON error in loadSongs
            // dismisses it.
            dialog.show();
            loadSongs(null);
        } else {
            showSongs();
        }
        listView.setOnItemClickListener(new SongItemClickListener4(this));
        listView.setOnScrollListener(new SongScrollListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so an open loading dialog does not outlive the fragment.
        dialog.dismiss();
        listView = null;
        adapter = null;
        System.gc();
    }

    public void onDetach() {
        super.onDetach();
    }

    final void showSongs() {
        try {
            loading = false;
            // Once the adapter exists, a redraw is enough because it was built over
            // AppState.searchResults directly.
            if (adapter == null) {
                adapter = new SongRankingAdapter(activity, AppState.searchResults);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    public void loadSongs(ProgressBar pd) {
        try {
            // Requests page pageIndex with pageSize entries, 20 by default, starting at page 1.
            loader.loadSongRanking(pageIndex, pageSize, pd);
            // The handler is set only after the request has been started.
            loader.handler = new SongLoadHandler2(this);
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }
}
