/*
 * Wraps the Lyric object found under the data key.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class LyricResponse {
    @SerializedName("data")
    private Lyric data;

    public Lyric getData() {
        return data;
    }
}
