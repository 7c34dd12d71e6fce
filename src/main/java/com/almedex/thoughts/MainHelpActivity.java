package com.almedex.thoughts;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/*
 * This activity is for showing help dialog from main menu. On the first touch it changes the image,
 * on the second touch it finishes itself.
 */
public class MainHelpActivity extends Activity {
	private int touch_Count = 0;		//counter for finishing this activity

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_help);
	}

	/*
	 * Method will change the background of this activity. If it is double touched, it will finish this activity.
	 */
	public void finishHelpActivity(View view) {
		// The count is never reset, so the second touch always finishes the activity; each touch,
		// including the first, sets the same background.
		touch_Count++;
		RelativeLayout rel = (RelativeLayout) findViewById(R.id.main_help_layout);
		rel.setBackgroundResource(R.drawable.main_help);

		/*
		 * On the second touch, finish this activity
		 */
		if (touch_Count == 2) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
