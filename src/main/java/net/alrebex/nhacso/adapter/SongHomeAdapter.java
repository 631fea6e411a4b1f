/*
 * Renders a ranked song list. Each row shows a 1-based rank, the trimmed song name, the singer
 * names, a cover image and a trend arrow whose icon and rank colour depend on the song's status.
 * Rows are recycled through a holder in the tag. Every bind attaches a menu listener and a play
 * listener that carry this adapter and the row position and read the package-visible activity and
 * songs fields at tap time.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class SongHomeAdapter extends BaseAdapter {
	
	Activity activity;
	ArrayList<Track>songs;
	
	private LayoutInflater inflater;
	
	public SongHomeAdapter(Activity activity ,ArrayList<Track>songs){
		this.activity = activity;
		this.songs = songs;
		// The inflater is fetched once from the activity, which must therefore be non-null here.
		inflater=(LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Refers to the holder of the row bound last; each getView call reassigns it first.
	 */
	private SongHomeViewHolder holder;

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
		// Rows are addressed only by position: getItem gives null and getItemId gives 0 for every
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row has its seven views looked up and styled; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			convertView   = inflater.inflate(R.layout.fragment_song_home_item, parent,false);
            holder        = new SongHomeViewHolder();
            holder.cover  =(ImageView)	convertView.findViewById(R.id.imageViewCover);
            holder.number =	(TextView)	convertView.findViewById(R.id.textViewNumber);
            holder.title  =	(TextView)convertView.findViewById(R.id.textViewSongName);
            holder.artist =(TextView)convertView.findViewById(R.id.textViewSingerAlias);
            holder.moreButton  =(ImageButton)convertView.findViewById(R.id.imgRankingVNSong);
            holder.container = (RelativeLayout)convertView.findViewById(R.id.layout_left);
            holder.trendIcon = (ImageView)convertView.findViewById(R.id.imageViewRankingDowUp);
            holder.title.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.artist.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            convertView.setTag(holder);
        } else {
        	holder = (SongHomeViewHolder) convertView.getTag();
        }
		
    
		// The rank is 1-based: position 0 shows "1".
		holder.number.setText(""+(position+1));
		holder.title.setText(songs.get(position).getName().trim());
		holder.artist.setText(songs.get(position).getSingerNames());
		// Width is 85 and height is 95 times AppState.downloadQuality; with a quality of 2 the URL
		// gains "&w=170&h=190".
		AppUtils.loadImage(activity,songs.get(position).getImageCover()+"&w="+(85*AppState.downloadQuality)+"&h="+(95*AppState.downloadQuality),holder.cover);

		// Both listeners are rebuilt on each bind, so a recycled row acts on its current position
		// rather than the one it first showed.
		holder.moreButton.setOnClickListener(new SongHomeMenuListener(this, position));
		holder.container.setOnClickListener(new SongHomePlayListener(this, position));
		// Trend icon and number colour follow the ranking status
		  switch (Integer.valueOf(songs.get(position).getStatus())) {
		// The status string is parsed as an integer. 0 and 2 both give the green up arrow and a
		// green rank, 3 gives the red down arrow and a red rank, and 4 gives the grey right arrow
		// and a grey rank. Any other value matches no case and sets neither icon nor colour.
		case 0:
			// Each arrow drawable is loaded through Picasso, resized to 36 by 36 and
			// center-cropped, with no_image shown until it loads.
			Picasso.with(activity).load(R.drawable.ic_up_green_17x10).resize(36, 36).placeholder(R.drawable.no_image).centerCrop().into(holder.trendIcon);
			holder.number.setTextColor(activity.getResources().getColor(R.color.title_green_40900b));
			break;

		case 2:
			Picasso.with(activity).load(R.drawable.ic_up_green_17x10).resize(36, 36).placeholder(R.drawable.no_image).centerCrop().into(holder.trendIcon);
			holder.number.setTextColor(activity.getResources().getColor(R.color.title_green_40900b));
			break;
		
			
		case 3:
			Picasso.with(activity).load(R.drawable.ic_down_red_14x8).resize(36, 36).placeholder(R.drawable.no_image).centerCrop().into(holder.trendIcon);
			holder.number.setTextColor(activity.getResources().getColor(R.color.title_red));
			break;
			
		case 4:
			Picasso.with(activity).load(R.drawable.ic_rightarrow_gray_10x17).resize(36, 36).placeholder(R.drawable.no_image).centerCrop().into(holder.trendIcon);
			holder.number.setTextColor(activity.getResources().getColor(R.color.title_grey_737272));
			break;
		
		}
		return convertView;
	}

}
