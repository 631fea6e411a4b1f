/*
 * Stores the loaded artist detail on its ArtistFragment and builds the tabs only when the fragment
 * still has a view; otherwise onViewCreated shows the stored detail later. The loading indicator
 * is hidden in any case.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.ArtistDetailResponse;

class ArtistDetailHandler extends Handler {
    final ArtistFragment fragment;

    ArtistDetailHandler(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.progressHelper.hide();
        if (msg.obj != null) {
            fragment.artistDetail = (ArtistDetailResponse) msg.obj;
            if (fragment.getView() != null)
                try {
                    fragment.showArtist();
                } catch (Exception e) {
                }
        }
    }
}
