/*
 * Launches, for a result, the intent of whichever NavItem the user picks in a list dialog.
 */
package net.alrebex.nhacso.fragment;

import android.content.DialogInterface;

import java.util.ArrayList;

import net.alrebex.nhacso.model.NavItem;

class CropAppClickListener2 implements DialogInterface.OnClickListener {

    final PlaylistBuilder fragment;
    private final ArrayList cropApps;

    CropAppClickListener2(PlaylistBuilder playlistBuilder, ArrayList list) {
        fragment = playlistBuilder;
        cropApps = list;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The index which is used directly on cropApps, so the list must match the dialog's item
        // order.
        fragment.startActivityForResult(((NavItem) cropApps.get(which)).intent, 301);
    }
}
