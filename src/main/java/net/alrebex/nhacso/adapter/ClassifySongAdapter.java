/*
 * Feeds a list of songs to a ListView, each row showing the song name and singer names with a play
 * area and a menu button. Rows are recycled through a view holder kept in the row's tag. Each bind
 * attaches new listeners that carry this adapter and the row position, and those listeners read
 * the package-visible activity and songs fields when a tap happens.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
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

public class ClassifySongAdapter extends BaseAdapter {
	
	Activity activity;
	ArrayList<Track>songs;
	
	private LayoutInflater inflater;
	
	public ClassifySongAdapter(Activity activity ,ArrayList<Track>songs){
		this.activity = activity;
		this.songs = songs;
		// The inflater is fetched once from the activity, so the activity must be non-null when
		// the adapter is built.
		inflater=(LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Refers to the holder of the row bound last; getView reassigns it on every call, so it keeps
	 * no state between rows.
	 */
	private ClassifySongViewHolder holder;

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored rather than passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	@Override
	public int getCount() {
		// If songs is null, the size call throws, the exception is caught, and the count stays 0.
		int count = 0;
		try {
			count = songs.size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// No item object or id is offered: every position yields null here and 0 below.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row has its views looked up and its typefaces set; a recycled row
		// gets the same holder back from its tag.
		if (convertView == null) {
			convertView   = inflater.inflate(R.layout.fragment_classify_all_detail_song_item, parent,false);
            holder        = new ClassifySongViewHolder();
            holder.moreButton  =(ImageButton)convertView.findViewById(R.id.image_dowload);
            holder.container = (LinearLayout)convertView.findViewById(R.id.layout_classify_play);
            holder.name = (TextView)convertView.findViewById(R.id.item_tv_name);
            holder.artist = (TextView)convertView.findViewById(R.id.item_tv_artist);
            holder.name.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.artist.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            convertView.setTag(holder);
        } else {
        	holder = (ClassifySongViewHolder) convertView.getTag();
        }
		
		// Listeners are replaced on every bind because a recycled row may earlier have shown a
		// different position.
		holder.container.setOnClickListener(new ClassifySongPlayListener(this, position));
		holder.moreButton.setOnClickListener(new ClassifySongMenuListener(this, position));
		holder.name.setText(songs.get(position).getName());
		holder.artist.setText(songs.get(position).getSingerNames());
		return convertView;
	}

}
