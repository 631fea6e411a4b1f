/*
 * Refreshes the like button for the currently playing song. With no network it selects the button,
 * and with no saved token it clears it, both without a request. Otherwise it sends a status query
 * for the song and user through a new ObjectActionApi, whose reply goes to LikeStatusHandler.
 */
package net.alrebex.nhacso.activity;

import android.widget.Toast;

import net.alrebex.nhacso.api.ObjectActionApi;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

class LikeStatusLoader implements LikeStatusCallback {
    final PlayerActivity activity;

    LikeStatusLoader(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        try {
            try {
                if (!AppUtils2.isNetworkConnected(activity)) {
                    activity.likeButton.setSelected(true);
                    return;
                }

                // Null is checked before comparing, so a missing Preferences or token counts as
                // logged out.
                if (activity.preferences == null || activity.preferences.getToken() == null || activity.preferences.getToken().equals("")) {
                    activity.likeButton.setSelected(false);
                    return;
                }

                activity.objectActionApi = new ObjectActionApi();
            } catch (NullPointerException e) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        try {
            // currentIndex must be valid for the static playlist; failures from a null or short
            // playlist are caught below and leave the button unchanged.
            activity.objectActionApi.sendObjectAction("song", AppState.settings.getId(), MusicService.playlist.get(MusicService.currentIndex).getId(), null);
            activity.objectActionApi.handler = new LikeStatusHandler(this);
        } catch (JSONException e) {
            try {
                Toast.makeText(activity.getApplicationContext(), "Loading data's failed!", Toast.LENGTH_SHORT).show();
            } catch (NullPointerException e1) {
            } catch (Exception e1) {
            }
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }

    }
}
