/*
 * Serializable genre record whose id and name Gson fills from same-named JSON keys; a missing key
 * leaves that field null.
 */
package net.alrebex.nhacso.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Genre implements Serializable {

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
