/*
 * Holds the artist list Gson reads from the data key; it is null if that key is absent.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.ArtistItem;

import java.util.ArrayList;

public class ArtistListResponse {
    @SerializedName("data")
    private ArrayList<ArtistItem> data;

    public ArrayList<ArtistItem> getData() {
        return data;
    }
}
