/*
 * Runnable that hides the progress bar held by the handler's adapter by setting it INVISIBLE,
 * which keeps its layout space.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class HideProgressRunnable2 implements Runnable {

	final ResultHandler handler;

	HideProgressRunnable2(final ResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.adapter.progressBar.setVisibility(View.INVISIBLE);
	}

}
