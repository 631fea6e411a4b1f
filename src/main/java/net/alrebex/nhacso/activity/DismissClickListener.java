/*
 * Click handler that dismisses MainActivity's static search dialog whenever the reference is
 * non-null, without checking whether it is showing.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.searchDialog != null) {
            MainActivity.searchDialog.dismiss();
        }
    }
}
