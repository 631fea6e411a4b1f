/*
 * Gson model of a clip read from JSON, with id, name, object type, cover image, MP3 and video URLs
 * and a singer list. It has only getters, so Gson fills the private fields after building the
 * object through the empty constructor.
 */
package net.alrebex.nhacso.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Clip {

    @SerializedName("id")
    private String id;
    @SerializedName("mp3Url")
    private String mp3Url;
    @SerializedName("objectType")
    private String objectType;
    @SerializedName("name")
    private String name;
    /**
     * Holds ArtistItem entries, unlike Album and Video, which hold Artist.
     */
    @SerializedName("singers")
    private ArrayList<ArtistItem> singers;
    @SerializedName("imageCover")
    private String imageCover;
    @SerializedName("videoUrl")
    private String videoUrl;

    public Clip() {
    }

    public ArrayList<ArtistItem> getSingers() {
        return singers;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getMp3Url() {
        return mp3Url;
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

    public String getObjectType() {
        return objectType;
    }
}
