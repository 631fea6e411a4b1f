/*
 * Static helpers shared by the app: Roboto typefaces from the assets folder, text shaping
 * (capitalizing, unescaping, reformatting dates), turning a Voucher into a JSON string, Picasso
 * image loading with a rewritten size query, Google Analytics screen hits, clearing the Facebook
 * session, and checking whether a service runs. The class keeps no state, and the only link
 * between methods is capitalize calling eval.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.Session;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.Voucher;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Each call builds a new Typeface from a path relative to the assets folder. The light, bold
     * and thin getters below work the same way with other font files.
     */
    public static Typeface getRegularTypeface (AssetManager assetManager)
    {
        return Typeface.createFromAsset(assetManager, "fonts/Roboto-Regular.ttf");
    }

    public static Typeface getLightTypeface (AssetManager assetManager)
    {
        return Typeface.createFromAsset(assetManager, "fonts/Roboto-Light.ttf");
    }

    public static Typeface getBoldTypeface (AssetManager assetManager)
    {
        return Typeface.createFromAsset(assetManager, "fonts/Roboto-Bold.ttf");
    }

    public static Typeface getThinTypeface (AssetManager assetManager)
    {
        return Typeface.createFromAsset(assetManager, "fonts/Roboto-Thin.ttf");
    }

    /**
     * Only the first character is upper-cased and the rest is kept: "hello world" gives "Hello
     * world". For "a", eval turns the tail substring(1) into "", giving "A". Null and empty input
     * come back unchanged, and any exception yields an empty string.
     */
    public static final String capitalize(String str) {
        try {
            if (str == null || str.length() == 0)
                return str;

            return String.valueOf(Character.toUpperCase(str.charAt(0))) + eval(str.length() > 1, str.substring(1));
        }
        catch (Exception e){
            return  "";
        }
    }

    /**
     * Each key is put in its own try block, so a JSONException on one field is printed and the
     * remaining fields are still written. The result is the compact JSON text of whatever keys
     * were stored.
     */
    public static String userToJson(Voucher user) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", user.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObj.put("name", user.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObj.put("imgAvatar", user.getImgAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObj.put("isPlatinum", user.getPlatinum());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObj.put("likeCount", user.getLikeCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObj.put("shareCount", user.getShareCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObj.put("description", user.getDescription());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObj.put("endDate", user.getEndDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObj.put("giftCode", user.getGiftCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObj.put("limit_capacity", user.getLimitCapacity());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObj.put("used_capacity", user.getUsedCapacity());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj.toString();
    }

    /**
     * The url must contain "&w". The text before the first "&w" becomes the path and the text
     * after it becomes the query, so "a/b.jpg&w=200&h=90" loads "a/b.jpg?w=200&h=90&mode=crop".
     * Anything after a second "&w" is dropped by the split. An OutOfMemoryError while starting the
     * load only leads to a garbage-collection request.
     */
    public static void loadImage(Activity activity, String url, ImageView view)
    {
        String parts[];
        parts = url.split("&w");
        url = parts[0];
        String size = parts[1];
        String newUrl = url + "?w" + size + "&mode=crop";
        try {
            Picasso.with(activity).load(newUrl).placeholder(R.drawable.no_image).into(view);

        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    /**
     * Same rewrite and Picasso call as loadImage, so a thumbnail gets whatever size and crop
     * parameters its url carries.
     */
    public static void loadThumbnail(Activity activity, String url, ImageView view)
    {
        String parts[];
        parts = url.split("&w");
        url = parts[0];
        String size = parts[1];
        String newUrl = url + "?w" + size + "&mode=crop";
        try {
            Picasso.with(activity).load(newUrl).placeholder(R.drawable.no_image).into(view);

        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    // converts a "yyyy-MM-dd hh:mm" date to "dd/MM/yyyy"
    public static String formatDate(String date)
    {
        // A fresh formatter is made on each call and uses the default locale and time zone. "hh"
        // reads an hour from 1 to 12, but only the date part reaches the output, so an input
        // shaped Y-M-D h:m comes out as D/M/Y.
        SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");

        Date oldDate = null;
        try {
            oldDate = oldFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that cannot be parsed is returned exactly as given.
            return date;
        }
        SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yyyy");
        String goDate = newFormat.format(oldDate);
        return goDate;
    }

    // Prepares a name or description for Html.fromHtml: undoes one level of escaping of a twice-escaped
    // text ("&amp;#039;" -> "&#039;", which Html.fromHtml then decodes) and keeps its line breaks.
    public static String unescapeText(String text) {
        // "\r\n" is replaced before "\n" so a CRLF break becomes a single <br/> with no stray "\r"
        // left in front of it.
        return text.replace("&amp;", "&").replace("\r\n", "<br/>").replace("\n", "<br/>");
    }

    private static String eval(boolean trueFalse, String whenTrue) {
        return trueFalse ? whenTrue : "";
    }

    /**
     * The Application must be the app's AnalyticsApplication; a failed cast or a tracker error is
     * caught and logged here. The screen name is set on the tracker before the hit is sent, so the
     * hit carries that label.
     */
    public static void sendScreenView(Application application, String label) {
        try {
            Tracker tracker = ((AnalyticsApplication) application).getTracker(AnalyticsApplication.TrackerName.APP_TRACKER);

            tracker.setScreenName(label);
            tracker.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {
            Log.e("Error Analytics", e.getMessage());
        }
    }

    /**
     * With no active session, a new one is created, made active, and closed with its token
     * information cleared, so a token cached on the device is wiped too. An open session is closed
     * the same way, and an already closed one is left alone.
     */
    public static void clearFacebookSession(Context context) {
        Session session = Session.getActiveSession();
        if (session == null) {
            session = new Session(context);
            Session.setActiveSession(session);
            session.closeAndClearTokenInformation();
        } else if (!session.isClosed()) {
            session.closeAndClearTokenInformation();
        }
    }

    /**
     * Compares the fully qualified class name with every running service the system reports;
     * Integer.MAX_VALUE places no limit on the list size.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
