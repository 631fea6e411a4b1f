/*
 * Gson fills one playlist and three lists from a JSON object whose keys mix snake_case and
 * camelCase, so each SerializedName must match the server spelling exactly.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.model2.Track;

import java.util.ArrayList;

public class PlaylistDetailResponse {
    @SerializedName("info_playlist")
    private Playlist infoPlaylist;

    @SerializedName("songOfPlaylist")
    private ArrayList<Track> songOfPlaylist;

    @SerializedName("playlistOfUser")
    private ArrayList<Playlist> playlistOfUser;

    @SerializedName("same_playlist")
    private ArrayList<Playlist> samePlaylist;

    /**
     * Each getter returns the stored object or list, and null where its key was absent.
     */
    public Playlist getInfoPlaylist() {
        return infoPlaylist;
    }

    public ArrayList<Track> getSongOfPlaylist() {
        return songOfPlaylist;
    }

    public ArrayList<Playlist> getPlaylistOfUser() {
        return playlistOfUser;
    }

    public ArrayList<Playlist> getSamePlaylist() {
        return samePlaylist;
    }
}
