/*
 * Takes a message whose obj is a SearchResultResponse, stores its data as the item list of the
 * SearchFilter's owner, and notifies that owner's observers.
 */
package net.alrebex.nhacso.adapter;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.SearchResultResponse;

class AdapterUpdateHandler extends Handler {
	
	final SearchFilter owner;
	
	AdapterUpdateHandler(SearchFilter owner) {

		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		Object resp = msg.obj;
		try {
			if (resp != null) {
				owner.owner.items = ((SearchResultResponse) msg.obj).getData();
				// A non-empty list reports a change, an empty list invalidates the data, and a
				// null list notifies nobody.
				if (this.owner.owner.items != null) {
					if (this.owner.owner.items != null && this.owner.owner.items
							.size() > 0) {
						this.owner.owner.notifyDataSetChanged();
					} else {
						this.owner.owner.notifyDataSetInvalidated();
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
