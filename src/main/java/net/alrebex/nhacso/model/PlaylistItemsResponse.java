/*
 * Reads CloudPlaylist objects from data_playlist, the same key PlaylistListResponse maps to
 * Playlist instead.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlaylistItemsResponse {
    @SerializedName("data_playlist")
    private ArrayList<CloudPlaylist> dataPlaylist;

    public ArrayList<CloudPlaylist> getDataPlaylist() {
        return dataPlaylist;
    }
}
