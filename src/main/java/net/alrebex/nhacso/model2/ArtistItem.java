/*
 * Artist row for a list adapter, filled by Gson from the JSON keys id, name and imageCover; a key
 * missing from the JSON leaves its getter returning null.
 */
package net.alrebex.nhacso.model2;

import com.google.gson.annotations.SerializedName;

import net.alrebex.nhacso.adapter.ListItem;

public class ArtistItem extends ListItem {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("imageCover")
    private String imageCover;

    public ArtistItem() {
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
}
