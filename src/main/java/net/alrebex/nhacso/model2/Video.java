/*
 * Serializable video record that Gson fills from JSON, keeping every value, including likes,
 * duration and publish date, as an unparsed string. Singers arrive as a list of Artist objects,
 * and getSingerNames joins their aliases into one display line.
 */
package net.alrebex.nhacso.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;

public class Video implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("singers")
    private ArrayList<Artist> singers;
    @SerializedName("imageCover")
    private String imageCover;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("status")
    private String status;
    @SerializedName("datePublic")
    private String datePublic;
    @SerializedName("likeCount")
    private String likeCount;
    @SerializedName("categoriesName")
    private String categoriesName;
    @SerializedName("duration")
    private String duration;


    public Video() {
    }

    public String getStatus() {
        return status;
    }

    public String getImageCover() {
        return imageCover;
    }

    public String getDatePublic() {
        return datePublic;
    }

    public String getCategoriesName() {
        return categoriesName;
    }

    public String getDuration() {
        return duration;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Artist> getSingers() {
        return singers;
    }

    /**
     * Returns the same imageCover field as getImageCover, so the two getters always agree.
     */
    public String getCoverImage() {
        return imageCover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Joins aliases in list order with a comma and a space; for example, aliases A and B give "A,
     * B".
     */
    public String getSingerNames() {
        // This empty string is what comes back when singers is null or holds no entries.
        String singerNames = "";
        if (singers != null && singers.size() > 0) {
            if (singers.size() > 0) {
                // The first alias starts the string, so the loop from index 1 can put a separator
                // before each later alias.
                singerNames = singers.get(0).getAlias();
                for (int i = 1; i < singers.size(); i++) {
                    singerNames = singerNames + ", " + singers.get(i).getAlias();
                }
            } else {
                singerNames = MainActivity.currentActivity.getString(R.string.updating);
            }
        }
        return singerNames;
    }

}
