/*
 * Shows a ranking list held in the shared AppState.playlistSongs. The host activity is stored in
 * onAttach, and the view is built in onCreateView. onViewCreated runs initViews, which calls
 * loadSongs for page 1 of 100 entries. KoSongHandler then stores the response in
 * AppState.playlistSongs, calls refreshAdapter and hides the progress bar. Taps go to
 * KoSongItemClickListener, which plays from that same shared list.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import net.alrebex.nhacso.adapter.SongRankingAdapter;
import net.alrebex.nhacso.api.RankingLoader;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

public class KoSongFragment extends Fragment {

	private SongRankingAdapter adapter = null;
	private RankingLoader	songApi;
	private ListView listView;
	ProgressBar progressBar;
    /**
     * Set in onAttach; it is used as the adapter context and by the click listener to check the
     * network and start the player.
     */
    Activity activity;
    /**
     * Number of entries requested per ranking call.
     */
    private int pageSize = 100;

    public static KoSongFragment newInstance() {
        return new KoSongFragment();
    }
    
	private void initViews() {
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_RankingKoSong);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		songApi = new RankingLoader();
        // RankingLoader.activity is static, so the fragment that initialised last sets it for
        // every loader.
        RankingLoader.activity = activity;
        listView = (ListView)getView().findViewById(R.id.listViewSongRanking);
		listView.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        progressBar.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);

		progressBar.setVisibility(View.VISIBLE);
		// Passes null in place of a progress bar; the fragment's own bar is hidden by
		// KoSongHandler.
		loadSongs(1, songApi, null, listView);
		listView.setOnItemClickListener(new KoSongItemClickListener(this));
    }

    final void refreshAdapter() {
        int size = AppState.playlistSongs.size();
        try {
            // An empty list leaves the current list view as it is.
            if(size > 0){
                if(adapter==null){
                    adapter = new SongRankingAdapter(activity, AppState.playlistSongs);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    listView.setItemsCanFocus(true);
                } else {
                    // Later calls reattach the existing adapter and notify it.
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    listView.setItemsCanFocus(true);
                }
            }
        } catch(Exception e) {

        }
    }

	public void loadSongs(int page, RankingLoader songApi, ProgressBar progressBar, ListView listView){
        // Replacing the shared list with an empty one makes the size check below true on every
        // call.
        AppState.playlistSongs = new ArrayList<Track>();
        try {
            if(AppState.playlistSongs.size() == 0){
					songApi.loadKoRanking(page, pageSize, progressBar);
                // The handler is set after the request is made; KoSongHandler receives the ranking
                // response.
                songApi.handler = new KoSongHandler(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This uses the field, not the null parameter. loadSongs is public, so the field may
            // not be set yet.
            try {
                this.progressBar.setVisibility(View.GONE);
            } catch(Exception ee) {

            }
        }

	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ranking_ko_song, container,false);
		
		return view;
		
	}

    @Override
	public void onDestroy() {
		// Drops view references so the destroyed list and adapter are not retained.
		listView=null;
        adapter = null;
		progressBar.setVisibility(View.GONE);
		System.gc();
		super.onDestroy();
	}

    @Override
    public void onDestroyView() {
        progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        progressBar.setVisibility(View.GONE);
    }

    @Override
	public void onResume(){
		super.onResume();
	}

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        activity = a;
    }

    /**
     * initViews runs here because getView returns the view only after onCreateView has returned.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
