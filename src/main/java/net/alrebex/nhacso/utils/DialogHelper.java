/*
 * Shows and dismisses the login and logout confirmation dialogs, keeping the latest of each in a
 * static field so that a show call made while that dialog is on screen does nothing. Both dialogs
 * are built alike: a window with no title and a transparent background, a custom layout, Roboto
 * fonts from AppUtils, and click listeners on the buttons.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import net.alrebex.nhacso.R;

public class DialogHelper {
    /**
     * These hold the last dialog built. A show call replaces the dialog rather than reusing it
     * once it is closed, so each dismiss method acts only on the newest instance.
     */
    private static Dialog loginDialog = null;
    private static Dialog logoutDialog = null;

    public static void dismissLoginDialog() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    public static void showLoginDialog(Activity activity) {
        // A new Dialog, bound to the activity passed in, is built whenever there is no previous
        // one or the previous one is no longer showing.
        if (loginDialog == null || !loginDialog.isShowing()) {
            loginDialog = new Dialog(activity);
            loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loginDialog.setContentView(R.layout.dialog_login);
            // The transparent window background leaves only the layout's own drawing visible.
            loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView tv = (TextView) loginDialog.findViewById(R.id.tv_dialog_login);
            tv.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));

            TextView btnYes = (TextView) loginDialog.findViewById(R.id.btn_ok);
            btnYes.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            TextView btnNo = (TextView) loginDialog.findViewById(R.id.btn_cancel);
            btnNo.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

            btnYes.setOnClickListener(new LoginClickListener(activity));
            btnNo.setOnClickListener(new DismissClickListener());
            loginDialog.show();
        }
    }

    public static void dismissLogoutDialog() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
    }

    public static void showLogoutDialog(Activity activity) {
        if (logoutDialog == null || !logoutDialog.isShowing()) {
            logoutDialog = new Dialog(activity);
            logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            logoutDialog.setContentView(R.layout.dialog_logout);
            logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Unlike the login dialog, the logout dialog does not dim the screen behind it.
            logoutDialog.getWindow().setDimAmount(0.0f);
            TextView tv = (TextView) logoutDialog.findViewById(R.id.logout_title);
            tv.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            TextView btnYes = (TextView) logoutDialog.findViewById(R.id.btn_ok);
            btnYes.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            TextView btnNo = (TextView) logoutDialog.findViewById(R.id.btn_cancel);
            btnNo.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            // The logout dialog has a third, rate button alongside the yes and no buttons, each
            // wired to its own listener.
            TextView btnRate = (TextView) logoutDialog.findViewById(R.id.btn_rate);
            btnRate.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            btnRate.setOnClickListener(new RateClickListener(activity));

            btnYes.setOnClickListener(new LogoutClickListener(activity));
            btnNo.setOnClickListener(new CancelClickListener());
            logoutDialog.show();
        }
    }
}
