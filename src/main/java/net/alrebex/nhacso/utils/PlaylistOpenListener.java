package net.alrebex.nhacso.utils;

import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.fragment.PlaylistBuilder;

/**
 * Click listener that opens a playlist builder fragment.
 */
final class PlaylistOpenListener
  implements View.OnClickListener
{
  private final ArrayList songs;

  PlaylistOpenListener(ArrayList paramArrayList)
  {
    this.songs = paramArrayList;
  }

  @Override
  public void onClick(View paramView) {
    SongActions.playlistDialog.dismiss();
    MainActivity.showFragmentWithBackStack(PlaylistBuilder.newInstance(this.songs));
  }
}
