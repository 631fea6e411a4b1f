/*
 * Receives the category fetch result, stores it in AppState.mediaPlayer and asks the detail
 * fragment to show it.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.SearchListResponse;
import net.alrebex.nhacso.utils.AppState;

class ClassifyDataHandler extends Handler {
	final ClassifyDetailFragment fragment;

	ClassifyDataHandler(ClassifyDetailFragment classifyDetailFragment) {
		super();
		fragment = classifyDetailFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null payload skips the display. The response is stored only while the fragment still
		// has a view, but showData runs either way. The loading overlay is hidden in every case,
		// and any exception from hide is dropped.
		if (msg.obj != null) {
			if (fragment.getView() != null) {
				AppState.mediaPlayer = (SearchListResponse) msg.obj;
			}
			fragment.showData();
		}
		try {
			fragment.progressHelper.hide();
		} catch (Exception e) {}
	}
}
