/*
 * Shows a menu screen with the same custom action bar as the other screens: a fixed title and a
 * back button that finishes. It also has two buttons that each start another activity through an
 * explicit intent with no extras. This activity stays underneath them, so pressing back from
 * either screen returns here.
 */
package com.privivio.eu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.privivio.eu.R;

/**
 * Greetings menu: opens the built-in greeting cards or the quotes.
 */
public class GreetingActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_greeting);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.layout, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.tvTitle);
		// The title is fixed text, unlike DescriptionActivity, which takes its title from an
		// extra.
		mTitleTextView.setText("Greetings");
		Button imageButton = (Button) mCustomView.findViewById(R.id.btnBack);
		imageButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

		findViewById(R.id.btnCards).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The application context only supplies the package for the component.
				// startActivity is this activity's own method, so the new screen opens in this
				// task.
				startActivity(new Intent(getApplicationContext(), GreetingListActivity.class));
			}
		});
		// The quotes button follows the same pattern as the cards button and starts its screen
		// without passing anything.
		findViewById(R.id.btnQuotes).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), QuotesListActivity.class));
			}
		});
	}
}
