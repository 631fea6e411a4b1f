package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import java.text.DecimalFormat;

import net.alrebex.nhacso.model.Voucher;

/**
 * General-purpose utility methods (formatting, parsing, UI helpers).
 */
public class AppUtils2 {

	public static int formatSize(long size) {
    double kb = (double) size / 1024.0;
    double mb = size / 1024.0 / 1024.0;
    double gb = size / 1024.0 / 1024.0 / 1024.0;
    double tb = size / 1024.0 / 1024.0 / 1024.0 / 1024.0;
    DecimalFormat decimalFormat = new DecimalFormat("0");

    String resultBuffer = tb > 1 ? decimalFormat.format(tb) : gb > 1 ? decimalFormat.format(gb) : mb > 1 ? decimalFormat.format(mb) : kb > 1 ? decimalFormat.format(kb) : decimalFormat.format(size);

    return Integer.parseInt(resultBuffer);
	}

  public static Voucher parseSettings(String paramString) {
    try {
      if ((paramString != null) && (!paramString.trim().equalsIgnoreCase(""))) {
        return new Gson().fromJson(paramString, Voucher.class);
      }
      return new Voucher();
    } catch (NullPointerException confusion) {
      return new Voucher();
    } catch (Exception e) {
    }
    return new Voucher();
  }

  public static void hideKeyboard(Activity activity, View view) {
    try {
      InputMethodManager localInputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      localInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    } catch (Exception localException) {
    }
  }

  public static void shareText(Activity activity, String text)
  {
    Intent localIntent = new Intent("android.intent.action.SEND");
    localIntent.setType("text/plain");
    localIntent.putExtra("android.intent.extra.TEXT", text);
    activity.startActivity(Intent.createChooser(localIntent, "Share with"));
  }

	public static void cancelNotification(Context context, int notificationId) {
    NotificationManager localNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    localNotificationManager.cancel(notificationId);
	}

	public static boolean isNetworkConnected(Context context)
	{
    boolean flag1 = false;
    ConnectivityManager localConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifi = localConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((wifi != null) && (wifi.isConnected())) {
			flag1 = true;
		} else {
			NetworkInfo mobile = localConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if ((mobile != null) && (mobile.isConnected())) {
				flag1 = true;
			} else {
				NetworkInfo activeNetwork = localConnectivityManager.getActiveNetworkInfo();
				if ((activeNetwork != null) && (activeNetwork.isConnected()))
					return true;
			}
		}

		return flag1;
	}

  public static boolean isTablet(Context context)
  {
    return (0xF & context.getResources().getConfiguration().screenLayout) >= 3;
  }
}
