/*
 * Gson model of a TV show: the four fields are filled from JSON keys of the same names and are
 * read only through getters.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class TvShow {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("imageCover")
    private String imageCover;

    public TvShow() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getImageCover() {
        return imageCover;
    }
}
