/*
 * Click handler for a search-all row that starts an album load for the row's item only when the
 * network is connected. It takes the progress bar from the clicked view, tints it red, stores it
 * on the adapter and calls loadAlbum with the item's id and position. While the stored bar is
 * still shown, further clicks start nothing.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppUtils2;

class SearchAllClickListener2 implements View.OnClickListener {
	private final int position;
	final SearchAllAdapter2 adapter;

	SearchAllClickListener2(final SearchAllAdapter2 adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		if (AppUtils2.isNetworkConnected(adapter.activity)) {
			if (adapter.progressBar == null) {
				adapter.progressBar = (ProgressBar) v
						.findViewById(R.id.progressBar_album);
				adapter.progressBar.getIndeterminateDrawable()
						.setColorFilter(android.graphics.Color.RED,
								android.graphics.PorterDuff.Mode.MULTIPLY);
				adapter.loadAlbum(adapter.items.get(position).getId(), adapter.activity,
						position);
			} else if (!adapter.progressBar.isShown()) {
				adapter.progressBar = (ProgressBar) v
						.findViewById(R.id.progressBar_album);
				adapter.progressBar.getIndeterminateDrawable()
						.setColorFilter(android.graphics.Color.RED,
								android.graphics.PorterDuff.Mode.MULTIPLY);
				adapter.loadAlbum(adapter.items.get(position).getId(), adapter.activity,
						position);
			}
		} else {
			try {
				Toast.makeText(adapter.activity,
						adapter.activity.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT)
						.show();
			} catch (Exception e) {
			}
		}

	}
}
