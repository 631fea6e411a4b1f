/*
 * Reads Song objects, not Track, from the data key, and the getter returns that list.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Song;

import java.util.ArrayList;

public class SearchResultResponse {
    @SerializedName("data")
    private ArrayList<Song> data;

    public ArrayList<Song> getData() {
        return data;
    }

}
