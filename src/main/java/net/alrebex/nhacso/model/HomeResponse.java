/*
 * Gson fills six lists from one JSON object, mixing tracks, playlists, albums, videos and clips,
 * with each key tied to one field by its SerializedName.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.model2.Clip;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.model2.Video;

import java.util.ArrayList;

public class HomeResponse {

    /**
     * The JSON keys use snake_case while the fields use camelCase, so a field can be renamed
     * freely but the annotation string must keep matching the server key.
     */
    @SerializedName("bxh_vietnam")
    private ArrayList<Track> bxhVietnam;

    @SerializedName("playlist_noibat")
    private ArrayList<Playlist> playlistNoibat;

    @SerializedName("album_noibat")
    private ArrayList<Album> albumNoibat;

    @SerializedName("video_noibat")
    private ArrayList<Video> videoNoibat;

    @SerializedName("data_promotion")
    private ArrayList<Clip> dataPromotion;

    /**
     * Shares the Album type with album_noibat, so both lists go through the same Album mapping.
     */
    @SerializedName("album_lossless")
    private ArrayList<Album> albumLossless;

    /**
     * Getters return the lists as stored; a key missing from the response leaves its list null.
     */
    public ArrayList<Track> getBxhVietnam() {
        return bxhVietnam;
    }

    public ArrayList<Playlist> getPlaylistNoibat() {
        return playlistNoibat;
    }

    public ArrayList<Album> getAlbumNoibat() {
        return albumNoibat;
    }

    public ArrayList<Video> getVideoNoibat() {
        return videoNoibat;
    }

    public ArrayList<Clip> getDataPromotion() {
        return dataPromotion;
    }

    public ArrayList<Album> getAlbumLossless() {
        return albumLossless;
    }
}
