/*
 * Runnable that closes the given splash activity by calling its finish method when run.
 */
package net.alrebex.nhacso.activity;

class SplashFinishRunnable implements Runnable {
    final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
