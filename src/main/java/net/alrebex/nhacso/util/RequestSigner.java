/*
 * Produces Unix-second timestamps and matching MD5 hex signatures for two client ids, each with
 * its own remembered timestamp shared across all callers. A signature hashes the client id
 * followed by the last timestamp from its paired method (getTimestamp with getSignature, timestamp
 * with signature). The timestamp must therefore be taken first for the two sent values to agree;
 * if none was taken yet, one is generated.
 */
package net.alrebex.nhacso.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestSigner {

    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String API_CLIENT_ID = "YOUR_API_CLIENT_ID";

    private static String lastTimestamp;
    private static String lastApiTimestamp;

    public static String getTimestamp() {
        lastTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return lastTimestamp;
    }

    public static String getSignature() {
        if (lastTimestamp == null) {
            getTimestamp();
        }
        return md5(CLIENT_ID + lastTimestamp);
    }

    public static String timestamp() {
        lastApiTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return lastApiTimestamp;
    }

    public static String signature() {
        if (lastApiTimestamp == null) {
            timestamp();
        }
        return md5(API_CLIENT_ID + lastApiTimestamp);
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking to 0–255 prints each byte as two lowercase hex digits, so 16 bytes give
                // 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
