/*
 * Runnable that hides the action bar held in MainActivity's static field each time it is run.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class HideActionBarTask implements Runnable {

    final VideoFragment fragment;

    HideActionBarTask(VideoFragment videoFragment) {
        fragment = videoFragment;
    }

    @Override
    public void run() {
        MainActivity.actionBar.hide();
    }
}
