/*
 * Static helpers with no shared state. They reduce a byte count to an integer in its largest whole
 * unit, parse the settings object leniently from JSON, hide the soft keyboard, open a plain-text
 * share chooser, cancel a notification, check connectivity and test for a tablet-sized screen.
 */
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

	/**
	 * Picks the largest of TB, GB, MB and KB whose value exceeds 1, rounds it with DecimalFormat's
	 * default half-even mode and drops the unit. For example, 5,242,880 gives mb 5.0 and returns
	 * 5, and 1536 gives kb 1.5 and returns 2. Exactly 1024 gives kb 1.0, which is not above 1, so
	 * the raw 1024 is returned.
	 */
	public static int formatSize(long size) {
    double kb = (double) size / 1024.0;
    double mb = size / 1024.0 / 1024.0;
    double gb = size / 1024.0 / 1024.0 / 1024.0;
    double tb = size / 1024.0 / 1024.0 / 1024.0 / 1024.0;
    DecimalFormat decimalFormat = new DecimalFormat("0");

    String resultBuffer = tb > 1 ? decimalFormat.format(tb) : gb > 1 ? decimalFormat.format(gb) : mb > 1 ? decimalFormat.format(mb) : kb > 1 ? decimalFormat.format(kb) : decimalFormat.format(size);

    return Integer.parseInt(resultBuffer);
	}

  /**
   * Null or blank input yields a fresh Voucher, and so does any exception Gson throws on malformed
   * JSON.
   */
  public static Voucher parseSettings(String json) {
    try {
      if ((json != null) && (!json.trim().equalsIgnoreCase(""))) {
        return new Gson().fromJson(json, Voucher.class);
      }
      return new Voucher();
    } catch (NullPointerException confusion) {
      return new Voucher();
    } catch (Exception e) {
    }
    return new Voucher();
  }

  /**
   * Any failure, such as a null view or a missing service, is swallowed, and the keyboard simply
   * stays up.
   */
  public static void hideKeyboard(Activity activity, View view) {
    try {
      InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    } catch (Exception e) {
    }
  }

  public static void shareText(Activity activity, String text)
  {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    activity.startActivity(Intent.createChooser(intent, "Share with"));
  }

	public static void cancelNotification(Context context, int notificationId) {
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancel(notificationId);
	}

	/**
	 * Runs the same Wi-Fi, then mobile, then active-network sequence as
	 * AppState.isNetworkConnected; the menu listeners call this copy.
	 */
	public static boolean isNetworkConnected(Context context)
	{
    boolean connected = false;
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((wifi != null) && (wifi.isConnected())) {
			connected = true;
		} else {
			NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if ((mobile != null) && (mobile.isConnected())) {
				connected = true;
			} else {
				NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
				if ((activeNetwork != null) && (activeNetwork.isConnected()))
					return true;
			}
		}

		return connected;
	}

  public static boolean isTablet(Context context)
  {
    // Masks screenLayout with 0xF, which holds the size bits, and treats large (3) and extra-large
    // (4) screens as tablets.
    return (0xF & context.getResources().getConfiguration().screenLayout) >= 3;
  }
}
