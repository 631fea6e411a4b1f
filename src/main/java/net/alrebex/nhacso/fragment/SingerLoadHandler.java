/*
 * Takes the artist list reply on the main thread and stores it in the shared AppState field. It
 * then has the singer fragment build its sections from that reply. The loader is dismissed whether
 * or not a reply object arrived.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.ArtistListResponse;
import net.alrebex.nhacso.utils.AppState;

class SingerLoadHandler extends Handler {
    final MyCloudSingerFragment fragment;

    SingerLoadHandler(MyCloudSingerFragment myCloudSingerFragment) {
        fragment = myCloudSingerFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            AppState.advertisement = (ArtistListResponse) msg.obj;
            fragment.buildSections(AppState.advertisement);
        }
        fragment.loader.dismiss();
    }

};
