/*
 * Backs a short "all results" list of album rows, capped at five. Each row shows a cover, the
 * fixed kind label "Album", the name and the singer names. A SearchAllClickListener on each play
 * area stores a progress bar on this adapter and calls loadTracks. loadTracks starts an
 * AlbumPlaylistApi fetch whose handler is SearchAllHandler, or acts directly on MainActivity's
 * music service. That handler later calls playItemDelayed, which runs SearchAllPlayRunnable one
 * second on.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.api.AlbumPlaylistApi;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

public class SearchAllAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<Album> items;
	/**
	 * Shared by all rows and null until the click listener assigns the bar from the tapped row;
	 * loadTracks makes it visible.
	 */
	ProgressBar progressBar;
	private LayoutInflater inflater;
	private SearchAllViewHolder viewHolder;
	private AlbumPlaylistApi loader;

	public SearchAllAdapter(Activity activity, ArrayList<Album> items) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loader = new AlbumPlaylistApi();
	}

	@Override
	public int getCount() {
		int total = 0;
		try {
			// Caps the row count at five, so 8 albums give 5 rows and 3 give 3. A null list
			// throws, and the count stays 0.
			total = (this.items.size() > 5) ? 5 : this.items.size();
		} catch (Exception e) {}
		return total;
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
		// A row view is inflated and its holder built only for a new view; a recycled view brings
		// its holder back through its tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.fragment_search_all_item, parent, false);

			viewHolder = new SearchAllViewHolder(this);

			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tvall_Name);
			viewHolder.artistView = (TextView) convertView
					.findViewById(R.id.tvall_Artist);
			viewHolder.kindView = (TextView) convertView
					.findViewById(R.id.tvall_kind);
			viewHolder.coverView = (ImageView) convertView
					.findViewById(R.id.imge_all);
			viewHolder.playLayout = (RelativeLayout) convertView
					.findViewById(R.id.relative_play);
			viewHolder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			viewHolder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			viewHolder.kindView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchAllViewHolder) convertView.getTag();
		}

		// The listener is replaced on every bind so that a recycled row reports the position it
		// now shows.
		final int positionClick = position;
		viewHolder.playLayout.setOnClickListener(new SearchAllClickListener(this, positionClick));

		// Covers here request 150 times AppState.downloadQuality per side. The multiplication
		// happens before the string concatenation, so a quality of 1 appends "&w=150&h=150".
		int size = 150;
		String imgPath = items.get(position).getImageCover()
				+ "&w="
				+ size
				* AppState.downloadQuality
				+ "&h="
				+ size * AppState.downloadQuality;

		AppUtils.loadImage(activity, imgPath, viewHolder.coverView);
		// The kind label is always the literal "Album", because this list holds only Album items.
		viewHolder.kindView.setText("Album");
		viewHolder.nameView.setText(items.get(position).getName());
		viewHolder.artistView.setText(items.get(position).getSingerNames());
		return convertView;
	}
	
	/**
	 * A null observer is ignored rather than passed on, because BaseAdapter's observable rejects
	 * null with IllegalArgumentException.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}

	/**
	 * A fetch starts only when albumId is non-null and not equal, ignoring case, to
	 * AppState.currentKeyword. For a matching id it toasts the name if isPlaying3() is true, or
	 * else calls resumePlayback(). Every exception is swallowed, including one from a null
	 * progressBar or music service.
	 */
	final void loadTracks(String albumId, Activity activity, int position) {
		try {
			try {
				if (albumId != null && (AppState.currentKeyword == null
						|| !AppState.currentKeyword.equalsIgnoreCase(albumId))) {
					try {
						// The progress bar is made visible first. While it stays shown,
						// SearchAllClickListener ignores further taps.
						progressBar.setVisibility(View.VISIBLE);
						loader.fetch(albumId, activity, true);
						// SearchAllHandler expects msg.obj to be the track list, or null on
						// failure.
						loader.handler = new SearchAllHandler(this);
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
	 * The Runnable runs 1000 ms later on the looper of the thread that calls this method;
	 * SearchAllHandler passes position 0.
	 */
	public void playItemDelayed(int position) {
		new Handler().postDelayed(new SearchAllPlayRunnable(this,position), 1000);
	}
}
