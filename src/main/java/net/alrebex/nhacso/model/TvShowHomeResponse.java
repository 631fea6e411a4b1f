/*
 * Gson fills two lists of TvShow and two of Video from four keys of one JSON object.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Video;

import java.util.ArrayList;

public class TvShowHomeResponse {
    @SerializedName("categoryTvShow")
    private ArrayList<TvShow> categoryTvShow;

    /**
     * Key spellings such as episodeLaster must stay exactly as written, since Gson matches them
     * against the server JSON character for character.
     */
    @SerializedName("episodeLaster")
    private ArrayList<Video> episodeLaster;

    @SerializedName("tvshowLaster")
    private ArrayList<TvShow> tvshowLaster;

    @SerializedName("videoHighlight")
    private ArrayList<Video> videoHighlight;

    public ArrayList<TvShow> getCategoryTvShow() {
        return categoryTvShow;
    }

    public ArrayList<Video> getEpisodeLaster() {
        return episodeLaster;
    }

    public ArrayList<TvShow> getTvshowLaster() {
        return tvshowLaster;
    }

    public ArrayList<Video> getVideoHighlight() {
        return videoHighlight;
    }
}
