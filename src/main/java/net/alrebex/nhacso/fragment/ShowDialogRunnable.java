/*
 * When run, makes the static action bar held by MainActivity visible again.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class ShowDialogRunnable implements Runnable {

    final GenreListFragment fragment;

    ShowDialogRunnable(GenreListFragment genreListFragment) {
        fragment = genreListFragment;
    }

    public void run() {
        MainActivity.actionBar.show();
    }
}
