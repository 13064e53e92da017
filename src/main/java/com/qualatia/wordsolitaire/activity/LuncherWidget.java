/*
 * Home-screen widget whose only behaviour is a button that opens WordGameActivity. onUpdate
 * attaches the same click intent to every widget instance.
 */
package com.qualatia.wordsolitaire.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.qualatia.wordsolitaire.R;

public class LuncherWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		final int length = appWidgetIds.length;
		// One RemoteViews is built once and pushed to each id, since its content is the same for
		// all of them.
		RemoteViews views = buildUpdate(context, -1);
		for (int i = 0; i < length; ++i) {
			final int appWidgetId = appWidgetIds[i];

			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	static RemoteViews buildUpdate(Context context, int appWidgetId) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
		views.setOnClickPendingIntent(R.id.btn, getLaunchPendingIntent(context, appWidgetId));
		return views;
	}
	
    private static PendingIntent getLaunchPendingIntent(Context context, int appWidgetId) {
        Intent launchIntent= new Intent(Intent.ACTION_MAIN);
        launchIntent.setClass(context, WordGameActivity.class);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is started from a pending intent outside any activity, so it must open in a
        // new task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE stops the widget host from altering the launch intent when it fires it.
        return PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
    }
}
