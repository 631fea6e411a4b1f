/*
 * A Runnable whose run shows the main activity's shared action bar; the stored fragment is never
 * read by run.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class ClassifyShowRunnable implements Runnable {

    final ClassifyListFragment fragment;

    ClassifyShowRunnable(ClassifyListFragment classifyListFragment) {
        fragment = classifyListFragment;
    }

    public void run() {
        MainActivity.actionBar.show();
    }
}
