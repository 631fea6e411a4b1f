/*
 * Shows a ranking list held in the shared AppState.favoriteSongs. onAttach stores the activity,
 * onCreateView inflates the layout, and onViewCreated runs initViews. initViews reuses a non-empty
 * cached list, or calls loadSongs for page 1 of 100 entries through RankingLoader with
 * ListLoadHandler2 as its handler. A reload area retries through UsReloadClickListener, and taps
 * on rows go to UsSongItemClickListener.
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
import android.widget.LinearLayout;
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

public class UsSongFragment extends Fragment {

	private SongRankingAdapter adapter = null;
	RankingLoader	songApi;
	ListView listView;
	ProgressBar progressBar;
    /**
     * Retry area; tapping it runs UsReloadClickListener, which hides it again.
     */
    LinearLayout reloadLayout;
    Activity activity;
    private int pageSize = 100;
	
	private void initViews() {
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_RankingUSSong);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		songApi = new RankingLoader();
        // RankingLoader.activity is static, so the most recently initialised fragment sets it for
        // all loaders.
        RankingLoader.activity = activity;
        listView = (ListView)getView().findViewById(R.id.listViewSongRanking);
		listView.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        progressBar.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        reloadLayout = (LinearLayout) getView().findViewById(R.id.lnChartUSReload);
        reloadLayout.setOnClickListener(new UsReloadClickListener(this));

		// A non-empty cached list is shown without a request, for example when the view is
		// rebuilt.
		if(AppState.favoriteSongs != null &&  AppState.favoriteSongs.size()!=0){
            refreshAdapter();
		} else {
			progressBar.setVisibility(View.VISIBLE);
			loadSongs(1, songApi, null, listView);
		}
        listView.setOnItemClickListener(new UsSongItemClickListener(this));
    }

    /**
     * Builds the adapter only once; while one exists, calls do nothing. favoriteSongs must be
     * non-null here, since size() runs outside the try.
     */
    final void refreshAdapter() {
        if (AppState.favoriteSongs.size() > 0) {
            try {
                if (adapter == null) {
                    adapter = new SongRankingAdapter(activity, AppState.favoriteSongs);
                    listView.setAdapter(adapter);
                }
            } catch (Exception e) {

            }
        }
    }

	public void loadSongs(int page, RankingLoader songApi, ProgressBar progressBar, ListView listView){
        // Replacing the shared list with an empty one makes the size check below true on every
        // call.
        AppState.favoriteSongs = new ArrayList<Track>();
        try {
            if(AppState.favoriteSongs.size() == 0){
                songApi.loadUsRanking(page, pageSize, progressBar);
                // The handler is set after the request is made; ListLoadHandler2 receives the
                // ranking response.
                songApi.handler = new ListLoadHandler2(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Uses the field rather than the null parameter to hide the bar after a JSON failure.
            this.progressBar.setVisibility(View.GONE);
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ranking_us_song, container,false);
		
		return view;
		
	}

    @Override
    public void onDestroy() {
        listView=null;
        adapter=null;
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter with the view lets refreshAdapter bind a new adapter to the next
        // list view.
        adapter=null;
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onDetach() {
        super.onDetach();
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
