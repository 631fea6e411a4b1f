/*
 * Reacts to the system DownloadManager completion broadcast registered by DowloadService. It looks
 * up the finished download by id, and if that download succeeded it shows a toast and saves every
 * DLService.downloadQueue track whose name matches the download title.
 */
package net.alrebex.nhacso.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.model2.Track;

class DownloadCompleteReceiver extends BroadcastReceiver {

	final DowloadService service;

	DownloadCompleteReceiver(DowloadService downloadService) {
		super();
		this.service = downloadService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		// The id from the broadcast extras narrows the query to that single download row.
		long downloadId = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		Cursor c = manager.query(query);
		// Only a found row with STATUS_SUCCESSFUL goes on; failed, paused or unknown downloads are
		// ignored without notice.
		if (c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			if (status == DownloadManager.STATUS_SUCCESSFUL) {
				try {
					String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
					Track tempTrack = new Track();
					try {
						Toast.makeText(context, R.string.download_completed, Toast.LENGTH_SHORT).show();
					} catch (Exception ignored) {}
					for (int i = 0; i < DLService.downloadQueue.size(); i++) {
						try {
							if (title != null && DLService.downloadQueue.get(i).getName() != null) {
								// Matches track name against the DownloadManager title, ignoring
								// case, so the request title must equal the Track name. Duplicate
								// names each get saved, and tracks with a null name are skipped.
								if (title.equalsIgnoreCase(DLService.downloadQueue.get(i).getName())) {
									tempTrack = DLService.downloadQueue.get(i);
									//DB – UPDATE DOWNLOADED
									new DataLoader(context).saveSong(tempTrack);
								}
							}
						} catch (NullPointerException ignored) {
						} catch (Exception ignored) {
						}
					}
				} catch (Exception ignored) {
				}
			}
		}
	}
}
