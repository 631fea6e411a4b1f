/*
 * When the photo dialog is cancelled, deletes any pending capture content and forgets its Uri.
 */
package net.alrebex.nhacso.fragment;

import android.content.DialogInterface;

class CropCancelListener2 implements DialogInterface.OnCancelListener {

    final PlaylistBuilder fragment;

    CropCancelListener2(PlaylistBuilder playlistBuilder) {
        fragment = playlistBuilder;
    }

    public void onCancel(DialogInterface dialog) {
        if (fragment.photoCaptureUri != null) {
            fragment.getActivity().getContentResolver().delete(fragment.photoCaptureUri, null, null);
            // Cleared so a later cancel or result does not act on content already deleted.
            fragment.photoCaptureUri = null;
        }
    }
}
