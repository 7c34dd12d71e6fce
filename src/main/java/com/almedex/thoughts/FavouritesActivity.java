package com.almedex.thoughts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/*
 * This class will retrieve favourite quotes of user from our SQLite Database. After retrieving them, set it to
 * list view. Handles user interaction with favourites list. some of the options provide are share, copy&delete whole or
 * single quote.
 */
public class FavouritesActivity extends Activity {

	private ListView _listview = null;
	private QuotesDataSource datasource;	//Database object
	private List<Quote> favourites;	
	private ArrayAdapter<Quote> adapter;
	private View listitem = null;
	private SharedPreferences preferences = null;
	private RelativeLayout rel = null;
	private AlertDialog confirmDeleteDialog ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favourites_main);

		/*
		 * All font formatting stuff comes here
		 */
		AssetManager am = getAssets();
		Typeface tf = Typeface.createFromAsset(am, "fonts/quote.otf");
		TextView tv1 = (TextView) findViewById(R.id.fav_footer);
		TextView tv2 = (TextView) findViewById(R.id.fav_header);
		tv1.setTypeface(tf);
		tv2.setTypeface(tf);

		/*
		 * Create database object and call open method for getting Database
		 */
		datasource = new QuotesDataSource(this);
		datasource.open();
		favourites = datasource.getAllQuotes();
		datasource.close();

		/*
		 * Create list view and access it. set adapter to it
		 */
		_listview = (ListView) findViewById(R.id.favList);
		adapter = new ArrayAdapter<Quote>(getApplicationContext(),
				R.layout.list_item, favourites);
		_listview.setAdapter(adapter);

		registerForContextMenu(_listview);
		
		/*
		 * Handle user set preferences spinner index for changing background 
		 * and set background image.
		 */
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String wall = preferences.getString("wallpaper", "");
		rel = (RelativeLayout) findViewById(R.id.fav_main_layout);
		// Only indexes 0 to 10 change the background; any other number leaves the layout's own
		// background.
		switch (Integer.parseInt(wall)) {
		case 0:
			rel.setBackgroundResource(R.drawable.main_bg);
			break;
		case 1:
			rel.setBackgroundResource(R.drawable.main_bg1);
			break;
		case 2:
			rel.setBackgroundResource(R.drawable.main_bg2);
			break;
		case 3:
			rel.setBackgroundResource(R.drawable.main_bg3);
			break;
		case 4:
			rel.setBackgroundResource(R.drawable.main_bg4);
			break;
		case 5:
			rel.setBackgroundResource(R.drawable.main_bg5);
			break;
		case 6:
			rel.setBackgroundResource(R.drawable.main_bg6);
			break;
		case 7:
			rel.setBackgroundResource(R.drawable.main_bg7);
			break;
		case 8:
			rel.setBackgroundResource(R.drawable.main_bg8);
			break;
		case 9:
			rel.setBackgroundResource(R.drawable.main_bg9);
			break;
		case 10:
			rel.setBackgroundResource(R.drawable.main_bg10);
			break;
		}
		
		/*
		 * Initialize AlertDialog for deleting all favorites.
		 */
		AlertDialog.Builder confirmDelete = new AlertDialog.Builder(this);
		confirmDelete.setIcon(R.drawable.delete_all);
		confirmDelete.setTitle("Delete All Vibes!");
		confirmDelete.setMessage("Do you want to delete all your favourite vibes ?");
		// The positive button is labelled "Never" and only closes the dialog; deleting is done by
		// the negative button.
		confirmDelete.setPositiveButton("Never",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

							/*
							 * Do Nothing
							 */
					}
				});

		confirmDelete.setNegativeButton("I Confirm",new DialogInterface.OnClickListener() {
				
					public void onClick(DialogInterface dialog, int whichButton) {
						
						/*
						 * Delete action is carried out in the Database
						 */
						datasource.open();
						datasource.deleteAllQuote();
						datasource.close();
						
						/*
						 * update the list view
						 */
						adapter.clear();
						adapter.notifyDataSetChanged();	
					}
				});
		
		confirmDeleteDialog = confirmDelete.create();
		
	}

	/**
	 * Slides the row out, then drops the entry at position from favourites after 1000 ms so the
	 * animation plays first; the caller deletes the database row separately.
	 */
	protected void removeListItem(final View rowView, final int position) {
		
		/*
		 * create the animation process and apply the class on the list item
		 */
		final Animation animation = AnimationUtils.loadAnimation(
				rowView.getContext(), R.anim.slide_right_out);
		rowView.startAnimation(animation);

		/*
		 * Animation will last for 1 second and then call it's event listener
		 */
		Handler handle = new Handler();
		handle.postDelayed(new Runnable() {
			public void run() {
				// Uses the position captured when the delay was posted, so the list must not shift
				// before this runs.
				favourites.remove(position);
				adapter.notifyDataSetChanged();
				animation.cancel();
			}
		}, 1000);
	}

	/*
	 * Context Menu which is available on selecting the favorites quotes list
	 * item It has three options namely Copy, Share and Delete
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		
		/*
		 * Context menu is available only for the list view. Other views will avoided.
		 */
		if (v.getId() == R.id.favList) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			// Keeps the long-pressed row so the Delete choice can animate it later.
			listitem = info.targetView;
			// Item ids 0, 1 and 2 are the values onContextItemSelected compares against.
			menu.add(0, 0, 0, "Copy");
			menu.add(0, 1, 1, "Share");
			menu.add(0, 2, 2, "Delete");
		}

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		int menuItemIndex = item.getItemId();
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// The quote is read before any branch runs, so Delete still has its id after the list
		// entry is scheduled for removal.
		Quote quote = favourites.get(info.position);
		String favorite_item = null;

		/*
		 * Set selected quote from context menu to clipboard upon opting copy
		 * method
		 */
		if (menuItemIndex == 0) {
			favorite_item = quote.getQuote().concat(
					"-PositiveVibes http://share.example/pv");
			clipboard.setText(favorite_item);
			Toast.makeText(getApplicationContext(), "Vibe copied to clipboard!", Toast.LENGTH_LONG).show();
		}
		
		/*
		 * Initiate share action upon opting share option
		 */
		if (menuItemIndex == 1) {

			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, "A Positive Vibe");

			String shareBody;
			shareBody = quote.getQuote().concat(
					"-PositiveVibes http://share.example/pv");
			share.putExtra(Intent.EXTRA_TEXT, shareBody);

			// Twitter failsafe
			if (shareBody.length() > 140) {
				Toast.makeText(getApplicationContext(),
						"Too big to share in twitter!", Toast.LENGTH_SHORT)
						.show();
			}
			
			// The text also goes to the clipboard so it can be pasted by hand, as the toast below
			// explains.
			clipboard.setText(shareBody);
			
			Toast.makeText(getApplicationContext(),
					"Vibe Copied to clipboard. Facebook Share: Longpress and paste the vibe once the facebook app opens", Toast.LENGTH_LONG)
					.show();
			startActivity(Intent.createChooser(share, "Share Positive vibe"));
		}

		/*
		 * Delete current selected item from favorites upon opting delete
		 * option, which removes the database row
		 */
		if (menuItemIndex == 2) {
			// The database row goes at once, while the list entry is removed only after the 1000
			// ms animation.
			removeListItem(listitem, info.position);
			datasource.open();
			datasource.deleteQuote(quote.getId());
			datasource.close();
			Toast.makeText(getApplicationContext(), "Vibe removed", Toast.LENGTH_SHORT).show();
		}
		// Returning true marks the menu selection as handled.
		return true;
	}
	
	/*
	 * Called on user clicking delete button. AlertDialog will be show which confirms it. 
	 */
	public void setDeleteAll(View view) {
		confirmDeleteDialog.show();	
	}

	/*
	 * Called on user clicking help button. Creates intent to help dialog activity
	 */
	public void setFavHelp(View view) {
		Intent intent1 = new Intent(this, FavPopupActivity.class);
		startActivity(intent1);
		overridePendingTransition(R.anim.helpalpha,R.anim.helpalpha);
	}

	/*
	 * Not implemented yet.
	 */
	public void callAbout(View view) {

	}
	
	/*
	 * Called on user clicking rate button. Creates intent to mobile app store.
	 */
	public void callPlayStore(View view) {
		Uri uri = Uri.parse("market://details?id="
				+ getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// ActivityNotFoundException is thrown when no installed app handles market: links.
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(),
					"Couldn't launch the market", Toast.LENGTH_LONG).show();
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
