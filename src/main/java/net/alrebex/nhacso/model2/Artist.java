/*
 * Gson model holding one singer alias, read from the JSON key "alias".
 */
package net.alrebex.nhacso.model2;

import com.google.gson.annotations.SerializedName;

public class Artist {
    @SerializedName("alias")
    private String alias;

    public Artist() {
    }

    public String getAlias() {
        return alias;
    }
}
