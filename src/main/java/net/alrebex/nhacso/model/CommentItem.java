/*
 * One comment as Gson reads it: the creation date and text as raw strings, plus a nested UserInfo
 * for whoever created it.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class CommentItem {
    /**
     * The date stays an unparsed string, so any parsing or formatting is up to the caller.
     */
    @SerializedName("date_created")
    private String dateCreated;

    @SerializedName("comment_content")
    private String commentContent;

    @SerializedName("user_created")
    private UserInfo userCreated;

    public String getDateCreated() {
        return dateCreated;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public UserInfo getUserCreated() {
        return userCreated;
    }
}
