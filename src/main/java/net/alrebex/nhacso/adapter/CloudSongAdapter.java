/*
 * Binds a list of Track objects to list rows that show a 1-based number, a cover image, the title,
 * an artist line and an on-cloud or on-device icon. getView reuses row views through a
 * SongViewHolder kept in each view's tag, and on every bind attaches a SongMenuOpener to the sync
 * icon and a SongClickListener to the row. showDeleteDialog opens a two-button dialog whose
 * listeners receive this adapter and the row position, and dismissDialog closes it. deleteFile
 * removes a path by running a separate rm process.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class CloudSongAdapter extends BaseAdapter {
	Activity activity = null;

	ArrayList<Track> songs;
	net.alrebex.nhacso.api.FavoriteApi cloudDb; 
	 
	/**
	 * Reassigned on every getView call, so it holds the holder of the row bound most recently.
	 */
	private SongViewHolder holder;
	/**
	 * Keeps at most one delete dialog on screen, because showDeleteDialog builds a new one only
	 * when this one is null or hidden.
	 */
	private  Dialog dialog= null;
	/**
	 * Starts at 1 and takes the parsed type of the last bound track whose type is non-null. A
	 * non-numeric type makes parseInt throw out of getView.
	 */
	int sourceType = 1;
	private LayoutInflater inflater;
	DataLoader dbHelper;

	public CloudSongAdapter(Activity context, ArrayList<Track> s) {
		activity = context;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		songs = s;
		cloudDb = new net.alrebex.nhacso.api.FavoriteApi();
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	public void showDeleteDialog(Activity activity, final int position) {
		// While a dialog is already showing, a second call does nothing, so the first dialog keeps
		// the position it was opened for.
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_delete_song);
			// A transparent window background leaves only the layout's own drawing visible.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			TextView btnDeleteOnDevice = (TextView) dialog
					.findViewById(R.id.btn_delete_device);
			btnDeleteOnDevice.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			TextView btnDeleteFromCloud = (TextView) dialog
					.findViewById(R.id.btn_delete_cloud);
			btnDeleteFromCloud.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			// Both listeners get the position captured when the dialog was built.
			btnDeleteOnDevice.setOnClickListener(new DeleteOnDeviceListener(this, position));
			btnDeleteFromCloud.setOnClickListener(new DeleteFromCloudListener(this, position));

			dialog.show();
		}
	}

	// Delete file
	public void deleteFile(String path) {
		// delete file on device
		File toBeDeleted = new File(path);
		// Runs only for existing paths. The rm process is started and not awaited, so the method
		// can return before the file is gone. The -r flag also removes directories, and an
		// IOException from starting the process is swallowed.
		if (toBeDeleted.exists()) {
			String[] v = { "rm", "-r", path };
			Runtime deleter = Runtime.getRuntime();
			try {
				deleter.exec(v);
			} catch (IOException e) {
			}
		}
	}

	@Override
	public int getCount() {
		int size = 0;
		// Returns 0 when songs is null, because the exception from size() is caught.
		try {
			size = songs.size();
		} catch (Exception e) {
			size = 0;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Every position yields null here and 0 from getItemId, because getView reads from songs
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Views are looked up and typefaces set only when a row is first inflated. A recycled row
		// gets its holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_mycloud_song_item,	parent, false);
			holder = new SongViewHolder(this);
			holder.picture = (ImageView) convertView.findViewById(R.id.item_cloud_pic);
			holder.onCloudIcon = (ImageView) convertView
					.findViewById(R.id.img_on_cloud_device);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_cloud_name);
			holder.artistView = (TextView) convertView
					.findViewById(R.id.item_cloud_artist);
			holder.syncIcon = (ImageView) convertView.findViewById(R.id.img_sycn_song);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.textViewNumber);
			holder.numberView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			holder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			convertView.setTag(holder);
		} else {
			holder = (SongViewHolder) convertView.getTag();
		}

		// Display numbers are 1-based, so position 0 shows "1".
		holder.numberView.setText(position + 1 + "");
		final String id = songs.get(position).getId();
		final String name = songs.get(position).getName();
		final String artistId = songs.get(position).getSinger();
		final String artistNames = songs.get(position).getSingerNames();
		final String thumbnail = songs.get(position).getImageCover();
		final String linkShare = songs.get(position).getLinkShare();
		final String onCloudDeviceSrc = songs.get(position).getOnCloudDeviceSrc();
		final String mp3Url = songs.get(position).getMp3Url();
		final String mp3UrlPlatinum = songs.get(position).getMp3UrlPlatinum();
		final String url320 = songs.get(position).getUrlLossless();
		if (songs.get(position).getType() != null)
			sourceType = Integer.parseInt(songs.get(position).getType());
		try {
			// A null value or a match with the fixed string, ignoring case, gives the on-cloud
			// icon, and any other value gives the on-device icon. Any exception also falls back to
			// on-cloud.
			if (onCloudDeviceSrc == null)
				holder.onCloudIcon.setImageResource(R.drawable.ic_mycloud_oncloud);
			else if (onCloudDeviceSrc.equalsIgnoreCase("2130837948"))
				holder.onCloudIcon.setImageResource(R.drawable.ic_mycloud_oncloud);
			else
				holder.onCloudIcon.setImageResource(R.drawable.ic_mycloud_ondevice);
		} catch (NullPointerException npe) {
			holder.onCloudIcon.setImageResource(R.drawable.ic_mycloud_oncloud);
		} catch (Exception e) {
			holder.onCloudIcon.setImageResource(R.drawable.ic_mycloud_oncloud);
		} 
		// A fresh listener is made on each bind, so a recycled row never keeps the previous
		// track's values.
		holder.syncIcon.setOnClickListener(new SongMenuOpener(this, mp3Url, name, id, artistNames, thumbnail, linkShare, mp3UrlPlatinum, url320, position));
		
		// The requested size is 150 times AppState.downloadQuality. For example, a quality of 2
		// appends "&w=300&h=300".
		AppUtils.loadImage(activity, thumbnail + "&w=" + 150 * AppState.downloadQuality + "&h=" + 150 * AppState.downloadQuality,holder.picture);
		// Requires a non-null name, since trim() is called on it.
		holder.nameView.setText(name.trim());
		
		// Shows the getSinger value when it is present and falls back to the singer names
		// otherwise.
		if(artistId != null) {
			holder.artistView.setText(artistId);
		}
		else {
			holder.artistView.setText(artistNames);
		}
				
		convertView.setOnClickListener(new SongClickListener(this, position));
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are ignored instead of being passed to the superclass.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
