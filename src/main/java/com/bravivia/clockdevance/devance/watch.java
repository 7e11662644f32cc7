package com.bravivia.clockdevance.devance;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/**
 * The clock widget. Each update starts devanceUpdateService, which draws the clock per the
 * options screen's settings.
 */
public class watch extends AppWidgetProvider {

	/**
	 * Set by the first update. watchoptions restarts the service through it when settings change.
	 */
	static Context devanceextern_context;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		devanceextern_context = context;
		context.startService(new Intent(context, devanceUpdateService.class));
	}

	public static class devanceUpdateService extends Service {

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			SharedPreferences settings = getSharedPreferences(
					watchoptions.devancePREFS_NAME, 0);
			boolean hideSecond = settings.getBoolean("hideSecond", false);

			// The TextClocks tick by themselves; only their formats are set here.
			RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget);
			views.setCharSequence(R.id.time, "setFormat24Hour", hideSecond ? "HH:mm"
					: "HH:mm:ss");
			views.setCharSequence(R.id.time, "setFormat12Hour", hideSecond ? "h:mm a"
					: "h:mm:ss a");
			views.setViewVisibility(R.id.date,
					settings.getBoolean("hideDate", false) ? View.GONE : View.VISIBLE);

			AppWidgetManager manager = AppWidgetManager.getInstance(this);
			manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(this,
					watch.class)), views);

			// One picture of watchpics' list for each hour of the day.
			if (settings.getBoolean("autowallpaperMode", false)) {
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				try (InputStream wallpaper = getResources().openRawResource(
						watchpics.wallpaperIds[hour % watchpics.wallpaperIds.length])) {
					setWallpaper(wallpaper);
				} catch (IOException e) {
					Log.e("devance", "Failed set wallpaper " + e);
				}
			}
			stopSelf();
			return START_NOT_STICKY;
		}

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
	}
}
