/*
 * Binds a list of Album objects to list or grid rows. Each new row inflates fragment_album_tem
 * once, styles its name and artist text, and caches the cover, name and artist views in an
 * AlbumHolder2 stored as the view's tag. Every getView call then fills those views from the album
 * at that position and loads a cover image sized by AppState.downloadQuality.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.custom.SquareImageView;
import net.alrebex.nhacso.model2.Album;

public class AlbumAdapter2 extends BaseAdapter {

	private Activity activity;
	private ArrayList<Album> items;
	private LayoutInflater inflater;
	/**
	 * Overwritten on every getView call, so it only refers to the row currently being bound.
	 */
	private AlbumHolder2 holder;

	public AlbumAdapter2(Activity activity, ArrayList<Album> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null items list throws here and is reported as an empty adapter.
		try {
			return items.size();
		} catch (Exception e) {
			return 0;
		}

	}

	@Override
	public Object getItem(int position) {
		// Positions are not mapped to albums here, so callers must index their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// attachToRoot is false because the AdapterView adds the row itself.
			view = inflater.inflate(R.layout.fragment_album_tem, parent, false);
			holder = new AlbumHolder2();
			holder.coverView = (SquareImageView) view
					.findViewById(R.id.imgPlaylist_Discover_Cover);
			holder.nameView = (TextView) view
					.findViewById(R.id.tvPlaylist_Discover_Name);
			holder.artistView = (TextView) view
					.findViewById(R.id.tvPlaylist_Discover_Artist);
			holder.nameView
					.setTypeface(net.alrebex.nhacso.utils.AppUtils.getBoldTypeface(activity
							.getAssets()));
			holder.artistView.setTypeface(net.alrebex.nhacso.utils.AppUtils
					.getRegularTypeface(activity.getAssets()));
			// The tag lets a recycled row skip the findViewById and typeface work.
			view.setTag(holder);
		} else

			holder = (AlbumHolder2) view.getTag();

		holder.nameView.setText(items.get(position).getName());
		holder.artistView.setText(items.get(position).getSingerNames());

		// Width and height are appended with "&", so the cover URL needs an existing query string;
		// with downloadQuality 2 this adds "&w=300&h=300".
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
		// Null observers are dropped instead of being passed to the base class.
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}

}
