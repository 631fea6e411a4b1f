/*
 * Feeds a list view with comment rows showing the commenter's full name, the comment text and its
 * formatted creation date. getView inflates a row on first use, stores a CommentHolder in the
 * view's tag, and reuses that holder for recycled views, so each call only rebinds text. getItem
 * and getItemId return null and 0, so items can't be read back through the adapter.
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
import net.alrebex.nhacso.model.CommentItem;
import net.alrebex.nhacso.utils.AppUtils;

public class CommentAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<CommentItem> comments;
	/**
	 * Holder of the row bound last; one field shared by every getView call and reassigned on each.
	 */
	private CommentHolder holder;
	private LayoutInflater inflater;

	public CommentAdapter(Activity activity, ArrayList<CommentItem> comments) {
		this.activity = activity;
		this.comments = comments;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list makes size() throw, and that is reported as zero rows.
		try {
			return comments.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			// Inflated with a null parent, so the layout root's own layout parameters are not
			// applied.
			convertView = inflater.inflate(
					R.layout.fragment_video_comment_item, null);
			holder = new CommentHolder(this);

			holder.userView = (TextView) convertView
					.findViewById(R.id.comment_user);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.comment_contain);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.comment_date);

			holder.userView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.contentView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			holder.dateView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			// The tag carries the holder, so a recycled view skips the findViewById lookups and
			// typeface setup.
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}

		holder.userView.setText(comments.get(position).getUserCreated().getFullName());
		holder.contentView.setText(comments.get(position).getCommentContent());
		holder.dateView.setText(AppUtils.formatDate(comments.get(position)
				.getDateCreated()));

		return convertView;
	}
	
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
