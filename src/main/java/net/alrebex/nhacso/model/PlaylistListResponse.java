/*
 * Gson maps the data_playlist array to Playlist objects, while PlaylistItemsResponse reads that
 * same key as CloudPlaylist.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Playlist;

import java.util.ArrayList;

public class PlaylistListResponse {
    @SerializedName("data_playlist")
    private ArrayList<Playlist> dataPlaylist;

    public ArrayList<Playlist> getDataPlaylist() {
        return dataPlaylist;
    }
}
