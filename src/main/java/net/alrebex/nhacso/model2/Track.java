/*
 * Track model filled either by Gson from JSON or by hand through its setters;
 * DLService.downloadQueue holds these, and the download-completion classes match them there. It
 * carries id, name, singers, status, cover image, three stream URLs, download flag, share link, a
 * plain singer string, a type, a source value and an in-memory bitmap. getSingerNames builds the
 * display line from the singers list and falls back to the localized "updating" text.
 */
package net.alrebex.nhacso.model2;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;

public class Track {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("singers")
    private ArrayList<ArtistItem> singers;
    @SerializedName("status")
    private String status;
    @SerializedName("imageCover")
    private String imageCover;
    @SerializedName("mp3Url")
    private String mp3Url;
    @SerializedName("mp3UrlPlatinum")
    private String mp3UrlPlatinum;
    @SerializedName("urlLossless")
    private String urlLossless;
    @SerializedName("isDownload")
    private String isDownload;
    @SerializedName("linkShare")
    private String linkShare;
    /**
     * Plain singer string kept separately from the singers list; getSingerNames does not read it.
     */
    @SerializedName("singer")
    private String singer;
    /**
     * Marked transient, so Gson skips it in both directions and the annotation has no effect; this
     * class never assigns it, so getBitmap returns the initial null.
     */
    @SerializedName("bm")
    private transient Bitmap bitmap = null;
    /**
     * The initializer supplies a default string. Gson builds the object through the no-arg
     * constructor, so this default remains when the JSON lacks "on_cloud_device_src", and
     * setOnCloudDeviceSrc can replace it.
     */
    @SerializedName("on_cloud_device_src")
    private String onCloudDeviceSrc = "2130837948";
    @SerializedName("type")
    private String type;

    public Track() {
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setSingers(ArrayList<ArtistItem> singers) {
        this.singers = singers;
    }

    public ArrayList<ArtistItem> getSingers() {
        return singers;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public String getImageCover() {
        return this.imageCover;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public void setMp3UrlPlatinum(String mp3UrlPlatinum) {
        this.mp3UrlPlatinum = mp3UrlPlatinum;
    }

    public void setUrlLossless(String urlLossless) {
        this.urlLossless = urlLossless;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public void setLinkShare(String linkShare) {
        this.linkShare = linkShare;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setOnCloudDeviceSrc(String onCloudDeviceSrc) {
        this.onCloudDeviceSrc = onCloudDeviceSrc;
    }

    /**
     * Joins each singer's getName() with ", ", e.g. "A" and "B" give "A, B". A null or empty list
     * returns R.string.updating through MainActivity.currentActivity, which must then be non-null;
     * the plain singer field is never consulted.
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

    public String getStatus() {
        return status;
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

    public String getIsDownload() {
        return isDownload;
    }

    public String getLinkShare() {
        return linkShare;
    }

    public String getSinger() {
        return singer;
    }

    public String getOnCloudDeviceSrc() {
        return onCloudDeviceSrc;
    }
}
