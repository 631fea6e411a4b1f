/*
 * Backs a search-results grid of playlists. Each row shows a cover, the playlist name and the
 * creating user's name, and a SearchPlaylistClickListener on its play area. That listener stores a
 * progress bar on this adapter and calls loadTracks. loadTracks starts an AlbumPlaylistApi fetch
 * with false as its flag and SearchPlaylistHandler as its handler, or acts directly on
 * MainActivity's music service. SearchPlaylistHandler later calls playItemDelayed, which runs
 * SearchPlaylistPlayRunnable one second on.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.api.AlbumPlaylistApi;
import net.alrebex.nhacso.custom.SquareImageView;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

public class SearchPlaylistAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<Playlist> items;
	/**
	 * Null until SearchPlaylistClickListener stores the bar from the tapped row. It is shared by
	 * all rows, and loadTracks makes it visible.
	 */
	ProgressBar progressBar;

	private LayoutInflater inflater;
	private SearchPlaylistViewHolder viewHolder;
	private AlbumPlaylistApi loader;

	public SearchPlaylistAdapter(Activity activity, ArrayList<Playlist> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.loader = new AlbumPlaylistApi();
	}

	@Override
	public int getCount() {
		// If items is null, size() throws and the grid reports 0 rows.
		try {
			return items.size();
		} catch (Exception e) {}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view and holder are built only when none is recycled; otherwise the holder comes
		// back from the view's tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.search_grid_playlist_row, parent, false);

			viewHolder = new SearchPlaylistViewHolder(this);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tvSearch_Playlist_Name);
			viewHolder.coverView = (SquareImageView) convertView
					.findViewById(R.id.imgSearch_Playlist_Cover);
			viewHolder.artistView = (TextView) convertView
					.findViewById(R.id.tvSearch_Playlist_Artist);
			viewHolder.playLayout = (RelativeLayout) convertView
					.findViewById(R.id.relative_play);
			viewHolder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			viewHolder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchPlaylistViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText(items.get(position).getName());
		// The second line of a playlist row shows getUserCreatedName(), where the album rows show
		// singer names.
		viewHolder.artistView.setText(items.get(position).getUserCreatedName());

		// Each side is 150 times AppState.downloadQuality, multiplied before concatenation, so a
		// quality of 2 appends "&w=300&h=300".
		int size = 150;
		String imgPath = items.get(position).getImageCover()
				+ "&w="
				+ size
				* AppState.downloadQuality
				+ "&h="
				+ size * AppState.downloadQuality;

		AppUtils.loadImage(activity, imgPath, viewHolder.coverView);
		
		// Rebinding the listener on every call keeps the position correct for recycled rows.
		viewHolder.playLayout.setOnClickListener(new SearchPlaylistClickListener(this, position));
		return convertView;
	}
	
	/**
	 * Null observers are skipped because BaseAdapter's observable throws IllegalArgumentException
	 * for null.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}

	/**
	 * The id is a playlist id despite the parameter's name. A fetch starts only when it is
	 * non-null and differs, ignoring case, from AppState.currentKeyword. Otherwise the name is
	 * toasted if isPlaying3() is true, or resumePlayback() is called if it is false. All
	 * exceptions are swallowed.
	 */
	final void loadTracks(String albumId, Activity activity, int position) {
		try {
			try {
				if (albumId != null && (AppState.currentKeyword == null
						|| !AppState.currentKeyword.equalsIgnoreCase(albumId))) {
					try {
						progressBar.setVisibility(View.VISIBLE);
						// The visible bar makes the click listener ignore taps until it is no
						// longer shown. false is passed here where the album adapters pass true.
						loader.fetch(albumId, activity, false);
						loader.handler = new SearchPlaylistHandler(this);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					if (MainActivity.musicService.isPlaying3()) {
						try {
							Toast.makeText(this.activity,
									items.get(position).getName(),
									Toast.LENGTH_SHORT).show();
						} catch (Exception e) {}
					} else {
						if (!MainActivity.musicService.isPlaying3()) {
							MainActivity.musicService.resumePlayback();
						}
					}
				}

			} catch (NullPointerException e) {}
		} catch (Exception e) {}
	}

	/**
	 * SearchPlaylistPlayRunnable runs 1000 ms later on the looper of the calling thread;
	 * SearchPlaylistHandler passes position 0.
	 */
	public void playItemDelayed(int position) {
		new Handler().postDelayed(new SearchPlaylistPlayRunnable(this, position), 1000);
	}
}
