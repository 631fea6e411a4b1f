/*
 * Wraps Track objects read from the data key, and the getter returns that same list.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Track;

import java.util.ArrayList;

public class SongsResponse {

    @SerializedName("data")
    private ArrayList<Track> data;

    public ArrayList<Track> getData() {
        return data;
    }
}
