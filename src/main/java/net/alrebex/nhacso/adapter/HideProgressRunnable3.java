/*
 * Posted by ResultHandler2 to hide the adapter's shared progress bar after a track load has been
 * handled.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class HideProgressRunnable3 implements Runnable {
    final ResultHandler2 handler;

    HideProgressRunnable3(ResultHandler2 resultHandler) {
        this.handler = resultHandler;
    }

    @Override
    public void run() {
        handler.adapter.progressBar.setVisibility(View.INVISIBLE);
    }
}
