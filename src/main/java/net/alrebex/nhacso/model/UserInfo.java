/*
 * Holds a user's full name read from full_name; CommentItem nests it as the comment's creator.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("full_name")
    private String fullName;

    public String getFullName() {
        return fullName;
    }
}
