package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

import net.alrebex.nhacso.model2.Playlist;

/*
A playlist as the user's cloud and the tag pages list it: a Playlist with its creation date.
 */
public class CloudPlaylist extends Playlist {
    @SerializedName("date")
    private String date;

    public CloudPlaylist() {
    }

    public String getDate() {
        return date;
    }
}
