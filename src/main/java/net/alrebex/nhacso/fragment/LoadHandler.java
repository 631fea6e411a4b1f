/*
 * Receives the result of loading the home data as a message and stores it as the shared selected
 * item. It starts the promotion auto-slide when promotions exist, binds the data into the fragment
 * and hides the loading dialog. A null message shows a failure toast instead.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.alrebex.nhacso.model.HomeResponse;
import net.alrebex.nhacso.utils.AppState;

class LoadHandler extends Handler {
    final HomeFragment home;

    LoadHandler(HomeFragment homeFragment) {
        super();
        this.home = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            // msg.obj may be null; the slide setup is then skipped, but bindData still runs.
            AppState.selectedItem = (HomeResponse) msg.obj;

            try {
                if (AppState.selectedItem != null) {
                    if (AppState.selectedItem.getDataPromotion() != null && AppState.selectedItem.getDataPromotion().size() > 0) {
                        home.setupAutoSlide(AppState.selectedItem.getDataPromotion().size());
                    }
                }
                home.bindData();
            } catch (Exception ex) {

            }

            // This runs after the try block, so the dialog still closes when binding throws.
            home.loadingDialog.hide();
        } else {
            try {
                Toast.makeText(home.getActivity(), "Loading data's failed!",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
            home.loadingDialog.hide();
        }
    }
}
