/*
 * Gson model of a genre read from JSON, carrying only an id and a display name, each exposed
 * through a getter.
 */
package net.alrebex.nhacso.model2;

import com.google.gson.annotations.SerializedName;

public class Genre {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public Genre() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
