/*
 * Turns incoming Google Cloud Messaging pushes into a system notification. onHandleIntent acts
 * only on non-empty extras of the plain message type. It waits, decodes the "data" extra from JSON
 * into a Song, keeps it in the static lastMessage and flags a new message in Preferences. It then
 * posts a notification whose text comes from buildMessage and whose tap target depends on whether
 * MainActivity is running. Every notification uses AppState.notificationId, so a newer one
 * replaces the one before it.
 */
package net.alrebex.nhacso.activity;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model2.Song;
import net.alrebex.nhacso.utils.AppState;

public class GcmIntentService extends IntentService {
    private Preferences session;
    public static Song lastMessage = null;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * Builds the text from the object type, with names passed through Html.fromHtml so markup in
     * them is rendered as plain text. An unrecognised type gives an empty string. A null type
     * makes the string switch throw, which the caller's catch turns into the generic message.
     */
    private String buildMessage(Song msg) {
        switch (msg.getObjectType()) {
            case "song" :
                return getString(R.string.chart_song) + " " + Html.fromHtml(msg.getName()) + " " + getString(R.string.belongto)  + " " + Html.fromHtml(msg.getSingerNames()) + " " + getString(R.string.posted);
            case "artist" :
                return getString(R.string.singer) + " " + Html.fromHtml(msg.getAlias()) + " " + getString(R.string.new_create);
            case "album" :
                return "Album " + Html.fromHtml(msg.getName()) + " " + getString(R.string.belongto)  + " " + Html.fromHtml(msg.getSingerNames()) + " " + getString(R.string.posted);
            case "video" :
                return "Video " + Html.fromHtml(msg.getName()) + " " + getString(R.string.belongto)  + " " + Html.fromHtml(msg.getSingerNames()) + " " + getString(R.string.posted);
            case "playlist" :
                return "Playlist " + Html.fromHtml(msg.getName()) + " " + getString(R.string.belongto)  + " " + Html.fromHtml(msg.getUserCreatedName()) + " " + getString(R.string.new_create);
        }
        return "";
    }

    private void showNotification(String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message);
        Intent notificationIntent;
        // Tapping opens SplashActivity when MainActivity is not the base activity of any task, and
        // otherwise opens MainActivity itself.
        if (!isActivityRunning(MainActivity.class)) {
            notificationIntent = new Intent(this,SplashActivity.class);
        } else {
            notificationIntent = new Intent(this,MainActivity.class);
        }
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target to the front instead
        // of stacking a new copy above it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);
        builder.setContentIntent(intent);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification n = builder.build();
        manager.notify(AppState.notificationId, n);
    }

    protected Boolean isActivityRunning(Class activityClass)
    {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService (Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        try{
            // Compares the class's canonical name, ignoring case, with each task's base activity;
            // any exception during the scan is swallowed and reported as not running.
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                    return true;
            }
        }catch (NullPointerException e){
        } catch (Exception e){
        }
        return false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        session = new Preferences(getBaseContext());
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // Five 500 ms sleeps hold the service for about 2.5 seconds before the payload is
                // read; an interruption only cuts one sleep short.
                for (int i = 0; i < 5; i++) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                }
                // If decoding throws, lastMessage keeps its earlier value and no new-message flag
                // is stored. If decoding works but building the text fails, the flag is already
                // set when the generic notification is shown.
                try {
                    String messageSt = extras.getString("data");
                    Gson gson = new Gson();
                    lastMessage = gson.fromJson(messageSt, Song.class);
                    session.setHasNewMessage(true);
                    showNotification(buildMessage(lastMessage));
                } catch (Exception e) {
                    e.printStackTrace();
                    showNotification(getString(R.string.new_message));
                }
            }
        }

        // Runs on every path, including ignored message types and empty extras, so the wakeful
        // hand-off for this intent is always completed.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
