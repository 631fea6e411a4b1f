/*
 * Click handler that first closes the login dialog and then opens LoginActivityNew, using the
 * Activity passed in at construction.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.alrebex.nhacso.activity.LoginActivityNew;

class LoginClickListener implements View.OnClickListener {
    private final Activity activity;

    LoginClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissLoginDialog();
        // The stored Activity serves as the Context, so this is an explicit intent that targets
        // LoginActivityNew directly.
        Intent i = new Intent(activity, LoginActivityNew.class);
        activity.startActivity(i);
    }
}
