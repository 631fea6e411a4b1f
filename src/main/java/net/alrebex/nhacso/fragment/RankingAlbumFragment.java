/*
 * Shows the album chart as a list backed by the shared AppState.artists list, which outlives this
 * fragment. When the view is created, it requests the first page from a RankingLoader if that list
 * is missing or empty. If the list already holds entries, it rebuilds the adapter over them
 * without a request. AlbumLoadHandler is installed as the loader's handler and
 * AlbumScrollListener2 is attached to the list, and both are given this fragment. They share the
 * loadAlbums and showAlbums entry points, and the loading flag is cleared whenever the list is
 * redrawn.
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
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.AlbumRankingAdapter;
import net.alrebex.nhacso.api.RankingLoader;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

public class RankingAlbumFragment extends Fragment {
    Activity activity;
    ListView listView;
    AlbumRankingAdapter adapter = null;
    LoadingHelper dialog;
    private RankingLoader loader;
    private int pageSize = 20;
    /**
     * Static, so the page number is shared by every instance and survives the fragment being
     * recreated; it is passed unchanged to each load request.
     */
    public static int pageIndex = 1;
    View footerView;
    public boolean loading;

    ArrayList<Album> loadedAlbums;

    public static RankingAlbumFragment newInstance() {
        return new RankingAlbumFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_ranking_vietnam_album, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialog = new LoadingHelper(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the footer is not attached to any layout at this point.
        footerView = inflater.inflate(R.layout.footer_layout, null, false);
        loader = new RankingLoader();
        // Static field: every RankingLoader sees the activity of whichever fragment set it last.
        RankingLoader.activity = activity;

        listView = (ListView) getView().findViewById(R.id.listViewAlbumRanking);
        // Cleared so showAlbums builds a new adapter for this new ListView instead of notifying
        // one bound to an old view.
        adapter = null;
        // A missing or empty list means nothing has been fetched yet, so a fresh list is installed
        // before the request starts.
        if (AppState.artists==null || AppState.artists.size() == 0) {
            AppState.artists = new ArrayList<>();
            loadAlbums(null);
        } else {
            showAlbums();
        }
        listView.setOnItemClickListener(new AlbumItemClickListener4(this));
        listView.setOnScrollListener(new AlbumScrollListener2(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.setTitle(getString(R.string.nav_item_chart));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the fragment, then drops the list
        // and adapter references.
        dialog.dismiss();
        listView = null;
        adapter = null;
        System.gc();
    }

    public void onDetach() {
        super.onDetach();
    }

    final void showAlbums() {
        try {
            loading = false;
            // After the first call a redraw is enough, because the adapter was built over the
            // AppState.artists list itself.
            if (adapter == null) {
                adapter = new AlbumRankingAdapter(activity, AppState.artists);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    public void loadAlbums(ProgressBar pd) {
        try {
            // Requests page pageIndex with pageSize entries, for example page 1 with 20; pd is
            // passed through and is null on the first load from onViewCreated.
            loader.loadAlbumRanking(pageIndex, pageSize, pd);
            // The handler is attached only after the request has been started.
            loader.handler = new AlbumLoadHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }
}
