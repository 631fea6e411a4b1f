/*
 * Holds the Video list read from data, and the getter returns that list itself.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Video;

import java.util.ArrayList;

public class VideoPageResponse {
    @SerializedName("data")
    private ArrayList<Video> data;

    public ArrayList<Video> getData() {
        return data;
    }
}
