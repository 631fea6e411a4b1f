/*
 * Handles a cancelled crop chooser: if an image URI is pending, it deletes that content through
 * the content resolver and clears photoUri so it is not used again.
 */
package net.alrebex.nhacso.fragment;

import android.content.DialogInterface;

class CropCancelListener implements DialogInterface.OnCancelListener {
    final CreatePlaylistFragment fragment;

    CropCancelListener(CreatePlaylistFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        if (fragment.photoUri != null) {
            fragment.getActivity().getContentResolver().delete(fragment.photoUri, null, null);
            fragment.photoUri = null;
        }
    }
}
