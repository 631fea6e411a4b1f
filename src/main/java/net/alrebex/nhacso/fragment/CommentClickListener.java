/*
 * Click handler for the comment input: opens the fragment's comment dialog when AppState.settings
 * has an id, otherwise shows the login dialog on the host's activity.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.DialogHelper;

class CommentClickListener implements android.view.View.OnClickListener {
    final PlaylistFragment host;

    CommentClickListener(PlaylistFragment host) {
        this.host = host;
    }

    public void onClick(View view) {
        if(AppState.settings.getId() != null)
            host.showCommentDialog();
        else
            DialogHelper.showLoginDialog(host.getActivity());
    }
}
