/*
 * Builds the home screen widget on each update: a no-song panel is made visible when MusicService
 * has no playlist, and each of the four playback buttons gets a PendingIntent that starts
 * MusicService with an action string. The same RemoteViews go to every widget id passed in.
 */
package net.alrebex.nhacso.feeds;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.service.MusicService;

/**
 * Home screen widget: the song that is playing, with previous/play/pause/next buttons that drive MusicService.
 * MusicService fills in the song and switches play/pause while it plays.
 */
public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_home);
        if (MusicService.playlist == null || MusicService.playlist.size() == 0) {
            views.setViewVisibility(R.id.layout_nosong, View.VISIBLE);
        }
        setServiceClickIntent(context, R.id.play_next, "NEXT", views);
        setServiceClickIntent(context, R.id.play_previous, "PREVIOUS", views);
        setServiceClickIntent(context, R.id.play, "PLAY", views);
        setServiceClickIntent(context, R.id.pause, "PAUSE", views);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /**
     * Every button uses request code 0 and no flags; the intents still stay distinct because their
     * actions differ, so one button's PendingIntent does not replace another's.
     */
    private void setServiceClickIntent(Context context, int viewId, String action, RemoteViews views) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(action);
        views.setOnClickPendingIntent(viewId, PendingIntent.getService(context, 0, intent, 0));
    }
}
