/*
 * Holds the text from the key lyric; null when that key is absent.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class Lyric {
    @SerializedName("lyric")
    private String lyric;

    public String getLyric() {
        return lyric;
    }
}
