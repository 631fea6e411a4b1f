/*
 * Shows liked songs in a ListView as numbered rows with a cover, the song name and the singer
 * names. Row views are recycled through a holder stored in each row's tag. No click listeners are
 * attached to the rows. Cover images are requested at a size scaled by AppState.downloadQuality.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class LikedSongAdapter extends BaseAdapter {
	
	private Activity activity;
	private ArrayList<Track>songs;
	
	private LayoutInflater inflater;

	public LikedSongAdapter(Activity activity ,ArrayList<Track>songs){
		this.activity = activity;
		this.songs = songs;
		// The inflater is fetched once from the activity, so the activity must be non-null at
		// construction.
		inflater=(LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Refers to the holder of the row bound last; each getView call reassigns it before use.
	 */
	private LikedSongViewHolder holder;

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored instead of being passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	@Override
	public int getCount() {
		// A null songs list makes size throw; the exception is caught and 0 is returned.
		int count = 0;
		try {
			count = songs.size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Rows are driven only by position: every position gives a null item and an id of 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row has its views looked up and styled; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			convertView   = inflater.inflate(R.layout.fragment_song_liked_item, parent,false);
            holder        = new LikedSongViewHolder();
            holder.cover  = (ImageView)	convertView.findViewById(R.id.imageViewCover);
            holder.title  =	(TextView)convertView.findViewById(R.id.tvSongName);
            holder.artist = (TextView)convertView.findViewById(R.id.tvSingerAlias);
            holder.number =	(TextView)	convertView.findViewById(R.id.textViewNumber);
            holder.container = (RelativeLayout)convertView.findViewById(R.id.layout_left);
            holder.title.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.artist.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            convertView.setTag(holder);
        } else {
        	holder = (LikedSongViewHolder) convertView.getTag();
        }
		
    
		// Numbers are 1-based: position 0 shows "1".
		holder.number.setText(""+(position+1));
		// Leading and trailing whitespace is trimmed from the name before it is shown.
		holder.title.setText(songs.get(position).getName().trim());
		holder.artist.setText(songs.get(position).getSingerNames());
		// Width and height are both 150 times AppState.downloadQuality; with a quality of 2 the
		// URL gains "&w=300&h=300".
		AppUtils.loadImage(activity,songs.get(position).getImageCover()+"&w="+(150*AppState.downloadQuality)+"&h="+(150*AppState.downloadQuality),holder.cover);
		return convertView;
	}
	
	
	

}
