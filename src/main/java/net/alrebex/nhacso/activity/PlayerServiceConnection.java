/*
 * Binds PlayerActivity to the music service. On connect it stores the service in the activity's
 * static field and builds the pager; on disconnect it clears that field and the bound flag.
 */
package net.alrebex.nhacso.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.alrebex.nhacso.service.MusicBinder;

class PlayerServiceConnection implements ServiceConnection {
    final PlayerActivity activity;

    PlayerServiceConnection(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicBinder binder = (MusicBinder) service;
        PlayerActivity.musicService = binder.getService();
        // The pager is built only after the service reference has been set.
        activity.setupPager();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        PlayerActivity.musicService = null;
        activity.bound = false;
    }
}
