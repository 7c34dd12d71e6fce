package com.almedex.thoughts;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

/**
 * The class VibesWidgetProvider, which is related 
 * to the changes on the widget.
 * This is the heart of the WidgetActivity.
 *
 */
public class VibesWidgetProvider extends AppWidgetProvider {

	private static final String ACTION_CLICK = "ACTION_CLICK";
	public static String WIDGET_FAV_BUTTON = "com.almedex.thoughts.WIDGET_FAV_BUTTON";
	/**
	 * These are static because a new provider instance handles each broadcast; the state lasts
	 * only as long as the process.
	 */
	private static boolean favQuote = false;
	
	private Resources res = null;
	private static String[] widgetData = new String[2];
	
	MainQuotesActivity mqa = new MainQuotesActivity();

	/**
	 * Method is used to update the widget
	 * and to register the click handlers
	 * of the widget. 
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		Log.d("Function", "onUpdate");
		
		ComponentName thisWidget = new ComponentName(context,
				VibesWidgetProvider.class);

		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		for (int widgetId : allWidgetIds) {

			//updating for all widgets
			res = context.getResources();
			
			// Element 0 is the HTML text shown, and element 1 is what is passed to saveWidgetQuote
			// and deleteWidgetQuote.
			widgetData = mqa.getOfflineQuotesForWidget(res);
			
			//lets make sure data for widget doesn't cross 150 chars or so
			while(widgetData[0].length() > 150)
				widgetData = mqa.getOfflineQuotesForWidget(res);
			
			// A fresh quote is not yet a favourite, so the flag and icon are reset.
			favQuote = false;
			
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.widget_layout);

			remoteViews.setTextViewText(R.id.wupdate, Html.fromHtml(widgetData[0]));   

			remoteViews.setImageViewResource(R.id.fav_widget_button, R.drawable.top_rated);
			
			Intent intent1 = new Intent(WIDGET_FAV_BUTTON);
			// One broadcast with request code 0 is shared by every widget instance.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1,
					PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.fav_widget_button, pendingIntent);
			
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
			
			// Register an onClickListener
			Intent intent = new Intent(context, VibesWidgetProvider.class);

			// Tapping the text re-sends an update for these ids, which shows a new quote.
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

			PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context,
					0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.wupdate, pendingIntent2);
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}

	}

	/**
	 * Method is used to handle the favourite
	 * button of the widget, saving or deleting
	 * the shown quote.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("Function", "onReceive");
		// super.onReceive routes update broadcasts to onUpdate.
		super.onReceive(context, intent);

		final String action = intent.getAction();
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		
		
		if (WIDGET_FAV_BUTTON.equals(action)) {        	
			// The button toggles: the first tap saves and highlights, and the next tap deletes and
			// restores the plain icon.
			if(!favQuote && widgetData[1]!=null){

	        	mqa.saveWidgetQuote(widgetData[1], context);
				favQuote = true;
				
				remoteViews.setImageViewResource(R.id.fav_widget_button, R.drawable.top_rated_selected);
				
			}
			else{
				if (widgetData != null){
					favQuote = false;
					mqa.deleteWidgetQuote(widgetData[1], context);
				
					remoteViews.setImageViewResource(R.id.fav_widget_button, R.drawable.top_rated);
				}
				
			}
			//making changes to the remote view
			ComponentName thisWidget = new ComponentName(context,
					VibesWidgetProvider.class);
			
			// Updating by component applies to every widget of this provider.
			appWidgetManager.updateAppWidget(thisWidget, remoteViews);
		}
		
	}
	
}
