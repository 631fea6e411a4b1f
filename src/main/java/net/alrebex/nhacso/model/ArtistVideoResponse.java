/*
 * Holds the videos Gson reads from videoOfArtist, the key ArtistDetailResponse also uses; null
 * when missing.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Video;

import java.util.ArrayList;

public class ArtistVideoResponse {
    @SerializedName("videoOfArtist")
    private ArrayList<Video> videoOfArtist;

    public ArrayList<Video> getVideoOfArtist() {
        return videoOfArtist;
    }
}
