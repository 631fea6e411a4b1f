package net.alrebex.nhacso.feeds;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.service.MusicService;

/**
 * Edge screen panel: the app's slogan until a song plays, with previous/play/pause/next buttons that drive
 * MusicService. MusicService fills in the song while it plays.
 */
public class CocktailFeedsProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.feeds_panel_layout);
        views.setTextViewText(R.id.text, context.getString(R.string.slogan));
        views.setViewVisibility(R.id.btnNext, View.INVISIBLE);
        views.setViewVisibility(R.id.btnPlay, View.INVISIBLE);
        views.setViewVisibility(R.id.btnPrevious, View.INVISIBLE);
        views.setViewVisibility(R.id.btnPause, View.INVISIBLE);
        MusicService.bindWidgetButtons(context, views);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
