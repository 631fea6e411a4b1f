/*
 * Toggles the like state of the currently playing song. Without a network it only shows a toast,
 * and without a saved login token it opens the login dialog. Otherwise it flips the like button's
 * selected state at once, sends a "like" or "unlike" action for the song and user, and attaches
 * the matching response handler to a new ActionLogger.
 */
package net.alrebex.nhacso.activity;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.ActionLogger;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.DialogHelper;

import org.json.JSONException;

class LikeClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    LikeClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected(activity)) {
            // A fresh Preferences is created on each click and kept on the activity, where
            // LikeStatusLoader also reads it.
            activity.preferences = new Preferences(activity.getApplicationContext());
            if (activity.preferences.getToken()
                    .equals("")) {
                DialogHelper.showLoginDialog(activity);
            } else if (!activity.likeButton.isSelected()) {
                activity.actionLogger = new ActionLogger();
                // The button changes before the request is sent, so the UI toggles even if the
                // request then fails.
                activity.likeButton.setSelected(true);

                try {
                    activity.actionLogger.logAction("song", AppState.settings.getId(), MusicService.playlist
                                    .get(MusicService.currentIndex)
                                    .getId(),
                            "like");

                    // Each action uses its own ActionLogger, so the handler is set on the instance
                    // that sent this request.
                    activity.actionLogger.handler = new LikeResponseHandler(this);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            } else {
                activity.actionLogger = new ActionLogger();
                activity.likeButton.setSelected(false);

                try {
                    activity.actionLogger.logAction("song", AppState.settings.getId(), MusicService.playlist
                                    .get(MusicService.currentIndex)
                                    .getId(),
                            "unlike");

                    activity.actionLogger.handler = new UnlikeResponseHandler(this);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            }
        } else {
            try {
                Toast.makeText(activity, activity.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
            } catch (NullPointerException e) {
            } catch (Exception e) {
            }
        }

    }
}
