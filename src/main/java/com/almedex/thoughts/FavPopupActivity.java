package com.almedex.thoughts;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/*
 * This activity is for showing help dialog from favourites. On a touch it finishes itself.
 */
public class FavPopupActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favpopup);
	}

	/**
	 * Takes a View so a layout click can call it; any touch on the popup finishes it.
	 */
	public void finishPopup(View view) {
		finish();
	}
}
