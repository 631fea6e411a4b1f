/*
 * Clears the shared playlist adapter when the dialog closes, which also stops
 * EndlessScrollListener from loading further pages.
 */
package net.alrebex.nhacso.utils;

import android.content.DialogInterface;

final class DialogDismissListener
  implements DialogInterface.OnDismissListener
{
  @Override
  public void onDismiss(DialogInterface dialog)
  {
    SongActions.playlistAdapter = null;
  }
}
