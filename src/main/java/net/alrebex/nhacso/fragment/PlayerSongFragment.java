/*
 * Shows a track list in a drag-sortable list and keeps it in step with playback. onViewCreated
 * registers updateReceiver for the "PLAYERTHREE" action, then setupListView fills songList and
 * songAdapter. The click listener and the receiver both reach those fields through this fragment.
 * onDestroyView unregisters the receiver again.
 */
package net.alrebex.nhacso.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;

public class PlayerSongFragment extends Fragment {
	
	public static int currentIndex = 0;
	

	DragSortListView songList;
	/**
	 * bindAdapter hands this same list object to the adapter, so the list and the adapter share
	 * it.
	 */
	private ArrayList<net.alrebex.nhacso.model2.Track> songs = new ArrayList<net.alrebex.nhacso.model2.Track>();
	private DragSortListView.DropListener dropListener = new SongDragListener(this);
	private DragSortListView.RemoveListener removeListener = new SongRemoveListener(this);
	public BroadcastReceiver updateReceiver = new SongUpdateReceiver(this);
	
	net.alrebex.nhacso.adapter.PlayerSongAdapter songAdapter;

	private int pendingIndex = 0;

	/**
	 * Keeps the caller's list by reference rather than copying it.
	 */
	public PlayerSongFragment(ArrayList<net.alrebex.nhacso.model2.Track> songs) {
		this.songs = songs;
	}
	
	public PlayerSongFragment(){
		
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_player_3, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering a receiver that is not registered throws, and the empty catch swallows
		// that.
		try {
			getActivity().unregisterReceiver(updateReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		IntentFilter filter = new IntentFilter("PLAYERTHREE");
		getActivity().registerReceiver(updateReceiver, filter);
		setupListView();
		
	}

	/**
	 * Must run after the view exists, since it looks up the list inside getView().
	 */
	private void setupListView() {
		songList = (DragSortListView) getView()
				.findViewById(R.id.lvPlayer_Song);
		bindAdapter();
		songList.setDropListener(dropListener);
		songList.setRemoveListener(removeListener);
		// Drags start on touch down over the view with id relative_drag. Sorting is on and removal
		// is off, so the fling-remove mode set below has no effect while removal stays disabled.
		DragSortController float1 = new DragSortController(
				songList);
		float1.setDragHandleId(R.id.relative_drag);
		float1.setRemoveEnabled(false);
		float1.setSortEnabled(true);
		float1.setDragInitMode(DragSortController.ON_DOWN);
		float1.setRemoveMode(DragSortController.FLING_REMOVE);
		songList.setFloatViewManager(float1);
		// The controller serves both as the float view manager and as the touch listener, so it
		// can see touches and start drags.
		songList.setOnTouchListener(float1);
		songList.setDragEnabled(true);
		songList.setOnItemClickListener(new SongClickListener(this));
		
		
	}
	
	/**
	 * Makes a fresh adapter on each call and replaces the one the list had.
	 */
	final void bindAdapter() {
		songAdapter = new net.alrebex.nhacso.adapter.PlayerSongAdapter(getActivity(),
				R.layout.player_list_song_row, songs);
		songList.setAdapter(songAdapter);
	}

	

}
