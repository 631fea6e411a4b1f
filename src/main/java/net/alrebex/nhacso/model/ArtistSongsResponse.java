/*
 * Gson maps the songOfArtist array to Track objects; ArtistDetailResponse reads the same key into
 * the same type.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Track;

import java.util.ArrayList;

public class ArtistSongsResponse {
    @SerializedName("songOfArtist")
    private ArrayList<Track> songOfArtist;

    public ArrayList<Track> getSongOfArtist() {
        return songOfArtist;
    }
}
