/*
 * Wraps a list of albums found under the JSON key data; the list is null if that key is missing.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Album;

import java.util.ArrayList;

public class AlbumListResponse {
    @SerializedName("data")
    private ArrayList<Album> data;

    public ArrayList<Album> getData() {
        return data;
    }
}
