/*
 * Holds CloudPlaylist items read from the data key; the list is null if the key is missing.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlaylistPageResponse {
    @SerializedName("data")
    private ArrayList<CloudPlaylist> data;

    public ArrayList<CloudPlaylist> getData() {
        return data;
    }
}
