/*
 * Gson fills four lists of playlists, albums, tracks and videos from singular keys such as song
 * and video.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.model2.Video;

import java.util.ArrayList;

public class SearchTypesResponse {
    /**
     * Keys here are singular, unlike the plural keys of SearchAllResponse, so JSON shaped for one
     * type leaves the other type's lists null.
     */
    @SerializedName("playlist")
    private ArrayList<Playlist> playlist;

    @SerializedName("album")
    private ArrayList<Album> album;

    @SerializedName("song")
    private ArrayList<Track> song;

    @SerializedName("video")
    private ArrayList<Video> video;

    public ArrayList<Playlist> getPlaylist() {
        return playlist;
    }

    public ArrayList<Album> getAlbum() {
        return album;
    }

    public ArrayList<Track> getSong() {
        return song;
    }

    public ArrayList<Video> getVideo() {
        return video;
    }
}
