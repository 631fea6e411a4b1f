/*
 * Binder that DowloadService returns from onBind, carrying a reference to that service instance.
 */
package net.alrebex.nhacso.service;

import android.os.Binder;

public class DowloadBinder extends Binder {
	final DowloadService service;

	public DowloadBinder(DowloadService downloadService) {
		super();
		this.service = downloadService;
	}
}
