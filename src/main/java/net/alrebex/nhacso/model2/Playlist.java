/*
 * Gson model of a playlist read from JSON, with id, name, cover image, like count, share link,
 * creator name, description and tag list. There are no setters, so values arrive only through
 * deserialization, and any field whose key is absent stays null.
 */
package net.alrebex.nhacso.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Playlist {

    @SerializedName("likeCount")
    private String likeCount;
    @SerializedName("id")
    private String id;
    @SerializedName("imageCover")
    private String imageCover;
    @SerializedName("name")
    private String name;
    @SerializedName("linkShare")
    private String linkShare;
    @SerializedName("userCreatedName")
    private String userCreatedName;
    @SerializedName("description")
    private String description;
    /**
     * Tags are plain strings, not objects; this is null when the JSON omits "tags".
     */
    @SerializedName("tags")
    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getDescription() {
        return description;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public Playlist() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageCover() {
        return imageCover;
    }

    public String getLinkShare() {
        return linkShare;
    }

    public String getUserCreatedName() {
        return userCreatedName;
    }
}
