/*
 * Lists playlists as numbered rows with alternating backgrounds, using a plain Context. Row views
 * are recycled through a holder in the tag. Each bind sets the background, the 1-based number and
 * the trimmed playlist name. No click handling is attached.
 */
package net.alrebex.nhacso.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.utils.AppUtils;

public class PlaylistRowAdapter extends BaseAdapter {
	private Context context = null;
	private ArrayList<Playlist> playlists;
	
	private LayoutInflater inflater;

	public PlaylistRowAdapter(Context c ,ArrayList<Playlist>playlists) {
		this.context = c;
		this.playlists = playlists;
		// The inflater comes from the given context once, so the context must be non-null at
		// construction.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Refers to the holder of the row bound last; getView reassigns it on every call.
	 */
	private PlaylistRowViewHolder holder;

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored rather than passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	@Override
	public int getCount() {
		
		// With a null playlists list, size throws, the exception is caught, and the count stays 0.
		int count = 0;
		try {
			count = playlists.size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Every position gives a null item and an id of 0; rows are addressed only by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row has its views looked up and typefaces set; a recycled row gets
		// its holder back from the tag.
		if (convertView == null) {
			convertView   = inflater.inflate(R.layout.user_list_playlist_row, parent,false);
            holder        = new PlaylistRowViewHolder();
            holder.number =(TextView)convertView.findViewById(R.id.tvPlaylist_STT);
            holder.name = (TextView)convertView.findViewById(R.id.tvPlaylist_Track_Name);
            holder.container = (RelativeLayout)convertView.findViewById(R.id.layout_contain);
            holder.number.setTypeface(AppUtils.getRegularTypeface(context.getAssets()));
            holder.name.setTypeface(AppUtils.getRegularTypeface(context.getAssets()));
            convertView.setTag(holder);
        } else {
        	holder = (PlaylistRowViewHolder) convertView.getTag();
        }
		// Alternate row backgrounds
		if((position%2)!=0){
			// This runs for odd positions, so position 1 (the second row) is transparent, while
			// positions 0, 2, 4 and so on take the grey background below.
			holder.container.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
		}else{
			holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.color.title_grey_737272));
		}
		holder.number.setText(""+(position+1));
		// Only a non-null name is trimmed and shown; otherwise the name view is left as it is.
		if(playlists.get(position).getName()!=null){
			holder.name.setText(playlists.get(position).getName().trim());
		}
		
		return convertView;
	}
	
	

}
