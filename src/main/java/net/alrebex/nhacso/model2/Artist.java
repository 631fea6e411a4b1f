/*
 * Holds one artist alias, filled by Gson from the JSON key alias; null when that key is absent.
 */
package net.alrebex.nhacso.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Artist implements Serializable {
    @SerializedName("alias")
    private String alias;

    public Artist() {
    }

    public String getAlias() {
        return alias;
    }
}
