/*
 * Gson fills one video from infoVideo and a list of further videos from videoSameCategory; missing
 * keys give null.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Video;

import java.util.ArrayList;

public class VideoDetailResponse {
    @SerializedName("infoVideo")
    private Video infoVideo;

    @SerializedName("videoSameCategory")
    private ArrayList<Video> videoSameCategory;

    public Video getInfoVideo() {
        return infoVideo;
    }

    public ArrayList<Video> getVideoSameCategory() {
        return videoSameCategory;
    }
}
