/*
 * Gson reads the albumOfArtist array into a list of albums, and the getter hands back that same
 * list, or null.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Album;

import java.util.ArrayList;

public class ArtistAlbumsResponse {
    @SerializedName("albumOfArtist")
    private ArrayList<Album> albumOfArtist;

    public ArrayList<Album> getAlbumOfArtist() {
        return albumOfArtist;
    }
}
