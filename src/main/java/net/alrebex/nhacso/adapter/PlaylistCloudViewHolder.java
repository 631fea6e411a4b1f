/*
 * Caches the square cover, the four text fields and the play and edit layouts of one cloud
 * playlist row, plus a reference back to its adapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class PlaylistCloudViewHolder {

   SquareImageView image;
    TextView name,likeCount,date,description;
    RelativeLayout playLayout,editLayout;
    final PlaylistCloudAdapter adapter;


    PlaylistCloudViewHolder(PlaylistCloudAdapter playlistCloudAdapter) {
        this.adapter = playlistCloudAdapter;
    }
}
