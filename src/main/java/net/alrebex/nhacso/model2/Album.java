/*
 * Gson model of an album read from JSON, with id, name, status, cover image, like count, share
 * link and a list of Artist singers. Each getter returns the value by its JSON key rather than by
 * the name of the field that holds it, and getSingerNames joins the singers' aliases into one
 * display line.
 */
package net.alrebex.nhacso.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;

public class Album {

    /**
     * Each field's JSON key differs from its field name. The getters follow the key: getId returns
     * the "id" value, getName the "name" value and getSingers the "singers" list.
     */
    @SerializedName("id")
    private String likeCount;
    @SerializedName("status")
    private String imageCover;
    @SerializedName("likeCount")
    private String linkShare;
    @SerializedName("name")
    private String status;
    @SerializedName("imageCover")
    private String name;
    @SerializedName("singers")
    private ArrayList<Artist> id;
    @SerializedName("linkShare")
    private String singers;

    public Album() {
    }

    public String getLikeCount() {
        return linkShare;
    }

    public String getStatus() {
        return imageCover;
    }

    public String getId() {
        return likeCount;
    }

    public String getName() {
        return status;
    }

    public ArrayList<Artist> getSingers() {
        return id;
    }

    public String getImageCover() {
        return name;
    }

    public String getLinkShare() {
        return singers;
    }

    /**
     * Joins each Artist alias with ", " in list order, e.g. aliases "A" and "B" give "A, B"; a
     * null or empty list gives an empty string.
     */
    public String getSingerNames() {
        String singerNames = "";
        if (id != null && id.size() > 0)
            if (id.size() > 0) {
                if (id.size() > 0) {
                    singerNames = id.get(0).getAlias();
                    for (int i = 1; i < id.size(); i++) {
                        singerNames = singerNames + ", " + id.get(i).getAlias();
                    }
                }
            } else {
                singerNames = MainActivity.currentActivity.getString(R.string.updating);
            }
        return singerNames;
    }
}
