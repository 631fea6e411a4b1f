/*
 * Wraps a single CommentItem under data, unlike CommentsResponse, which holds a list.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class CommentResponse {
    @SerializedName("data")
    private CommentItem data;

    public CommentItem getData() {
        return data;
    }
}
