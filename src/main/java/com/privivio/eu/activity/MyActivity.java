/*
 * Home screen whose three images each open another activity (PuzzleActivity, GreetingActivity or
 * DiwaliActivity), plus a banner ad shown only while online. onResume checks connectivity each
 * time the activity comes to the front and either loads an ad or hides the view, and onStop hides
 * it.
 */
package com.privivio.eu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.privivio.eu.R;

public class MyActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		if (isOnline())
	        showAd();
		else	
			hideAd();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		hideAd();
	}

	/**
	 * True when the active network is connected or still connecting; with no active network,
	 * getActiveNetworkInfo returns null and the result is false.
	 */
	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	private void hideAd() {
		final AdView adLayout = (AdView) findViewById(R.id.adView);
		// runOnUiThread runs the block at once when called on the main thread, as the lifecycle
		// methods are.
		runOnUiThread(new Runnable() 
		{
		public void run() 
		{
			adLayout.setEnabled(false);
			adLayout.setVisibility(View.GONE);
		}
	});
	}

	private void showAd() {
		final AdView adLayout = (AdView) findViewById(R.id.adView);
		runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				adLayout.setEnabled(true);
				adLayout.setVisibility(View.VISIBLE);
				// A new request is built and loaded on every resume while online; the emulator is
				// registered as a test device.
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				adLayout.loadAd(adRequest);
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);

		final ImageView img_Puzzle=(ImageView)findViewById(R.id.imgPuzzle);
		final ImageView img_Greetings=(ImageView)findViewById(R.id.imgGreetings);
		final ImageView img_Diwali=(ImageView)findViewById(R.id.imgDiwali);
		
		img_Puzzle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			final Intent intent = new Intent(getApplicationContext(),PuzzleActivity.class);
			MyActivity.this.startActivity(intent);
			}
		});
		
		img_Greetings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			final Intent intent = new Intent(getApplicationContext(),GreetingActivity.class);
			MyActivity.this.startActivity(intent);
			}
		});
		
		img_Diwali.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			final Intent intent = new Intent(getApplicationContext(),DiwaliActivity.class);
			MyActivity.this.startActivity(intent);
			}
		});
		}
}
