/*
 * Shows the download-completed toast, using the DLService held by the given DownloadCallback as
 * its context. DownloadCallback posts this to the main looper so the toast is made on the UI
 * thread, and any failure is ignored.
 */
package net.alrebex.nhacso.service;

import android.widget.Toast;

import net.alrebex.nhacso.R;

class CompletionToastRunnable implements Runnable {
	final DownloadCallback callback;

	CompletionToastRunnable(DownloadCallback callBack) {
		this.callback = callBack;
	}

	@Override
	public void run() {
		try {
			Toast.makeText(callback.service, callback.service.getString(R.string.download_completed), Toast.LENGTH_SHORT).show();
		}catch (Exception ignored) {}
	}
}
