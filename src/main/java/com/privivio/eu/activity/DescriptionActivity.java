/*
 * Builds a full-screen page entirely from three string extras of the starting intent. The stock
 * action bar icon and title are hidden, and an inflated custom bar shows the "title" extra and a
 * back button that only finishes the activity. The page's image view then gets the drawable whose
 * resource name is the "image" extra, and its text view gets the "description" text.
 * setContentView has to run before the findViewById calls on the page views, or they find nothing.
 */
package com.privivio.eu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.privivio.eu.R;

/**
 * One festival's page: the extras "title" (header), "image" (a drawable's name) and
 * "description" that DiwaliActivity hands on.
 */
public class DescriptionActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_description);
		Intent intent = getIntent();

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.layout, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.tvTitle);
		// getStringExtra gives null when the extra is absent, and TextView shows null as empty
		// text.
		mTitleTextView.setText(intent.getStringExtra("title"));
		Button imageButton = (Button) mCustomView.findViewById(R.id.btnBack);
		imageButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

		ImageView image = (ImageView) findViewById(R.id.imgDescription);
		// getIdentifier gives 0 when no drawable has that name. A name that matches, such as the
		// one the New Year tile sends, resolves to an id like R.drawable.thumb_10.
		image.setImageResource(getResources().getIdentifier(intent.getStringExtra("image"),
				"drawable", getPackageName()));
		TextView description = (TextView) findViewById(R.id.tvDescription);
		description.setText(intent.getStringExtra("description"));
	}
}
