/*
 * Holds a list of TvShow objects read from data; null if the key is missing.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TvShowResponse {
    @SerializedName("data")
    private ArrayList<TvShow> data;

    public ArrayList<TvShow> getData() {
        return data;
    }
}
