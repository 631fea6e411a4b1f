/*
 * Plain holder for a group row's title TextView and LinearLayout, plus the owning
 * GroupedListAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class GroupViewHolder {
    final GroupedListAdapter outer;

    TextView titleView;
    LinearLayout layout;

    GroupViewHolder(GroupedListAdapter groupedListAdapter) {
        this.titleView = null;
        this.outer = groupedListAdapter;
    }
}
