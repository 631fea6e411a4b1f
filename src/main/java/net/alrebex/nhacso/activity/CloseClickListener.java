/*
 * Click handler that closes MainActivity's static search dialog, and does nothing when the dialog
 * is null or already hidden.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MainActivity activity;

    CloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.searchDialog != null && MainActivity.searchDialog.isShowing()) {
            MainActivity.searchDialog.dismiss();
        }
    }
}
