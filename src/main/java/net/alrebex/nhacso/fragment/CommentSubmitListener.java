/*
 * Closes a comment dialog by posting its text. Text is trimmed first: if nothing is left, a short
 * prompt toast appears; otherwise the text and the current album's id go to the album detail
 * fragment's postComment and the dialog is dismissed.
 */
package net.alrebex.nhacso.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.alrebex.nhacso.R;

class CommentSubmitListener implements View.OnClickListener {

    private final EditText commentText;
    private final Dialog dialog;
    final AlbumDetailFragment fragment;

    CommentSubmitListener(AlbumDetailFragment fragment, EditText edit, Dialog d) {
        super();
        this.fragment = fragment;
        commentText = edit;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input such as "   " counts as empty, so the dialog stays open.
        if (TextUtils.isEmpty(commentText.getText().toString().trim())) {
            // Any failure while showing the prompt is swallowed, for example when the fragment has
            // no activity.
            try {
                Toast.makeText(fragment.getActivity(),
                        fragment.getString(R.string.ask_comment), Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception e) {
            }
        } else {
            fragment.postComment(fragment.detail.getInfoAlbum().getId(), commentText.getText().toString().trim());
            dialog.dismiss();
        }
    }
}
