/*
 * Receives the loaded home response on the handler's thread and stores it in the shared
 * AppState.userInfo. It then asks the fragment to bind that data while the fragment's view exists.
 * The fragment's loader is dismissed on every path.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.TvShowHomeResponse;
import net.alrebex.nhacso.utils.AppState;

class DataHandler extends Handler {
    final VideoMainFragment fragment;

    DataHandler(VideoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            AppState.userInfo = (TvShowHomeResponse) message.obj;
            // With no view yet, the response is only stored and bindData is not reached.
            if (fragment.getView() != null) {
                try {
                    fragment.bindData();
                } catch (Exception exception) {
                    fragment.loader.dismiss();
                }
            } else {
                fragment.loader.dismiss();
            }
        }
        fragment.loader.dismiss();
    }
}
