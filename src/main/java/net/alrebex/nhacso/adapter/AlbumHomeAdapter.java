/*
 * Binds album cards that show a cover, the album name and its singer names, each with a play area
 * given an AlbumClickListener for its position. loadAlbum either fetches a different album through
 * the shared AlbumPlaylistApi, showing progressBar and pointing the loader's handler at
 * AlbumLoadHandler2, or resumes or announces current playback. progressBar starts null and must be
 * assigned before a fetch.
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
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

public class AlbumHomeAdapter extends BaseAdapter {

	private CardHolder holder;

	private LayoutInflater inflater;

	ProgressBar progressBar;

	private AlbumPlaylistApi loader;
	ArrayList<Album> items;
	Activity activity;

	public AlbumHomeAdapter(Activity activity, ArrayList<Album> items) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loader = new AlbumPlaylistApi();
	}

	/**
	 * The id is matched against AppState.currentKeyword ignoring case, and a null id always takes
	 * the else branch. Every exception is swallowed, so callers see no failure.
	 */
	final void loadAlbum(final String id, final Activity activity, final int position) {
		try {

			// fetch only when another album than the current one was chosen,
			// otherwise just resume or report the current one
			if (id != null && (AppState.currentKeyword == null
					|| !AppState.currentKeyword.equalsIgnoreCase(id))) {

				try {
					AlbumHomeAdapter.this.progressBar.setVisibility(View.VISIBLE);

					loader.fetch(id, activity, true);
					loader.handler = new AlbumLoadHandler2(
							AlbumHomeAdapter.this);

				} catch (JSONException e) {

					e.printStackTrace();
				}

			} else {
				// For the current album, a playing service only gets a toast with this row's name,
				// while a stopped one is resumed.
				if (MainActivity.musicService.isPlaying3()) {
					try {
						Toast.makeText(
								AlbumHomeAdapter.this.activity,
								items.get(
										position).getName(),
								Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
				} else {
					if (!MainActivity.musicService.isPlaying3())
						MainActivity.musicService.resumePlayback();
				}

			}

		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so call this from a thread that has one;
	 * the runnable fires about one second later.
	 */
	public void playDelayed(final int position) {

		new Handler().postDelayed(new AlbumPositionRunnable(AlbumHomeAdapter.this,
				position), 1000);
	}

	@Override
	public int getCount() {
		// Phones cap the grid at nine and tablets show all: 12 items give 9 on a phone and 12 on a
		// tablet, and a null list yields 0.
		int count = 0;
		try {
			count = 9;
			if (AppUtils2.isTablet(activity) || items.size() < 9)
				count = items.size();
		} catch (Exception e) {
			count = 0;
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Only a fresh inflate looks up the child views and sets typefaces; recycled rows reuse
		// the CardHolder kept in their tag.
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_album_home_item, parent,
					false);
			holder = new CardHolder(this);

			holder.coverView = (SquareImageView) v
					.findViewById(R.id.imgalbum_home_Cover);

			holder.nameView = (TextView) v.findViewById(R.id.tvalbum_home_Name);

			holder.artistView = (TextView) v
					.findViewById(R.id.tvalbum_home_Artist);

			holder.layout = (RelativeLayout) v
					.findViewById(R.id.relative_play);
			holder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			v.setTag(holder);
		} else {
			holder = (CardHolder) v.getTag();
		}

		/** Setting all values in listview */

		holder.nameView.setText(items.get(position).getName());
		holder.artistView.setText(items.get(position).getSingerNames());

		holder.layout.setOnClickListener(new AlbumClickListener(AlbumHomeAdapter.this, position));

		// Each side is 150 times AppState.downloadQuality, so quality 2 appends "&w=300&h=300" to
		// the cover URL.
		AppUtils.loadImage(activity, items.get(position).getImageCover()
				+ "&w=" + 150 * AppState.downloadQuality + "&h="
				+ 150 * AppState.downloadQuality, holder.coverView);

		return v;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped, since the base adapter rejects null.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
