/*
 * Gson reads five result lists from one JSON object, one per kind: tracks, albums, playlists,
 * videos and artists.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.model2.ArtistItem;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.model2.Video;

import java.util.ArrayList;

public class SearchAllResponse {
    /**
     * Keys match the field names here, but the annotations keep the mapping fixed if a field is
     * renamed.
     */
    @SerializedName("songs")
    private ArrayList<Track> songs;
    @SerializedName("albums")
    private ArrayList<Album> albums;
    @SerializedName("playlists")
    private ArrayList<Playlist> playlists;
    @SerializedName("videos")
    private ArrayList<Video> videos;
    @SerializedName("artists")
    private ArrayList<ArtistItem> artists;

    /**
     * Getters return the stored lists; a kind missing from the response gives null rather than an
     * empty list.
     */
    public ArrayList<Track> getSongs() {
        return songs;
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

    public ArrayList<Playlist> getPlaylists() {
        return playlists;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public ArrayList<ArtistItem> getArtists() {
        return artists;
    }
}
