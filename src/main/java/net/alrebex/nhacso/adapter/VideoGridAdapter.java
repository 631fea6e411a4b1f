/*
 * Binds a list of Video objects to grid cells, each showing a square cover image, the video name
 * and the singer names. getView inflates a cell only when no recycled view is given and otherwise
 * reads the VideoViewHolder stored in the view's tag. Text is unescaped and then parsed as HTML.
 * The cover URL carries size parameters scaled by AppState.downloadQuality.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.custom.SquareImageView;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class VideoGridAdapter extends BaseAdapter {
	private Activity activity = null;
	private LayoutInflater inflater;

	private ArrayList<Video> videos;
	/**
	 * Reassigned on every getView call to the holder of the cell being bound.
	 */
	private VideoViewHolder holder;

	public VideoGridAdapter(Activity context, ArrayList<Video> v) {
		activity = context;
		videos = v;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		int size = 0;
		try {
			// A null list yields a count of 0, because the exception is caught.
			size = videos.size();
		} catch (Exception e) {
			size = 0;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Every position yields null here and 0 from getItemId, because cells read from videos
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Lookups and typefaces run once per inflated cell, and the holder is saved in the tag for
		// reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.espicso_grid_item, parent,
					false);
			holder = new VideoViewHolder(this);
			holder.cover = (SquareImageView) convertView
					.findViewById(R.id.img_video_Cover);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_Video_Name);
			holder.artistView = (TextView) convertView
					.findViewById(R.id.tv_Video_Artist);
			holder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder) convertView.getTag();
		}
		// A null or empty name sets the text to "", which clears text left over from a recycled
		// cell.
		if (videos.get(position).getName() != null
				&& videos.get(position).getName().length() > 0)
			holder.nameView.setText(Html.fromHtml(AppUtils.unescapeText(videos.get(
					position).getName())));
		else
			holder.nameView.setText("");
		// Singer names follow the same rule: non-empty text is unescaped and parsed as HTML, and
		// anything else is cleared.
		if (videos.get(position).getSingerNames() != null
				&& videos.get(position).getSingerNames().length() > 0)
			holder.artistView.setText(Html.fromHtml(AppUtils.unescapeText(videos.get(
					position).getSingerNames())));
		else
			holder.artistView.setText("");
		// Width and height are both 150 times AppState.downloadQuality. For example, a quality of
		// 1 appends "&w=150&h=150".
		AppUtils.loadImage(activity, videos.get(position).getCoverImage() + "&w="
				+ 150 * AppState.downloadQuality + "&h="
				+ 150 * AppState.downloadQuality, holder.cover);
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped instead of being passed to the superclass.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
