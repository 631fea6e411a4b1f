/*
 * Handles a tap on a row's play area in the all-results list. It loads that row's album through
 * SearchAllAdapter, or shows the please-connect toast when there is no network.
 */
package net.alrebex.nhacso.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppUtils2;

class SearchAllClickListener implements OnClickListener {
	private final int position;
	final SearchAllAdapter adapter;

	SearchAllClickListener(SearchAllAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		if (AppUtils2.isNetworkConnected(adapter.activity)) {
			// When no bar is stored yet, progressBar_album from the tapped view becomes the
			// adapter's bar before loading. A stored bar that is still shown means a load is under
			// way, and the tap is dropped.
			if (adapter.progressBar == null) {
				adapter.progressBar = (ProgressBar) v
						.findViewById(R.id.progressBar_album);
				// Tints the indeterminate spinner red by multiplying its drawable with Color.RED.
				adapter.progressBar.getIndeterminateDrawable().setColorFilter(
						Color.RED, PorterDuff.Mode.MULTIPLY);
				adapter.loadTracks(adapter.items.get(position).getId(), adapter.activity, position);
			} else {
				if (!adapter.progressBar.isShown()) {
					adapter.progressBar = (ProgressBar) v
							.findViewById(R.id.progressBar_album);
					adapter.progressBar.getIndeterminateDrawable().setColorFilter(
							Color.RED, PorterDuff.Mode.MULTIPLY);
					adapter.loadTracks(adapter.items.get(position).getId(), adapter.activity, position);
				}
			}
		} else {
			// Any exception raised while building or showing the toast is ignored.
			try {
				Toast.makeText(adapter.activity, adapter.activity.getString(R.string.please_connect_internet),
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {}
		}
	}
}
