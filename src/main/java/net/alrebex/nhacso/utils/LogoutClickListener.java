/*
 * Click handler that dismisses the logout dialog and then finishes the Activity given at
 * construction, which closes that screen.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    private final Activity activity;

    LogoutClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissLogoutDialog();
        activity.finish();
    }
}
