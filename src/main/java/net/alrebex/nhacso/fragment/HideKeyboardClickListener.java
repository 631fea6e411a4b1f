/*
 * Hides the soft keyboard when the fragment's content layout is tapped, using the fragment's
 * activity and root view.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.AppUtils2;

class HideKeyboardClickListener implements View.OnClickListener{
    final CreatePlaylistFragment fragment;

    HideKeyboardClickListener(CreatePlaylistFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.hideKeyboard(fragment.getActivity(), fragment.getView());
    }
}
