/*
 * Runnable that, when run, shows the action bar held in MainActivity's static field, keeping the
 * ScrollListener2 that created it.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class ShowBarDelayedRunnable implements Runnable {
    final ScrollListener2 listener;

    ShowBarDelayedRunnable(ScrollListener2 scrollListener2) {
        listener = scrollListener2;
    }

    @Override
    public void run() {
        MainActivity.actionBar.show();
    }
}
