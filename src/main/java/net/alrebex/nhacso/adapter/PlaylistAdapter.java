/*
 * Shows cloud playlists as grid rows and starts their playback. getView binds each CloudPlaylist
 * into a recycled row and gives its play area a PlaylistClickListener, which calls loadPlaylist.
 * loadPlaylist either fetches through AlbumPlaylistApi and attaches a PlaylistLoadHandler, or, for
 * an id already matching AppState.currentKeyword, toasts the name or resumes the player. The
 * activity, items and progressBar fields are package-visible so the listener and handler can share
 * them.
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
import net.alrebex.nhacso.model.CloudPlaylist;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

public class PlaylistAdapter extends BaseAdapter {

	 Activity activity;
	 ArrayList<CloudPlaylist> items;
	private LayoutInflater inflater;
	private PlaylistHolder holder;
	 /**
	  * There is one bar for the whole adapter, taken from whichever row was last tapped. The click
	  * listener treats it being shown as a load in progress.
	  */
	 ProgressBar progressBar;
	  private AlbumPlaylistApi loader;

	public PlaylistAdapter(Activity activity, ArrayList<CloudPlaylist> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loader = new AlbumPlaylistApi();
	}

	final void loadPlaylist(String id, final Activity host,
		    final int position) {
		// Any exception here, such as from a null progressBar or music service, is swallowed, so a
		// failed tap leaves no message.
		try {
			// A fetch happens only for a non-null id that differs, ignoring case, from
			// AppState.currentKeyword. A null id or a matching one falls to the playback branch
			// without a request.
			if (id != null && (AppState.currentKeyword == null
					|| !AppState.currentKeyword.equalsIgnoreCase(id))) {
			    try {
			      // Show the progress bar of the playlist.
			      progressBar.setVisibility(View.VISIBLE);
			      loader.fetch(id, host, false);
			      // PlaylistLoadHandler takes the loaded song list from msg.obj and passes it to
			      // the music service.
			      loader.handler = new PlaylistLoadHandler(this);
			    } catch (JSONException e) {
			      e.printStackTrace();
			    }
			} else {
			    // No reload: show the playlist name while playing, otherwise
			    // start playback.
			    if (MainActivity.musicService.isPlaying3()) {
			      
			    	 try {
					    	Toast.makeText(activity,
					    				items.get(position).getName(),
					    	        Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
						}
			    } else if (!MainActivity.musicService.isPlaying3()) {
			      MainActivity.musicService.resumePlayback();
			    }
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}

	  }
	
	public void playDelayed(final int position) {
		// new Handler() binds to the calling thread's Looper, so this needs a thread that has one,
		// such as the UI thread. The runnable runs 1000 ms later.
		new Handler().postDelayed(new PlaylistPositionRunnable(this, position), 1 * 1000);
	}

	@Override
	public int getCount() {
		try {
			// A null items list throws and is reported as 0 rows.
			return items.size();
		} catch (Exception e) {
			return 0;
		}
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
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.playlist_grid_browse_tag_row,
					parent, false);
			holder = new PlaylistHolder(this);
			holder.coverView = (SquareImageView) view
					.findViewById(R.id.imgPlaylist_Discover_Cover);
			holder.nameView = (TextView) view
					.findViewById(R.id.tvPlaylist_Discover_Name);
			holder.likeView = (TextView) view.findViewById(R.id.browse_like);
			holder.dateView = (TextView) view.findViewById(R.id.browse_date);
			holder.descriptionView = (TextView) view
					.findViewById(R.id.browse_description);
			holder.nameView
					.setTypeface(net.alrebex.nhacso.utils.AppUtils.getRegularTypeface(activity
							.getAssets()));
			holder.likeView.setTypeface(net.alrebex.nhacso.utils.AppUtils
					.getRegularTypeface(activity.getAssets()));
			holder.dateView.setTypeface(net.alrebex.nhacso.utils.AppUtils
					.getRegularTypeface(activity.getAssets()));
			holder.descriptionView.setTypeface(net.alrebex.nhacso.utils.AppUtils
					.getRegularTypeface(activity.getAssets()));
			holder.playLayout = (RelativeLayout) view.findViewById(R.id.relative_play);

			// The tag lets a recycled row skip the view lookups and typeface setup in the else
			// branch.
			view.setTag(holder);

		} else

			holder = (PlaylistHolder) view.getTag();

		if (items.get(position).getName() != null
				&& items.get(position).getName().length() > 0) {
			holder.nameView
					.setText(android.text.Html.fromHtml(net.alrebex.nhacso.utils.AppUtils
							.unescapeText(items.get(position).getName())));
		} else {
			holder.nameView.setText("");
		}
		if (items.get(position).getDescription() != null
				&& items.get(position).getDescription().length() > 0) {
			holder.descriptionView
					.setText(android.text.Html.fromHtml(net.alrebex.nhacso.utils.AppUtils
							.unescapeText(items.get(position).getDescription())));
		} else {
			holder.descriptionView.setText("");
		}

		// Builds the like count plus a fixed label, so 12 becomes "12 thích".
		holder.likeView.setText(new StringBuilder(String
				.valueOf(items.get(position).getLikeCount())).append(" ")
				.append("thích").toString());
		holder.dateView.setText(items.get(position).getDate());
		// A fresh listener is made on every bind, so a recycled row's play area targets its
		// current position.
		holder.playLayout.setOnClickListener(new PlaylistClickListener(this, position));
		// Width and height are each downloadQuality times 150, so quality 2 gives &w=300&h=300.
		net.alrebex.nhacso.utils.AppUtils
				.loadImage(activity,
						items.get(position).getImageCover()
								+ "&w="
								+ (net.alrebex.nhacso.utils.AppState.downloadQuality * 150)
								+ "&h="
								+ (net.alrebex.nhacso.utils.AppState.downloadQuality * 150),
						holder.coverView);

		return view;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}

}
