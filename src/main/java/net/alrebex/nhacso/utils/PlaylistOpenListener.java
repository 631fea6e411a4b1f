/*
 * Closes the shared playlist dialog, then pushes a PlaylistBuilder fragment built from the given
 * songs onto MainActivity's back stack.
 */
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

  PlaylistOpenListener(ArrayList songs)
  {
    this.songs = songs;
  }

  @Override
  public void onClick(View view) {
    // Dismissed first, so the dialog does not stay over the new fragment.
    SongActions.playlistDialog.dismiss();
    MainActivity.showFragmentWithBackStack(PlaylistBuilder.newInstance(this.songs));
  }
}
