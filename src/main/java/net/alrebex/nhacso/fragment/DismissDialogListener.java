/*
 * Closes the given comment dialog on click; showCommentDialog attaches it to the dialog's root
 * view, so a click there dismisses the dialog.
 */
package net.alrebex.nhacso.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {
    final PlaylistFragment host;
    private final Dialog dialog;

    DismissDialogListener(PlaylistFragment host, Dialog dialog1) {
        this.host = host;
        dialog = dialog1;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
