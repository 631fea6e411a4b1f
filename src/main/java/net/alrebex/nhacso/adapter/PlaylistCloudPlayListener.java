/*
 * Starts a cloud playlist load for the clicked row when online, or shows a toast when offline. The
 * adapter's single shared progress bar serves both as the loading indicator and as a guard against
 * repeat clicks.
 */
package net.alrebex.nhacso.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppUtils2;

class PlaylistCloudPlayListener implements View.OnClickListener {
    private final int position;
    final PlaylistCloudAdapter adapter;


    PlaylistCloudPlayListener(PlaylistCloudAdapter playlistCloudAdapter, int position) {
        this.adapter = playlistCloudAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (AppUtils2.isNetworkConnected(adapter.activity)) {

            // A load starts only when no bar has been captured yet or the captured one is hidden,
            // so clicks are ignored while it shows, until PlaylistCloudHideRunnable hides it.
            if (adapter.progressBar == null) {
                // findViewById searches only the clicked view and its children, so the progress
                // bar must sit inside the view that carries this listener.
                adapter.progressBar = (ProgressBar) v.findViewById(R.id.progressBar_playlist);
                Drawable mDrawable = adapter.progressBar.getIndeterminateDrawable();
                // Multiplying by red tints the spinner drawable red.
                mDrawable.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                adapter.loadPlaylist(adapter.items.get(this.position).getId(), adapter.activity, this.position);
            } else if (!adapter.progressBar.isShown()) {
                adapter.progressBar = (ProgressBar) v.findViewById(R.id.progressBar_playlist);
                Drawable mDrawable = adapter.progressBar.getIndeterminateDrawable();
                mDrawable.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                adapter.loadPlaylist(adapter.items.get(this.position).getId(), adapter.activity, this.position);
            }

        } else {
            try {
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
