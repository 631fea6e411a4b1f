/*
 * Hides the soft keyboard for the fragment's activity and root view whenever the attached view is
 * clicked.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.AppUtils2;

class HideKeyboardClickListener2 implements View.OnClickListener {

    final PlaylistBuilder fragment;

    HideKeyboardClickListener2(PlaylistBuilder playlistBuilder) {
        fragment = playlistBuilder;
    }

    public void onClick(View v) {
        AppUtils2.hideKeyboard(fragment.getActivity(), fragment.getView());
    }
}
