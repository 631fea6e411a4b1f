/*
 * Opens CreatePlaylistFragment for the clicked row's playlist id, pushed onto the back stack.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.fragment.CreatePlaylistFragment;

class PlaylistCloudOpenListener implements View.OnClickListener {
    private final int position;
    final PlaylistCloudAdapter adapter;

    PlaylistCloudOpenListener(PlaylistCloudAdapter playlistCloudAdapter, int position) {
        this.adapter = playlistCloudAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // adapter.items is read at click time, so the id comes from whatever playlist sits at the
        // stored index when the click happens.
        MainActivity.showFragmentWithBackStack(CreatePlaylistFragment.newInstance(adapter.items.get(this.position).getId()));
    }
}
