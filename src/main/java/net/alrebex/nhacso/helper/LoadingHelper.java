/*
 * Wraps one title-less, transparent, non-cancelable dialog holding a progress spinner. show and
 * hide act only when the showing state has to change, so repeated calls do nothing more, and they
 * print any exception instead of throwing it. Each of the five other public methods forwards to
 * one of those two.
 */
package net.alrebex.nhacso.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/*
A transparent, non-cancelable dialog holding a spinner, shown while a request runs.
 */
public class LoadingHelper {
    private final Dialog dialog;

    public LoadingHelper(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
    }

    public void show() {
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        hide();
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        hide();
    }

    /**
     * clear() shows the dialog, as show() does.
     */
    public void clear() {
        show();
    }

    public void release() {
        hide();
    }
}
