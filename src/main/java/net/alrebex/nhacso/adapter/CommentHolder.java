/*
 * Field bag for one comment row's user, content and date views, tied to a CommentAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.TextView;

class CommentHolder {
	
	final CommentAdapter adapter;
	
	CommentHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView userView, contentView, dateView;

}
