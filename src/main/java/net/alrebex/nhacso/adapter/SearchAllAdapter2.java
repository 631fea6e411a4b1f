/*
 * Binds up to five playlist search results, each labelled "Playlist" with its cover, name and
 * creator name, and a play area given a SearchAllClickListener2 for its position. loadAlbum
 * fetches a different playlist through the shared AlbumPlaylistApi, showing progressBar and
 * routing results to a ResultHandler, which can call playDelayed to start the first track.
 * Choosing the current playlist instead resumes or announces playback. progressBar starts null and
 * must be assigned before a fetch.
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
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

public class SearchAllAdapter2 extends BaseAdapter {

	private SearchAllHolder holder;

	private LayoutInflater inflater;

	ProgressBar progressBar;

	private AlbumPlaylistApi loader;
	ArrayList<Playlist> items;
	Activity activity;
 
	public SearchAllAdapter2(Activity activity, ArrayList<Playlist> items) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loader = new AlbumPlaylistApi();
	}

	/**
	 * Matching against AppState.currentKeyword ignores case, so a differently cased id of the
	 * current playlist fetches nothing. A null id takes the else branch, and any exception is
	 * swallowed.
	 */
	final void loadAlbum(final String id, final Activity activity, final int position) {
		try {

			// fetch only when another playlist than the current one was chosen,
			// otherwise just resume or report the current one
			if (id != null && (AppState.currentKeyword == null
					|| !AppState.currentKeyword.equalsIgnoreCase(id))) {

				try {
					SearchAllAdapter2.this.progressBar.setVisibility(View.VISIBLE);

					loader.fetch(id, activity, false);
					// The shared loader's handler is replaced on every fetch, so only the latest
					// ResultHandler is bound.
					loader.handler = new ResultHandler(SearchAllAdapter2.this);

				} catch (JSONException e) {

					e.printStackTrace();
				}

			} else {
				if (MainActivity.musicService.isPlaying3()) {
					try {
						Toast.makeText(
								SearchAllAdapter2.this.activity,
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
	 * Posts PlayPositionRunnable about one second later on the calling thread's Looper;
	 * ResultHandler calls this with position 0.
	 */
	public void playDelayed(final int position) {

		new Handler().postDelayed(new PlayPositionRunnable(SearchAllAdapter2.this,
				position), 1000);
	}

	@Override
	public int getCount() {
		// Shows at most five rows: 3 items give 3, 8 items give 5, and a null list yields 0.
		int count = 0;
		try {
			count = 5;
			if (items.size() <= 5)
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// Child views and typefaces are set up only on a fresh inflate; recycled rows reuse the
		// SearchAllHolder kept in their tag.
		if (v == null) {
			v = inflater.inflate(R.layout.fragment_search_all_item, parent,
					false);
			holder = new SearchAllHolder(this);

			holder.nameView = (TextView) v.findViewById(R.id.tvall_Name);
			holder.artistView = (TextView) v.findViewById(R.id.tvall_Artist);
			holder.kindView = (TextView) v.findViewById(R.id.tvall_kind);
			holder.playLayout = (RelativeLayout) v
					.findViewById(R.id.relative_play);

			holder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			holder.kindView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			v.setTag(holder);
		} else {
			holder = (SearchAllHolder) v.getTag();
		}

		/** Setting all values in listview */

		holder.playLayout
				.setOnClickListener(new SearchAllClickListener2(SearchAllAdapter2.this, position));
		// The cover view is looked up on every bind rather than kept with the other views. Its
		// size is 150 times AppState.downloadQuality per side.
		holder.coverView = (ImageView) v.findViewById(R.id.imge_all);
		AppUtils.loadImage(activity,
				items.get(position).getImageCover() + "&w="
						+ AppState.downloadQuality*150 + "&h="
						+ AppState.downloadQuality * 150,
				holder.coverView);
		
		
		holder.kindView.setText("Playlist");
		holder.nameView.setText(items.get(position).getName());
		holder.artistView.setText(items.get(position).getUserCreatedName());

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
