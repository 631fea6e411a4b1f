/*
 * Splash screen that runs the startup chain. With a network it checks the server version, then
 * reloads a stored user whose settings parse with an id, then fetches the Android config. Without
 * a network it posts OfflineModeRunnable after one second. Each request gets a handler object
 * after it starts: ConfigHandler, SplashSongHandler and SplashUserHandler. Any exception while
 * starting a step falls through to the next step, and a failed config fetch posts
 * OfflineModeRunnable2. showUpdateDialog builds the update prompt with two link buttons and a
 * cancel listener, and onDestroy dismisses it if it is still showing.
 */
package net.alrebex.nhacso.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.AndroidConfigApi;
import net.alrebex.nhacso.api.UserAccountApi;
import net.alrebex.nhacso.api.VersionChecker;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

public class SplashActivity extends Activity {
    public static int serverVersion = 0;
    /**
     * This stays 0 when the package lookup in onCreate fails.
     */
    int localVersion = 0;
    /**
     * Created in onCreate. continueStartup reads the stored user from it, so onCreate must run
     * before that method.
     */
    Preferences nameView;
    Handler handler = new Handler();
    private Dialog updateDialog;

    /**
     * check the server's version, then load the stored user and the home data
     */
    private void checkVersion() {
        try {
            VersionChecker versionChecker = new VersionChecker();
            versionChecker.checkVersion(null);
            // The handler is set right after the request starts, so a result has to arrive
            // asynchronously to reach it.
            versionChecker.handler = new ConfigHandler(this);
        } catch (Exception e) {
            // If starting the version check throws, the check is skipped and the user step runs at
            // once.
            continueStartup();
        }
    }

    /**
     * refresh the stored user, then load the home data
     */
    void continueStartup() {
        String user = nameView.getUserInfo();
        // A null or empty stored user skips the account request and goes straight to loadHomeData.
        if (user != null && !user.equals("")) {
            Voucher voucher = AppUtils2.parseSettings(user);
            if (voucher != null && voucher.getId() != null) {
                try {
                    UserAccountApi userAccountApi = new UserAccountApi();
                    userAccountApi.loadUser(voucher.getId());
                    userAccountApi.handler = new SplashSongHandler(this);
                    // Once the account request starts, this method stops here. loadHomeData below
                    // runs only when no request was made or starting it threw.
                    return;
                } catch (Exception e) {
                }
            }
        }
        loadHomeData();
    }

    /**
     * load the home screen's data, then open MainActivity
     */
    void loadHomeData() {
        try {
            AndroidConfigApi androidConfigApi = new AndroidConfigApi();
            androidConfigApi.fetchAndroidConfig();
            androidConfigApi.handler = new SplashUserHandler(this);
        } catch (Exception e) {
            // Posting runs OfflineModeRunnable2 on the handler's thread after this call returns,
            // not inside the catch.
            handler.post(new OfflineModeRunnable2(this));
        }
    }

    /**
     * the server holds a newer version: ask the user to update
     */
    void showUpdateDialog() {
        updateDialog = new Dialog(this);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_update);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView messageText = (TextView) updateDialog.findViewById(R.id.update_message);
        TextView linkButton = (TextView) updateDialog.findViewById(R.id.btn_update_link);
        TextView storeButton = (TextView) updateDialog.findViewById(R.id.btn_update_store);
        // A null or blank message keeps the layout's own text. Any other message is rendered as
        // HTML. AppState.pagingState must be non-null here.
        if (AppState.pagingState.getVersionMessage() != null
                && AppState.pagingState.getVersionMessage().trim().length() != 0) {
            messageText.setText(Html.fromHtml(AppState.pagingState.getVersionMessage()));
        }
        linkButton.setOnClickListener(new OpenPrimaryLinkListener(this));
        storeButton.setOnClickListener(new OpenSecondaryLinkListener(this));
        updateDialog.setCancelable(true);
        // A cancelable dialog can be closed with the back key, and that runs SplashCancelListener.
        updateDialog.setOnCancelListener(new SplashCancelListener(this));
        updateDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        nameView = new Preferences(getApplicationContext());
        try {
            localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (AppUtils2.isNetworkConnected(this)) {
            checkVersion();
        } else {
            // With no network the version check is skipped, and offline mode starts after a 1000
            // ms delay.
            handler.postDelayed(new OfflineModeRunnable(this), 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity goes, so its window does not
        // outlive the activity.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        super.onDestroy();
    }
}
