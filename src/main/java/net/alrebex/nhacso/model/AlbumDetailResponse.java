/*
 * Gson maps a JSON object with four keys onto one album and three lists of tracks and albums, and
 * callers read each part through a plain getter.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.model2.Track;

import java.util.ArrayList;

public class AlbumDetailResponse {
    @SerializedName("infoAlbum")
    private Album infoAlbum;

    /**
     * Each getter returns the deserialized object or list itself, not a copy, and yields null when
     * its key was absent from the JSON.
     */
    @SerializedName("songOfAlbum")
    private ArrayList<Track> songOfAlbum;

    @SerializedName("albumSameArtist")
    private ArrayList<Album> albumSameArtist;

    @SerializedName("albumSameCategory")
    private ArrayList<Album> albumSameCategory;

    public Album getInfoAlbum() {
        return infoAlbum;
    }

    public ArrayList<Track> getSongOfAlbum() {
        return songOfAlbum;
    }

    public ArrayList<Album> getAlbumSameArtist() {
        return albumSameArtist;
    }

    public ArrayList<Album> getAlbumSameCategory() {
        return albumSameCategory;
    }
}
