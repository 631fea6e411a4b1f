/*
 * Handles a choice in a photo-source dialog for PlaylistBuilder by comparing the chosen label's
 * text. Capture Photo starts the camera with its output directed to a temp file on external
 * storage; Choose from Gallery starts an image picker; Cancel dismisses the dialog. The request
 * codes 101 and 201 are what the fragment's onActivityResult receives to tell the two sources
 * apart. A label matching none of the three does nothing.
 */
package net.alrebex.nhacso.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class PhotoOptionClickListener implements DialogInterface.OnClickListener {
    final PlaylistBuilder fragment;
    private final CharSequence[] items;

    PhotoOptionClickListener(PlaylistBuilder fragment, CharSequence[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        if (items[item].equals("Capture Photo")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = new File(Environment.getExternalStorageDirectory(), "temp1.jpg");
            // Stored on the fragment before launching, since the captured image must later be read
            // back from this same file Uri.
            fragment.photoCaptureUri = Uri.fromFile(f);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.photoCaptureUri);
            fragment.startActivityForResult(intent, 101);
        } else if (items[item].equals("Choose from Gallery")) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            fragment.startActivityForResult(intent, 201);
        } else if (items[item].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
