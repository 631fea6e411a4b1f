/*
 * Wraps the VersionInfo object found under the data key.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {
    @SerializedName("data")
    private VersionInfo data;

    public VersionInfo getData() {
        return data;
    }

}
