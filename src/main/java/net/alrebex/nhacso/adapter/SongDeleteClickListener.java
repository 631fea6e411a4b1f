/*
 * Delete button handler: it removes the track at its captured position from the adapter's list by
 * index, then notifies the adapter so the list redraws.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class SongDeleteClickListener implements View.OnClickListener{
    final SongEditAdapter adapter;
    private final int position;

    SongDeleteClickListener(SongEditAdapter songEditAdapter, int position) {
        this.adapter = songEditAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.songs.remove(this.position);
        adapter.notifyDataSetChanged();
    }
}
