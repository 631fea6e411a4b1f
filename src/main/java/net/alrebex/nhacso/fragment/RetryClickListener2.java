/*
 * On click, reloads the playlist fragment's playlists, but only when a network connection exists;
 * offline clicks do nothing.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.AppUtils2;

class RetryClickListener2 implements View.OnClickListener {
    final MyCloudPlaylistFragment fragment;

    RetryClickListener2(MyCloudPlaylistFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected(fragment.getActivity()))
            fragment.loadPlaylists();

    }
}
