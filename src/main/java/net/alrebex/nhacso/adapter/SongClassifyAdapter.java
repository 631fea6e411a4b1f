/*
 * Lists tracks as rows with a name, the singer names, a play area and a download button. getView
 * builds or reuses a SongClassifyHolder kept in the row's tag, sets the texts, and replaces both
 * click listeners with ones for the current position. The activity and songs fields are
 * package-visible so that SongPlayClickListener can start the player and give this same list to
 * the music service.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppUtils;

public class SongClassifyAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<Track> songs;
	/**
	 * Holder of the most recently bound row, overwritten on every getView call.
	 */
	private SongClassifyHolder holder;
	private LayoutInflater inflater;

	public SongClassifyAdapter(Activity activity,
			ArrayList<Track> songs) {
		this.activity = activity;
		this.songs = songs;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null track list is caught and counted as zero rows.
		try{
			return songs.size();
		}catch(Exception e) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.fragment_classify_all_detail_song_item, parent, false);
			holder = new SongClassifyHolder(this);

			holder.downloadButton = (ImageButton) convertView.findViewById(R.id.image_dowload);
			holder.playLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_classify_play);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_tv_name);
			holder.artistView = (TextView) convertView
					.findViewById(R.id.item_tv_artist);

			holder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			// Later binds of this recycled view fetch the holder from the tag instead of repeating
			// the lookups and typeface setup.
			convertView.setTag(holder);
		} else {
			holder = (SongClassifyHolder) convertView.getTag();
		}

		// Fresh listeners are set on every bind, not only at inflation, so a recycled row never
		// acts on the position of the track it showed before.
		holder.playLayout.setOnClickListener(new SongPlayClickListener(this, position));
		holder.downloadButton.setOnClickListener(new SongDownloadClickListener(this, position));
		holder.nameView.setText(songs.get(position).getName());
		holder.artistView.setText(songs.get(position).getSingerNames());

		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
	
}
