/*
 * Gson model of a song read from JSON, with id, name, alias, cover image, share link, download
 * flag, object type, creator name and several stream URLs: standard MP3, platinum MP3, lossless
 * and video. The only derived value is getSingerNames, which builds a display line from the singer
 * list and falls back to the localized "updating" text when there are no singers.
 */
package net.alrebex.nhacso.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;

public class Song {

    @SerializedName("id")
    private String id;
    @SerializedName("imageCover")
    private String imageCover;
    @SerializedName("linkShare")
    private String linkShare;
    @SerializedName("mp3Url")
    private String mp3Url;
    @SerializedName("mp3UrlPlatinum")
    private String mp3UrlPlatinum;
    @SerializedName("name")
    private String name;
    /**
     * The download flag is kept as the raw JSON string and is not parsed to a boolean.
     */
    @SerializedName("isDownload")
    private String isDownload;
    @SerializedName("objectType")
    private String objectType;
    @SerializedName("singers")
    private ArrayList<ArtistItem> singers;
    @SerializedName("urlLossless")
    private String urlLossless;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("userCreatedName")
    private String userCreatedName;
    @SerializedName("alias")
    private String alias;

    public Song() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public String getMp3UrlPlatinum() {
        return mp3UrlPlatinum;
    }

    public String getUrlLossless() {
        return urlLossless;
    }

    public ArrayList<ArtistItem> getSingers() {
        return singers;
    }

    public String getImageCover() {
        return imageCover;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public String getLinkShare() {
        return linkShare;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getUserCreatedName() {
        return userCreatedName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Joins each singer's getName() with ", " in list order, e.g. "A" and "B" give "A, B". A null
     * or empty list returns R.string.updating resolved through MainActivity.currentActivity, so
     * that static activity must be set whenever this runs on such a song.
     */
    public String getSingerNames() {
        String singerNames = "";
        if (singers != null)
            if (singers.size() > 0) {
                if (singers.size() > 0) {
                    singerNames = singers.get(0).getName();
                    for (int i = 1; i < singers.size(); i++) {
                        singerNames = singerNames + ", " + singers.get(i).getName();
                    }
                }
            } else {
                singerNames = MainActivity.currentActivity.getString(R.string.updating);
            }
        else {
            singerNames = MainActivity.currentActivity.getString(R.string.updating);
        }
        return singerNames;
    }
}
