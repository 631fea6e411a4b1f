/*
 * Progress and completion callback for a download started by DLService. Progress updates redraw
 * that download's notification. On completion, the file path is matched against
 * DLService.downloadQueue, matching tracks are saved through DataLoader, a toast is posted to the
 * main thread, and two AppState fields are cleared.
 */
package net.alrebex.nhacso.service;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import java.io.File;

import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.utils.AppState;

class DownloadCallback extends cn.aigestudio.downloader.c.b {
	private final NotificationCompat.Builder builder;
	private final NotificationManager notificationManager;
	private final int notificationId;
	final DLService service;

	DownloadCallback(final DLService service, final NotificationCompat.Builder builder, final NotificationManager notificationManager, final int notificationId) {
		super();
		this.service = service;
		this.builder = builder;
		this.notificationManager = notificationManager;
		this.notificationId = notificationId;
	}

	/**
	 * Draws a determinate 0–100 bar, e.g. 40 shows 40 percent; re-notifying with the same id
	 * updates the one notification in place.
	 */
	@Override
	public void a(int process) {
		builder.setProgress(100, process, false);
		notificationManager.notify(notificationId, builder.build());
	}

	@Override
	public void a(File file) {
		DataLoader data = new DataLoader(service);
		int i = 0;
		try {
			while (true) {
				if (i >= DLService.downloadQueue.size()) {
					break;
				}
				// A track matches only when its mp3Url equals the file's absolute path, ignoring
				// case, so queued tracks must store the local target path there. Each match is
				// saved and cancels the notification.
				if (DLService.downloadQueue.get(i).getMp3Url() != null) {
					if (file.getAbsolutePath().equalsIgnoreCase(DLService.downloadQueue.get(i).getMp3Url())) {
						data.saveSong(DLService.downloadQueue.get(i));
						notificationManager.cancel(notificationId);
					}
				}
				i++;
			}
			new Handler(Looper.getMainLooper()).post(new CompletionToastRunnable(this));
		} catch (NullPointerException ignored) {
		} catch (Exception ignored) {
		}
		// Cleared after every completion, even when no track matched or an exception was
		// swallowed.
		AppState.songQueue = null;
		AppState.advertisement = null;
	}
}
