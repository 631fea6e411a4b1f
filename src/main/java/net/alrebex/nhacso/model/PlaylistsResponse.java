/*
 * Wraps Playlist objects found under data, unlike PlaylistListResponse, which reads data_playlist.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Playlist;

import java.util.ArrayList;

public class PlaylistsResponse {

    @SerializedName("data")
    private ArrayList<Playlist> data;

    public ArrayList<Playlist> getData() {
        return data;
    }
}
