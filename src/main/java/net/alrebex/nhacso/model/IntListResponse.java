/*
 * Gson reads a JSON array of numbers under data into boxed Integer values.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IntListResponse {
    @SerializedName("data")
    private ArrayList<Integer> data;

    public ArrayList<Integer> getData() {
        return data;
    }
}
