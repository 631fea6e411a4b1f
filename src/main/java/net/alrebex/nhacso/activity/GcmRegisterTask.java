/*
 * Background task that registers the device with Google Cloud Messaging for AppState.senderId, and
 * creates the activity's client on first use. On the UI thread a non-empty id is stored on the
 * activity and passed to registerWithDeviceId. An IOException returns an empty string, which
 * onPostExecute ignores.
 */
package net.alrebex.nhacso.activity;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import net.alrebex.nhacso.utils.AppState;

class GcmRegisterTask extends AsyncTask<String, Void, String> {
    final MainActivity activity;

    GcmRegisterTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            if (activity.gcmClient == null) {
                activity.gcmClient = GoogleCloudMessaging.getInstance(activity);
            }
            return activity.gcmClient.register(AppState.senderId);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String regId) {
        if (regId != null && !regId.isEmpty()) {
            activity.registrationId = regId;
            activity.registerWithDeviceId(regId);
        }
    }
}
