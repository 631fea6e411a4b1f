/*
 * Caches the background container, number and name views of one playlist row.
 */
package net.alrebex.nhacso.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class PlaylistRowViewHolder {
	RelativeLayout container;
	TextView number;
	TextView name;
}
