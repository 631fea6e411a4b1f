/*
 * A task that MyCloudFragment posts half a second after its view is created, to show the shared
 * MainActivity action bar again.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class ShowProgressRunnable implements Runnable {
    final MyCloudFragment fragment;

    ShowProgressRunnable(MyCloudFragment myCloudFragment) {
        this.fragment = myCloudFragment;
    }

    @Override
    public void run() {
        MainActivity.actionBar.show();
    }
}
