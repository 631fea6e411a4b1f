/*
 * One voucher as Gson reads it: texts, counts and dates as raw strings, a nullable platinum flag,
 * and two capacity numbers as doubles.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class Voucher {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("imgAvatar")
    private String imgAvatar;

    /**
     * Boxed Boolean, so a missing isPlatinum key gives null rather than false; callers unboxing it
     * must check for null first.
     */
    @SerializedName("isPlatinum")
    private Boolean platinum;

    /**
     * Counts arrive as strings and are not parsed here.
     */
    @SerializedName("likeCount")
    private String likeCount;

    @SerializedName("shareCount")
    private String shareCount;

    @SerializedName("description")
    private String description;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("giftCode")
    private String giftCode;

    /**
     * Primitive doubles read 0.0 when their keys are absent, so an absent capacity and a zero one
     * look the same.
     */
    @SerializedName("limit_capacity")
    private double limitCapacity;

    @SerializedName("used_capacity")
    private double usedCapacity;

    public String getId() {
        return id;
    }

    /**
     * The only setter; it lets callers replace the flag after Gson has filled it.
     */
    public void setPlatinum(Boolean platinum) {
        this.platinum = platinum;
    }

    public String getName() {
        return name;
    }

    public String getImgAvatar() {
        return imgAvatar;
    }

    public Boolean getPlatinum() {
        return platinum;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public double getLimitCapacity() {
        return limitCapacity;
    }

    public double getUsedCapacity() {
        return usedCapacity;
    }
}
