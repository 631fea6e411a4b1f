/*
 * Shows a paged grid of playlists kept in the shared AppState.albumResults list. After the
 * activity is created, initViews either reuses a cached list or starts with page 1. loadPage asks
 * ObjectListApi for 36 items and installs AlbumPageHandler, which appends each page and calls
 * refreshAdapter. AlbumScrollListener calls loadPage again near the end of the grid. The loading
 * flag and the static pageNumber coordinate those calls.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.PlaylistDiscoverAdapter;
import net.alrebex.nhacso.api.ObjectListApi;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

public class AlbumMoreFragment extends Fragment{

	public static String TAG = AlbumMoreFragment.class.getName();
	/**
	 * Next page to request. It is static, so it is shared by every instance, advanced by
	 * AlbumPageHandler and reset to 1 in onDestroy.
	 */
	public static int pageNumber=1;
	/**
	 * True while a request is pending, or after an empty page marked the end; refreshAdapter sets
	 * it back to false.
	 */
	public boolean loading;

	GridView gridView;
	PlaylistDiscoverAdapter adapter;
	private ObjectListApi albumApi;

	ArrayList<Playlist> albums;
	LoadingHelper loader;
	ProgressBar progressBar;

	public static AlbumMoreFragment newInstance() {
		AlbumMoreFragment fragment = new AlbumMoreFragment();

		return fragment;
	}

	private void initViews() {
		loader = new LoadingHelper(getActivity());
		progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_album_more);
		gridView = (GridView) getView().findViewById(R.id.grid_view_album);
		adapter = null;
		albumApi = new ObjectListApi();

		// A null list means nothing is cached, so loading starts from page 1 under the loader.
		// Otherwise the list kept from an earlier visit is shown without a request.
		if (AppState.albumResults == null) {
			AppState.albumResults = new ArrayList<Playlist>();
			loader.show();
			loadPage();
		} else {
			try {
				refreshAdapter();
			} catch (Exception e) {

			}
		}

		gridView.setOnItemClickListener(new AlbumItemOpenListener(this));
		gridView.setOnScrollListener(new AlbumScrollListener(this));
	}

    /**
     * The first call binds a new adapter to AppState.albumResults. Later calls only notify it,
     * because AlbumPageHandler appends to that same list.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new PlaylistDiscoverAdapter(getActivity(), AppState.albumResults);
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        loading = false;
    }

    final void loadPage() {
        try {
            // The settings id must parse as an int; a NumberFormatException is not caught here.
            // Only JSONException hides the loader.
            albumApi.fetchObjectList(Integer.parseInt(AppState.settings.getId()), 36, AlbumMoreFragment.pageNumber, "playlist");
            albumApi.handler = new AlbumPageHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            loader.hide();
        }
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState){
	    super.onActivityCreated(savedInstanceState);
    	initViews();
	}

    @Override
 	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.fragment_album_more, container, false);
        final GridView gridview = (GridView) view.findViewById(R.id.grid_view_album);
		gridview.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
		return view;
	}

    @Override
	public void onDestroy() {
		// Resetting here means the next instance starts again from page 1.
		pageNumber=1;
		gridView = null;
		adapter=null;
		super.onDestroy();
		System.gc();
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loader.hide();
    }

	@Override
	public void onDetach() {
		super.onDetach();
		// Nulling the shared list makes the next initViews fetch afresh instead of reusing old
		// results.
		AppState.albumResults = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		MainActivity.updateMenuSelection(0);
	}

}
