/*
 * Gson maps the data_tags array to Genre objects, and the getter returns null if the key was
 * absent.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;
import net.alrebex.nhacso.model2.Genre;

import java.util.ArrayList;

public class TagsResponse {
    @SerializedName("data_tags")
    private ArrayList<Genre> dataTags;

    public ArrayList<Genre> getDataTags() {
        return dataTags;
    }
}
