/*
 * Gson fills the one field from the access_token key; it is null when that key is missing.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
