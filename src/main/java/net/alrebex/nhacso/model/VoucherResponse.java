/*
 * Wraps one Voucher read from data; null if that key is missing.
 */
package net.alrebex.nhacso.model;

import com.google.gson.annotations.SerializedName;

public class VoucherResponse {
    @SerializedName("data")
    private Voucher data;

    public Voucher getData() {
        return data;
    }
}
