/*
 * Carries the string from the JSON key code, or null.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class CodeResponse {
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
