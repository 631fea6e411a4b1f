/*
 * ArrayAdapter that draws each NavItem as an icon beside its title using the croping_selector
 * layout, reusing a recycled row view when one is handed in.
 */
package net.alrebex.nhacso.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model.NavItem;

public class CropSelectorAdapter extends ArrayAdapter<NavItem> {

	private ArrayList<NavItem> items = null;
	private LayoutInflater inflater;

	public CropSelectorAdapter(Context context,
			ArrayList<NavItem> items) {

		// getView reads the items field rather than the superclass's storage, so both must refer
		// to the same list contents.
		super(context, R.layout.croping_selector, items);
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflating against parent with attachToRoot false applies the parent's layout parameters
		// without adding the view to it.
		if (view == null)
		    view = inflater.inflate(R.layout.croping_selector, parent, false);
		final NavItem nav = items.get(position);
		
		if (nav != null) {
			ImageView iconView = (ImageView) view
					.findViewById(R.id.img_icon);
			iconView.setImageDrawable(nav.icon);
			
			TextView titleView = (TextView) view.findViewById(R.id.txt_name);
			titleView.setText(nav.title);
		} else {
			// A null item yields a null view instead of a row.
			view = null;
		}
		return view;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
