/*
 * Holds a boolean from data; a missing key leaves it false.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class ResultResponse {
    @SerializedName("data")
    private boolean data;

    public boolean getData() {
        return data;
    }
}
