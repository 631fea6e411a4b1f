/*
 * Click handler for one list item. With a network connection it takes the item's progress bar as
 * the adapter's shared one, tints it red and asks the adapter to load that item's tracks by id.
 * Without a connection it shows a connect-to-internet toast.
 */
package net.alrebex.nhacso.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppUtils2;

class ItemClickListener implements View.OnClickListener {
    private final int position;
    final SongAdapter adapter;

    ItemClickListener(SongAdapter songAdapter, int i) {
        this.adapter = songAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils2.isNetworkConnected(adapter.activity)) {
            // A new load starts only when no progress bar has been recorded yet or the recorded
            // one is not showing, so taps made while a load's bar is visible are ignored.
            if (adapter.progressBar == null) {
                adapter.progressBar = (ProgressBar) view.findViewById(R.id.progressBar_album);
                adapter.progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                adapter.loadTracks(adapter.items.get(position).getId(), adapter.activity, position);
            } else if (!adapter.progressBar.isShown()) {
                adapter.progressBar = (ProgressBar) view.findViewById(R.id.progressBar_album);
                adapter.progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                adapter.loadTracks(adapter.items.get(position).getId(), adapter.activity, position);
            }
        } else {
            try{
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
            } catch (Exception e){}
        }
    }
}
