/*
 * Bound service that, while alive, catches DownloadManager completion broadcasts through a
 * receiver and gives clients a binder wrapping itself. Both are built in the constructor; the
 * receiver is registered in onCreate and unregistered in onDestroy, so each registration is
 * paired.
 */
package net.alrebex.nhacso.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import net.alrebex.nhacso.fragment.MyCloudFragment;

public class DowloadService extends Service {
	private final IBinder binder;
	private MyCloudFragment downloader;
	private BroadcastReceiver completeReceiver;

	public DowloadService() {
		binder = new DowloadBinder(this);
		completeReceiver = new DownloadCompleteReceiver(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		downloader = new MyCloudFragment();
		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Registered here, not in the constructor, because the service has no attached Context
		// until creation.
		registerReceiver(completeReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(completeReceiver);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flag, int startID) {
		// not restarted by the system after being killed
		return Service.START_NOT_STICKY;
	}
}
