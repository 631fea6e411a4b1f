/*
 * Binds a list of albums to grid cells and starts playback when an album is chosen. getView fills
 * each recycled cell with the cover, the album name and a comma-joined list of singer aliases, and
 * attaches a per-position click listener to the play area. loadTracks either toasts or resumes the
 * current album, or asks AlbumPlaylistApi for the tracks and attaches an AlbumLoadHandler. That
 * handler later calls openDelayed, which posts an AlbumOpenRunnable after one second.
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
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

public class AlbumDetailAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<Album> albums;
	private AlbumHolder holder;
	private LayoutInflater inflater;
	ProgressBar progressBar;
	/**
	 * Shared by every loadTracks call; each new load replaces its handler.
	 */
	private AlbumPlaylistApi loader;

	public AlbumDetailAdapter(Activity activity, ArrayList<Album> albums) {
		this.activity = activity;
		this.albums = albums;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loader = new AlbumPlaylistApi();
	}

	/**
	 * A null id, or an id equal to AppState.currentKeyword ignoring case, counts as the album
	 * already loaded, so no fetch happens. In that case a playing service only shows the album
	 * name, and a paused one resumes.
	 */
	final void loadTracks(String id, Activity activity, int position) {
		try {
			// Same album already loaded: show its name while playing, otherwise resume it
			if (id == null || (AppState.currentKeyword != null && AppState.currentKeyword.equalsIgnoreCase(id))) {
				if (MainActivity.musicService.isPlaying3()) {
					try {
						Toast.makeText(this.activity, albums.get(position).getName(), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {

					}
				} else if (!MainActivity.musicService.isPlaying3()) {
					MainActivity.musicService.resumePlayback();
				}
			} else {
				try {
					// The progress bar is shown before the fetch, and AlbumLoadHandler posts a
					// ProgressHideRunnable once a result message is handled.
					progressBar.setVisibility(View.VISIBLE);
					loader.fetch(id, activity, true);
					// The handler is attached right after fetch is called, and it wraps this
					// adapter so the result can reach the activity and openDelayed.
					loader.handler = new AlbumLoadHandler(this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (NullPointerException ex) {

		} catch (Exception e) {

		}

	}

	public void openDelayed(final int position) {
		// A fresh Handler is created on each call, and the runnable receives this adapter and the
		// position after a 1000 ms delay.
		new Handler().postDelayed(new AlbumOpenRunnable(this, position), 1000);
	}

	@Override
	public int getCount() {
		try {
			return albums.size();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.custom_gridview_item_album_artist_detail, parent,
					false);
			// A holder is built only for newly inflated cells and is kept as the view tag, so
			// recycled cells skip findViewById and the typeface setup.
			holder = new AlbumHolder(this);

			holder.cover = (SquareImageView) convertView
					.findViewById(R.id.imgvAlbum);
			holder.albumNameView = (TextView) convertView
					.findViewById(R.id.tvAlbum_Name);
			holder.playLayout = (RelativeLayout) convertView
					.findViewById(R.id.relative_play);
			holder.artistNameView = (TextView) convertView
					.findViewById(R.id.tvArtist_Name);

			holder.albumNameView
					.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistNameView
					.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			convertView.setTag(holder);
		} else {
			holder = (AlbumHolder) convertView.getTag();
		}

		StringBuilder artistNames = new StringBuilder();
		// Index of the last singer, which is appended without a trailing separator. For aliases A,
		// B and C this is 2, giving "A, B, C". With no singers it is -1, the loop never runs, and
		// the artist text is empty.
		final int cachedSize = albums.get(position).getSingers().size() - 1;
		for (int i = 0; i < albums.get(position).getSingers().size(); i++) {
			if (i == cachedSize) {
				artistNames.append(albums.get(position).getSingers().get(i).getAlias());
			} else {
				artistNames.append(albums.get(position).getSingers().get(i)
						.getAlias() + ", ");
			}
		}

		// A new listener is set on every bind because recycled cells would otherwise keep the
		// listener of their previous position.
		holder.playLayout.setOnClickListener(new AlbumItemClickListener(this, position));

		// Width and height are both 150 times AppState.downloadQuality, appended with "&". A
		// quality of 2 requests "&w=300&h=300".
		AppUtils
				.loadImage(activity,
						albums.get(position).getImageCover()
								+ "&w="
								+ (AppState.downloadQuality * 150)
								+ "&h="
								+ (AppState.downloadQuality * 150),
						holder.cover);
		holder.albumNameView.setText(albums.get(position).getName());
		holder.artistNameView.setText(artistNames.toString());

		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are ignored, so the superclass is never asked to unregister null.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
