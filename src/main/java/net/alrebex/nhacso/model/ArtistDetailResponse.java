/*
 * Gson fills one artist record plus lists of tracks, albums, videos and further artists from five
 * JSON keys, each read through its own getter.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.model2.ArtistItem;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.model2.Video;

import java.util.ArrayList;

public class ArtistDetailResponse {
    @SerializedName("infoArtist")
    private ArtistItem infoArtist;

    @SerializedName("songOfArtist")
    private ArrayList<Track> songOfArtist;

    @SerializedName("albumOfArtist")
    private ArrayList<Album> albumOfArtist;

    @SerializedName("videoOfArtist")
    private ArrayList<Video> videoOfArtist;

    /**
     * Uses the same ArtistItem type as infoArtist, so a change to ArtistItem affects both the
     * single record and this list.
     */
    @SerializedName("sameArtist")
    private ArrayList<ArtistItem> sameArtist;

    /**
     * Reference fields stay null when their key is missing from the response, so callers must
     * check before use.
     */
    public ArtistItem getInfoArtist() {
        return infoArtist;
    }

    public ArrayList<Track> getSongOfArtist() {
        return songOfArtist;
    }

    public ArrayList<Album> getAlbumOfArtist() {
        return albumOfArtist;
    }

    public ArrayList<Video> getVideoOfArtist() {
        return videoOfArtist;
    }

    public ArrayList<ArtistItem> getSameArtist() {
        return sameArtist;
    }
}
