/*
 * Handles a tap on a playlist cell. When the network is connected, it points the adapter's
 * progressBar at the spinner inside the tapped view, tints it red and asks the adapter to load
 * that playlist; otherwise it shows a connect-to-internet toast.
 */
package net.alrebex.nhacso.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppUtils2;

class PlaylistDiscoverClickListener implements View.OnClickListener {
    final PlaylistDiscoverAdapter adapter;
    private final int position;

    PlaylistDiscoverClickListener(PlaylistDiscoverAdapter playlistDiscoverAdapter, int position) {
        this.adapter = playlistDiscoverAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (AppUtils2.isNetworkConnected(adapter.activity)) {
            // The first tap always proceeds; later taps proceed only while the previously used
            // spinner is hidden, so taps made while a spinner is showing are ignored.
            if (adapter.progressBar == null) {
                // The spinner is looked up inside the clicked view, so it must be a descendant of
                // the container the listener is attached to.
                adapter.progressBar = (ProgressBar) v.findViewById(R.id.progressBar_playlist);
                adapter.progressBar.getIndeterminateDrawable().setColorFilter(Color.RED,
                        android.graphics.PorterDuff.Mode.MULTIPLY);
                adapter.loadPlaylist(adapter.playlists.get(position)
                        .getId(), adapter.activity,position);
            } else if (!adapter.progressBar.isShown()) {
                adapter.progressBar = (ProgressBar) v.findViewById(R.id.progressBar_playlist);
                adapter.progressBar.getIndeterminateDrawable().setColorFilter(Color.RED,
                        android.graphics.PorterDuff.Mode.MULTIPLY);
                adapter.loadPlaylist(adapter.playlists.get(position)
                        .getId(), adapter.activity,position);
            }
        } else {
            try {
                // The toast is wrapped so that a failure to show it does not escape the click
                // handler.
                Toast.makeText(adapter.activity,
                        adapter.activity.getString(R.string
                                .please_connect_internet), Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception e) {
            }

        }

    }
}
