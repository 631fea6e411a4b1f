/*
 * Send button handler of the comment dialog: checks the typed text, posts it through
 * host.postComment and closes the dialog.
 */
package net.alrebex.nhacso.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.alrebex.nhacso.R;

class SubmitCommentListener implements android.view.View.OnClickListener {
    final PlaylistFragment host;
    private final EditText input;
    private final Dialog dialog;

    SubmitCommentListener(PlaylistFragment host, EditText input,
            Dialog dialog) {
        this.host = host;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Text that is empty or only whitespace is rejected with the ask_comment toast and the
        // dialog stays open, e.g. "   " trims to empty.
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            try {
                Toast.makeText(host.getActivity(),
                        host.getString(R.string.ask_comment),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else {
            // The trimmed text is posted on the loaded playlist's id, and the dialog is dismissed
            // without waiting for the reply.
            host.postComment(host.playlistDetail.getInfoPlaylist().getId(),
                    input.getText().toString().trim());
            dialog.dismiss();
        }
    }
}
