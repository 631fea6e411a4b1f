/*
 * Keeps a few app values in the private SharedPreferences file "nhacso": a user string, a
 * registration id with a version code, a first-run flag, a tags JSON string and a queue index. The
 * constructor opens the file and one editor that every setter reuses. Each setter puts its value
 * and commits it at once on the calling thread, so the next getter reads it back. Many getters are
 * aliases of one another and read the same key.
 */
package net.alrebex.nhacso.helper;

import android.content.Context;
import android.content.SharedPreferences;

/*
Stores the signed-in user (Voucher JSON), the GCM registration, the chosen discover tags
and the last queue position.
 */
public class Preferences {
    private static final String PREF_NAME = "nhacso";
    private static final String KEY_USER = "user";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_SONG_INDEX = "song_index";

    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    public Preferences(Context context) {
        // SharedPreferences objects are shared per file name within a process, so separate
        // Preferences instances see each other's committed values.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    // Signed-in user: the Voucher JSON, "" when nobody is signed in

    public void saveUser(String user) {
        editor.putString(KEY_USER, user);
        editor.commit();
    }

    public String getUserInfo() {
        return pref.getString(KEY_USER, "");
    }

    /**
     * This getter and every one below it up to getDeviceId return the same user string; none reads
     * a key of its own.
     */
    public String getUserData() {
        return getUserInfo();
    }

    public String getSettings() {
        return getUserInfo();
    }

    public String getSettingsJson() {
        return getUserInfo();
    }

    public String getToken() {
        return getUserInfo();
    }

    public String getLoginToken() {
        return getUserInfo();
    }

    public String getUserToken() {
        return getUserInfo();
    }

    public String getUserId() {
        return getUserInfo();
    }

    public String getPhoneId() {
        return getUserInfo();
    }

    public String getDeviceId() {
        return getUserInfo();
    }

    // GCM registration

    public String getRegistrationId() {
        return pref.getString(KEY_REGISTRATION_ID, "");
    }

    public void setRegistrationId(String regId) {
        editor.putString(KEY_REGISTRATION_ID, regId);
        editor.commit();
    }

    public int getVersionCode() {
        // Integer.MIN_VALUE comes back when no version code was ever saved, which tells that case
        // apart from any stored version.
        return pref.getInt(KEY_APP_VERSION, Integer.MIN_VALUE);
    }

    public void setVersionCode(int version) {
        editor.putInt(KEY_APP_VERSION, version);
        editor.commit();
    }

    public boolean isFirstRun() {
        // Defaults to true, so a fresh install reads as a first run until false is committed.
        return pref.getBoolean(KEY_FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        editor.putBoolean(KEY_FIRST_RUN, firstRun);
        editor.commit();
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        editor.putBoolean(KEY_FIRST_RUN, hasNewMessage);
        editor.commit();
    }

    // Discover tags chosen by the user: a JSON array of tag ids, "" when none was chosen

    public String readJson() {
        return pref.getString(KEY_TAGS, "");
    }

    public void writeJson(String json) {
        editor.putString(KEY_TAGS, json);
        editor.commit();
    }

    /**
     * getPendingTag and getStoredPlaylists both return the tags JSON, and saveStoredPlaylists
     * overwrites that same key.
     */
    public String getPendingTag() {
        return readJson();
    }

    public String getStoredPlaylists() {
        return readJson();
    }

    public void saveStoredPlaylists(String json) {
        writeJson(json);
    }

    // Position in the last queue (LocalDatabase holds the queue itself)

    public int getSavedIndex() {
        // Defaults to 0 when no index was saved; updateListenCount is the setter that stores it.
        return pref.getInt(KEY_SONG_INDEX, 0);
    }

    public void updateListenCount(int index) {
        editor.putInt(KEY_SONG_INDEX, index);
        editor.commit();
    }
}
