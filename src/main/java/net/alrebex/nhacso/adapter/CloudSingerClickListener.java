/*
 * Handles clicks on artist rows by pushing a MyCloudSongFragment built from the artist's id onto
 * MainActivity's back stack, so Back returns to the list. The adapter reference is stored but
 * never read here.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.fragment.MyCloudSongFragment;
import net.alrebex.nhacso.model2.ArtistItem;

class CloudSingerClickListener implements View.OnClickListener {
  private final ArtistItem singer;
  final CloudSingerAdapter adapter;

  CloudSingerClickListener(CloudSingerAdapter adapter, ArtistItem singer) {
    this.adapter = adapter;
    this.singer = singer;
  }

  @Override
  public void onClick(View v) {
    MainActivity.showFragmentWithBackStack(MyCloudSongFragment.newInstance(singer.getId()));
  }
}
