/*
 * Started service that takes one download request per start intent. It builds a progress
 * notification keyed by the song id and passes the URL, target path, a DownloadCallback and a file
 * name to the downloader library. The static downloadQueue holds the Track entries that
 * DownloadCallback and DownloadCompleteReceiver match against finished downloads before saving
 * them.
 */
package net.alrebex.nhacso.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Track;

public class DLService extends Service {

    /**
     * Static and shared across components; this class only declares it, and the completion paths
     * read it to find the finished track.
     */
    public static ArrayList<Track> downloadQueue = new ArrayList<>();


    public DLService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all work and goes straight to the default return.
        if (intent != null) {
            String taskUrl = intent.getStringExtra("url");
            final String taskPath = intent.getStringExtra("path");
            final String taskIDSong = intent.getStringExtra("idsong");
            final String taskName = intent.getStringExtra("name");
            final String taskExtension = intent.getStringExtra("extension");

            // The "idsong" extra must be a decimal integer string, e.g. "12345" gives notification
            // id 12345. A missing or non-numeric value throws NumberFormatException before any
            // download call.
            final int notificationId = Integer.parseInt(taskIDSong);

            final NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setContentTitle(taskName)
                    .setSmallIcon(R.drawable.ic_launcher);

            // start the download through the download manager library
            cn.aigestudio.downloader.a.b.a(this);
            cn.aigestudio.downloader.a.b.a(this).b(taskUrl);
            // The file name is the song id followed by the extension, e.g. "12345" and ".mp3" give
            // "12345.mp3".
            cn.aigestudio.downloader.a.b.a(this).a(taskUrl, taskPath, new DownloadCallback(this, builder, notificationManager, notificationId), taskIDSong + taskExtension);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
