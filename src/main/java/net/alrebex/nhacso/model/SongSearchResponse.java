/*
 * Holds the tracks Gson reads from the songs key; null when that key is absent.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Track;

import java.util.ArrayList;

public class SongSearchResponse {
    @SerializedName("songs")
    private ArrayList<Track> songs;

    public ArrayList<Track> getSongs() {
        return songs;
    }
}
