/*
 * Shows a spinner dialog with no title and a transparent background that the back key cannot
 * cancel. showLoading and hideLoading act only when the showing state has to change, and they
 * print any exception from the window instead of throwing it.
 */
package net.alrebex.nhacso.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/*
A transparent, non-cancelable dialog holding a spinner, shown while a list loads.
 */
public class NSProgressDialog extends Dialog {

    /**
     * Window features must be requested before setContentView, hence this order.
     */
    public NSProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }

    public void showLoading() {
        try {
            if (!isShowing()) {
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
