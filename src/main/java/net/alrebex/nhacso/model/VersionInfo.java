/*
 * Gson reads version fields from one JSON object, five as raw strings and versionDialog as an int.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @SerializedName("versionCode")
    private String versionCode;
    /**
     * The key versionMess differs from the field name, so only the annotation ties them together.
     */
    @SerializedName("versionMess")
    private String versionMessage;
    @SerializedName("versionLink")
    private String versionLink;
    @SerializedName("versionStore")
    private String versionStore;
    @SerializedName("totalPlaylist")
    private String totalPlaylist;
    /**
     * As a primitive, versionDialog reads 0 when its key is absent, while the string fields read
     * null.
     */
    @SerializedName("versionDialog")
    private int versionDialog;

    public int getVersionDialog() {
        return versionDialog;
    }

    public String getTotalPlaylist() {
        return totalPlaylist;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionMessage() {
        return versionMessage;
    }

    public String getVersionLink() {
        return versionLink;
    }

    public String getVersionStore() {
        return versionStore;
    }
}
