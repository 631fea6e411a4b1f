package net.alrebex.nhacso.utils;

import android.view.View;

/**
 * Click listener that dismisses the playlist dialog.
 */
final class DismissClickListener2
  implements View.OnClickListener
{
  @Override
  public void onClick(View view) {
    // dismiss closes the dialog fully. SongItemClickListener only hides it.
    SongActions.playlistDialog.dismiss();
  }
}
