/*
 * Binder wrapping a MusicService; its getService gives any client holding the binder the service
 * object itself.
 */
package net.alrebex.nhacso.service;

import android.os.Binder;

public class MusicBinder extends Binder {

    final MusicService service;

    public MusicBinder(MusicService musicService) {
        super();
        this.service = musicService;
    }

    public MusicService getService() {
        return service;
    }

}
