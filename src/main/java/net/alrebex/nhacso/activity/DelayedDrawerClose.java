/*
 * When run, closes the activity's options menu, so a Handler can post it to close the menu later.
 */
package net.alrebex.nhacso.activity;

class DelayedDrawerClose implements Runnable {
    final MainActivity activity;

    DelayedDrawerClose(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.closeOptionsMenu();
    }
}
