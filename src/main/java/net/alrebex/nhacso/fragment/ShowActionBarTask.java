/*
 * Runnable posted by ScrollListener that shows the main activity's static action bar once its
 * delay expires.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class ShowActionBarTask implements Runnable {
    final ScrollListener listener;

    ShowActionBarTask(ScrollListener scrollListener) {
        super();
        this.listener = scrollListener;
    }

    @Override
    public void run() {
        MainActivity.actionBar.show();
    }
}
