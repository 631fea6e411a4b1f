/*
 * Backs an expandable list with two child groups: group 0 shows the values of firstGroupItems and
 * group 1 those of secondGroupItems, while groupTitles decides how many headers exist and
 * groupImageUrls supplies one image per header. The constructor gets a LayoutInflater from the
 * activity and stores it through setInflaterAndActivity, and both view methods read that inflater
 * and activity on every bind. Header rows get a caption, an expanded-state checkbox and a remotely
 * loaded image whose height is computed on each bind. Child rows get a title and a click listener
 * built from the adapter and the child's position.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model.StringPair;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class GroupedListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	/**
	 * Shared by every getChildView call and overwritten on each one, so it only refers to the
	 * holder of the row currently being bound.
	 */
	private GroupViewHolder childHolder;
	/**
	 * Added to the image height in getGroupView, where the int cast drops any fraction.
	 */
	private float extraHeight = (float) 0.0;
	ArrayList<StringPair> firstGroupItems, secondGroupItems;
	private ArrayList<String> groupTitles;
	private List<String> groupImageUrls;
	private Activity activity;

	public GroupedListAdapter(
			ArrayList<String> groupTitles,
			ArrayList<StringPair> firstGroupItems,
			ArrayList<StringPair> secondGroupItems,
			List<String> groupImageUrls,
			Activity activity, float extraHeight) {

		this.groupTitles = groupTitles;
		this.firstGroupItems = firstGroupItems;
		this.groupImageUrls = groupImageUrls;
		this.secondGroupItems = secondGroupItems;
		this.extraHeight = extraHeight;
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setInflaterAndActivity(inflater, activity);
	}

	/**
	 * Replaces the inflater and activity after construction; getChildView and getGroupView use
	 * both on every bind.
	 */
	public void setInflaterAndActivity(LayoutInflater inflater,
			Activity activity) {
		this.inflater = inflater;
		this.activity = activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Item and id lookups return placeholders; rows are filled straight from the lists inside
		// the view methods instead.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View v = convertView;
		try {
			// A recycled view already carries its holder in its tag, so only a fresh inflation
			// looks up the child views and sets the typeface.
			if (convertView != null) {
				childHolder = (GroupViewHolder) convertView.getTag();

			} else {
				v = inflater.inflate(R.layout.group, parent, false);
				childHolder = new GroupViewHolder(this);
				childHolder.titleView = (TextView) v
						.findViewById(R.id.tv_group_item);
				childHolder.layout = (LinearLayout) v
						.findViewById(R.id.group_layout_contain);
				childHolder.titleView.setTypeface(AppUtils
						.getLightTypeface(activity.getAssets()));
				v.setTag(childHolder);
			}
			// Only groups 0 and 1 have children; the listener is replaced on every bind because a
			// recycled view may have belonged to another position.
			if (groupPosition == 0) {
				childHolder.titleView.setText(this.firstGroupItems.get(
						childPosition).getValue());

				childHolder.layout
						.setOnClickListener(new FirstGroupClickListener(this,childPosition));

			} else if (groupPosition == 1) {
				childHolder.titleView.setText(this.secondGroupItems.get(
						childPosition).getValue());

				childHolder.layout
						.setOnClickListener(new SecondGroupClickListener(this,childPosition));

			}
		} catch (Exception e) {

		}
		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// Any group index other than 0 or 1 reports no children, so such a group expands to
		// nothing.
		if (groupPosition == 0) {

			return firstGroupItems.size();
		} else if (groupPosition == 1) {

			return secondGroupItems.size();
		}

		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		int size = 0;
		try {
			// If groupTitles is null, the exception path leaves size at 0 and no groups are shown.
			size = groupTitles.size();
		} catch (Exception e) {

		}
		return size;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Re-use the row instead of re-creating it
		View row = convertView;
		try {
			if (row == null) {
				row = inflater.inflate(R.layout.row, parent, false);
				

			}
			row.setClickable(false);
			TextView tvCaption = row.findViewById(R.id.row_text);
			tvCaption.setTypeface(AppUtils.getBoldTypeface(activity.getAssets()));
			ImageView imageView = row.findViewById(R.id.row_image);
			CheckedTextView c = row.findViewById(R.id.row_checkbox);
			// The checkbox mirrors the expanded state, so it changes whenever the header is
			// redrawn after expanding or collapsing.
			c.setChecked(isExpanded);
			
			// The stored URL must already carry a query string, since width and height are
			// appended with '&'; a download quality of 2 requests 900 by 400.
			AppUtils
					.loadImage(
							this.activity,
							this.groupImageUrls.get(groupPosition)
									+ "&w="
									+ (450 * AppState.downloadQuality)
									+ "&h="
									+ (200 * AppState.downloadQuality),
							imageView);

			// Group 0 gets a fixed 150, while later groups draw a new value from 0 to 299 on every
			// bind; with extraHeight 40.7, group 0 ends at 40 + 150 = 190 pixels.
			int imageHeight = 150;
			if (groupPosition > 0) {
				Random randomGenerator = new Random();
				imageHeight = randomGenerator.nextInt(300);
			}

			int totalHeight = (int) this.extraHeight + imageHeight;

			imageView.getLayoutParams().height = totalHeight;

			tvCaption.setText(this.groupTitles.get(groupPosition));

		} catch (Exception e) {

		}
		return row;
	}

	@Override
	public boolean hasStableIds() {
		// All ids are 0, so they are declared unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report as not selectable, and taps on them go to the listener set on each
		// child's layout.
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped, because the base class rejects a null when unregistering.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
