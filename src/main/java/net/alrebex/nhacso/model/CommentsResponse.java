/*
 * Gson reads an array of CommentItem objects from data, and the getter returns that list itself.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentsResponse {
    @SerializedName("data")
    private ArrayList<CommentItem> data;

    public ArrayList<CommentItem> getData() {
        return data;
    }

}
