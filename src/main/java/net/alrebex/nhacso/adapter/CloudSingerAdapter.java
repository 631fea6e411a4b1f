/*
 * Backs a list that mixes section header rows with artist rows, taken from the List<ListItem>
 * given to setItems. getItemViewType tells the two kinds apart by class, and getViewTypeCount
 * reports two so that recycled views keep their own layout. getView then inflates and binds
 * whichever row applies. Tapping an artist row opens a MyCloudSongFragment for that artist's id.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.ArtistItem;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class CloudSingerAdapter extends BaseAdapter {
	private Activity activity = null;
	/**
	 * Set only through setItems and null until then, which getCount turns into an empty list.
	 */
	private List<ListItem> items;

	public CloudSingerAdapter(Activity context) {
		activity = context;
	}

	public ListItem getItemAt(int position) {
		return items.get(position);
	}

	public void setItems(List<ListItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// items.size() throws while items is null, so the catch reports 0 rows instead.
		int size = 0;
		try {
			size = items.size();
		} catch (Exception e) {
			size = 0;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Anything that is not a SectionHeaderItem counts as type 0 and is later cast to
		// ArtistItem, so the list may hold only these two kinds.
		return (getItemAt(position) instanceof SectionHeaderItem) ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)) {
		case 0: {
			// A non-null convertView comes from a row of the same view type, so it already has the
			// item layout and only needs rebinding.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = (LinearLayout) inflater.inflate(
						R.layout.my_cloud_singer_item, parent, false);
			}
			ArtistItem singer = ((ArtistItem) getItemAt(position));
			final ImageView img = (ImageView) convertView
					.findViewById(R.id.imageView1);
			final TextView text = (TextView) convertView
					.findViewById(R.id.textView1);
			text.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			// Both sides use 69 times AppState.downloadQuality; with a quality of 2, the cover
			// address gets &w=138&h=138 appended.
			AppUtils.loadImage(
					activity,
					singer.getImageCover() + "&w=" + 69 * AppState.downloadQuality + "&h="
							+ 69 * AppState.downloadQuality, img);
			text.setText(singer.getName());
			// A fresh listener is set on every bind because a recycled row may last have shown a
			// different artist.
			convertView.setOnClickListener(new CloudSingerClickListener(this,
					singer));
		}
			break;
		case 1: {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = (LinearLayout) inflater.inflate(
						R.layout.my_cloud_singer_section_header, parent, false);
			}
			SectionHeaderItem item = (SectionHeaderItem) getItemAt(position);
			final TextView text = (TextView) convertView
					.findViewById(R.id.textView1);
			text.setTypeface(AppUtils.getBoldTypeface(activity.getAssets()));

			text.setText(item.title);
		}
		}
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are ignored rather than passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
