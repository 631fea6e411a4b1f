/*
 * Groups album, track and video results read from the listAlbum, listSong and listVideo keys.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.model2.Video;

import java.util.ArrayList;

public class SearchListResponse {
    @SerializedName("listAlbum")
    private ArrayList<Album> listAlbum;

    @SerializedName("listSong")
    private ArrayList<Track> listSong;

    @SerializedName("listVideo")
    private ArrayList<Video> listVideo;

    /**
     * Each getter returns null for a key absent from the JSON, so callers must not assume an empty
     * list.
     */
    public ArrayList<Album> getListAlbum() {
        return listAlbum;
    }

    public ArrayList<Track> getListSong() {
        return listSong;
    }

    public ArrayList<Video> getListVideo() {
        return listVideo;
    }
}
