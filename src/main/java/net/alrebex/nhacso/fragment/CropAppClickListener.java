/*
 * Starts the crop app the user picked in startCrop's chooser: the clicked position indexes the
 * NavItem list, and that item's explicit intent starts with request code 301.
 */
package net.alrebex.nhacso.fragment;

import android.content.DialogInterface;

import java.util.ArrayList;

import net.alrebex.nhacso.model.NavItem;

class CropAppClickListener implements DialogInterface.OnClickListener {
    final CreatePlaylistFragment fragment;
    private final ArrayList  apps;

    CropAppClickListener(CreatePlaylistFragment fragment, ArrayList  apps){
        this.fragment = fragment;
        this.apps = apps;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivityForResult(((NavItem)apps.get(which)).intent, 301);
    }
}
