/*
 * Process-wide holder for shared services. It keeps a static reference to itself, set in onCreate,
 * so getInstance() returns null until then. It builds one Google Analytics Tracker per TrackerName
 * the first time that tracker is asked for and caches it. It also creates a single Volley
 * RequestQueue on first use, and every request added here goes through that queue.
 */
package net.alrebex.nhacso.activity;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import net.alrebex.nhacso.R;

public class AnalyticsApplication extends Application {

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    HashMap<TrackerName, Tracker> trackers = new HashMap<>();
    private RequestQueue requestQueue;
    private static AnalyticsApplication instance;

    public static int launchCount = 0;

    public static synchronized AnalyticsApplication getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads asking for the same tracker cannot both create one; after
     * the first call each enum value always maps to the same cached Tracker.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(R.xml.app_tracker);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker("UA-XXXXXXXX-X");
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            trackers.put(trackerId, t);
        }
        return trackers.get(trackerId);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so all of them can be cancelled together with
        // RequestQueue.cancelAll("MyApp").
        req.setTag("MyApp");
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
