/*
 * Click handler that dismisses the logout dialog and then opens the address returned by
 * AppState.pagingState.getVersionStore() with an ACTION_VIEW intent. If that fails, it shows a
 * toast and prints the stack trace.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateClickListener implements View.OnClickListener {
    private final Activity activity;

    RateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissLogoutDialog();
        // An exception from parsing the address or starting the activity is caught here, for
        // example when no installed app can handle the URI.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.pagingState.getVersionStore()));
            activity.startActivity(intent);
        } catch (Exception e) {
            // The toast has its own guard, so a failure while showing it cannot escape the click
            // handler.
            try {
                Toast.makeText(activity, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            } catch (Exception e1) {
            }
            e.printStackTrace();
        }
    }
}
