/*
 * Shows five Diwali-period festival tiles and fills their subtitles with day and date read from a
 * bundled JSON resource. onCreate sets up the custom action bar, the fonts and the tile click
 * handlers, and then starts the parsing task. Each tile handler opens DescriptionActivity with a
 * title, an image name and a description string. The task runs parse() off the UI thread to fill
 * festivalArray from the year block matching current_year, then onPostExecute writes entries 0 to
 * 4 into the five subtitle views. The subtitle views and festivalArray are fields shared by
 * onCreate, parse() and the task.
 */
package com.privivio.eu.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.privivio.eu.R;
import com.privivio.eu.model.Festival;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiwaliActivity extends SherlockActivity {
	/**
	 * Holds the four-digit year used to choose the JSON block; onCreate replaces the initial value
	 * with the device's current year before parsing starts.
	 */
	String current_year = "2017";
	/**
	 * Unlike the title views, the subtitle views are fields because onPostExecute writes the
	 * festival day and date into them after parsing.
	 */
	TextView tvDhanterasSub, tvKalichaudasSub, tvDiwaliSub, tvNewyearSub,	tvBhaibeejSub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_diwali);

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
		// This must run before the parsing task below starts, because parse() picks the JSON year
		// block from this value.
		current_year = yearFormat.format(cal.getTime());
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		// The custom action bar view supplies the title text and a back button that only finishes
		// this activity.
		View mCustomView = mInflater.inflate(R.layout.layout, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.tvTitle);
		mTitleTextView.setText("Diwali");

		Button imageButton = (Button) mCustomView.findViewById(R.id.btnBack);

		imageButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		LinearLayout img_Dhanteras = (LinearLayout) findViewById(R.id.imgDhanteras);
		LinearLayout img_Kalichaudas = (LinearLayout) findViewById(R.id.imgKalichaudas);
		LinearLayout img_Diwali = (LinearLayout) findViewById(R.id.imgDiwali);
		LinearLayout img_Newyear = (LinearLayout) findViewById(R.id.imgNewyear);
		LinearLayout img_Bhaibeej = (LinearLayout) findViewById(R.id.imgBhaibeej);

		TextView tvDhanterasTitle, tvKalichaudasTitle, tvDiwaliTitle, tvNewyearTitle, tvBhaibeejTitle;

		tvDhanterasTitle = (TextView) findViewById(R.id.tvDhanterasTitle);
		tvKalichaudasTitle = (TextView) findViewById(R.id.tvKalichaudasTitle);
		tvDiwaliTitle = (TextView) findViewById(R.id.tvDiwaliTitle);
		tvNewyearTitle = (TextView) findViewById(R.id.tvNewyearTitle);
		tvBhaibeejTitle = (TextView) findViewById(R.id.tvBhaibeejTitle);
		tvDhanterasSub = (TextView) findViewById(R.id.tvDhanterasSub);
		tvKalichaudasSub = (TextView) findViewById(R.id.tvKalichaudasSub);
		tvDiwaliSub = (TextView) findViewById(R.id.tvDiwaliSub);
		tvNewyearSub = (TextView) findViewById(R.id.tvNewyearSub);
		tvBhaibeejSub = (TextView) findViewById(R.id.tvBhaibeejSub);

		// One typeface loaded from assets is shared by all ten title and subtitle views, each
		// shown in bold.
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/gillsans.ttf");

		tvDhanterasTitle.setTypeface(face, Typeface.BOLD);
		tvKalichaudasTitle.setTypeface(face, Typeface.BOLD);
		tvDiwaliTitle.setTypeface(face, Typeface.BOLD);
		tvNewyearTitle.setTypeface(face, Typeface.BOLD);
		tvBhaibeejTitle.setTypeface(face, Typeface.BOLD);
		tvDhanterasSub.setTypeface(face, Typeface.BOLD);
		tvKalichaudasSub.setTypeface(face, Typeface.BOLD);
		tvDiwaliSub.setTypeface(face, Typeface.BOLD);
		tvNewyearSub.setTypeface(face, Typeface.BOLD);
		tvBhaibeejSub.setTypeface(face, Typeface.BOLD);

		// Started only after the subtitle fields are assigned, since onPostExecute writes into
		// them; the click handlers below do not depend on the parsed data.
		new parsing().execute();

		// All five tile handlers follow one pattern: DescriptionActivity receives a display title,
		// an image name as a plain string (thumb_2 here) and the description text from string
		// resources.
		img_Dhanteras.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent dhanteras = new Intent(getApplicationContext(),
						DescriptionActivity.class);

				dhanteras.putExtra("title", "Dhanteras");
				dhanteras.putExtra("image", "thumb_2");
				dhanteras.putExtra("description", getResources()
						.getString(R.string.description_dhanteras));

				startActivity(dhanteras);
			}
		});

		img_Kalichaudas.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent kalichaudas = new Intent(getApplicationContext(),
						DescriptionActivity.class);

				kalichaudas.putExtra("title", "Kali Chaudas");
				kalichaudas.putExtra("image", "thumb_3");
				kalichaudas.putExtra("description", getResources()
						.getString(R.string.description_kalichaudas));

				startActivity(kalichaudas);
			}
		});

		img_Diwali.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent diwali = new Intent(getApplicationContext(),
						DescriptionActivity.class);

				diwali.putExtra("title", "Diwali");
				diwali.putExtra("image", "thumb_5");
				diwali.putExtra("description", getResources()
						.getString(R.string.description_diwali));

				startActivity(diwali);

			}
		});
		img_Newyear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent newyear = new Intent(getApplicationContext(),
						DescriptionActivity.class);

				newyear.putExtra("title", "New Year");
				newyear.putExtra("image", "thumb_10");
				newyear.putExtra("description", getResources()
						.getString(R.string.description_newyear));

				startActivity(newyear);

			}
		});
		img_Bhaibeej.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent bhaibeej = new Intent(getApplicationContext(),
						DescriptionActivity.class);

				bhaibeej.putExtra("title", "Bhai Dooj");
				bhaibeej.putExtra("image", "thumb_14");
				bhaibeej.putExtra("description", getResources()
						.getString(R.string.description_bhaibeej));

				startActivity(bhaibeej);

			}
		});

	}

	/**
	 * Filled by parse() on the background thread and read by onPostExecute on the UI thread;
	 * AsyncTask makes the background writes visible when onPostExecute runs. Its order follows the
	 * JSON array, and onPostExecute maps positions 0 to 4 to Dhanteras, Kali Chaudas, Diwali, New
	 * Year and Bhai Dooj in that order.
	 */
	ArrayList<Festival> festivalArray = new ArrayList<Festival>();

	private void parse() {
		// Copies the raw resource one byte at a time into memory; a read failure is only printed,
		// and parsing then goes on with whatever bytes were read.
		InputStream is = getResources().openRawResource(
				R.raw.festival_json_structure);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		int ctr;
		try {
			ctr = is.read();
			while (ctr != -1) {
				baos.write(ctr);
				ctr = is.read();
			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
			JSONObject jObject = new JSONObject(baos.toString());

			JSONObject jObjectResultFest = jObject.getJSONObject("festival");
			JSONObject jObjectResult = null;

			// Only the years 2015 to 2019 select a block; for any other year jObjectResult stays
			// null, the next line throws a NullPointerException caught below, and festivalArray
			// keeps its earlier contents.
			if (current_year.equals("2015")) {
				jObjectResult = jObjectResultFest.getJSONObject("year2015");

			} else if (current_year.equals("2016")) {
				jObjectResult = jObjectResultFest.getJSONObject("year2016");

			} else if (current_year.equals("2017")) {
				jObjectResult = jObjectResultFest.getJSONObject("year2017");

			} else if (current_year.equals("2018")) {
				jObjectResult = jObjectResultFest.getJSONObject("year2018");

			} else if (current_year.equals("2019")) {
				jObjectResult = jObjectResultFest.getJSONObject("year2019");

			}
			// Entries are always read from the array keyed "january", whatever the year.
			JSONArray jArray = jObjectResult.getJSONArray("january");
			// Cleared only after the year block and its array were found, so a failed lookup
			// leaves the list as it was rather than empty.
			festivalArray.clear();
			Log.d("Json Ayyy ", String.valueOf(jArray.length()));
			for (int i = 0; i < jArray.length(); i++) {
				// Every field is read with getString, which throws if a key is missing; that ends
				// the loop early and leaves only the entries added so far.
				String festival_id = jArray.getJSONObject(i).getString(
						"festival_id");
				String festival_date = jArray.getJSONObject(i).getString(
						"festival_date");
				String festival_day = jArray.getJSONObject(i).getString(
						"festival_day");
				String festival_month = jArray.getJSONObject(i).getString(
						"festival_month");
				String festival_name = jArray.getJSONObject(i).getString(
						"festival_name");
				Log.d("Fesatval Name ", jArray.getJSONObject(i).getString(
						"festival_name"));
				String festival_icon = jArray.getJSONObject(i).getString(
						"festival_icon");
				String festival_description = jArray.getJSONObject(i)
						.getString("festival_description");
				String festival_type = jArray.getJSONObject(i).getString(
						"festival_type");

				festivalArray.add(new Festival(festival_id, festival_date,
						festival_day, festival_month, festival_name,
						festival_icon, festival_description, festival_type));
			}
			Log.d("festivalArray Ayyy ", String.valueOf(festivalArray.size()));

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Keeps file reading and JSON parsing off the UI thread: parse() runs in doInBackground, and
	 * the views are touched only in onPostExecute.
	 */
	class parsing extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			parse();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// With fewer than five parsed entries, get() throws IndexOutOfBoundsException and the
			// catch shows a long toast. Subtitles set before the failing index keep their new
			// text. For example, with three entries Dhanteras, Kali Chaudas and Diwali are filled,
			// then get(3) throws.
			try {
				// Each subtitle is the entry's day and date joined by one space.
				tvDhanterasSub.setText(festivalArray.get(0).getFestival_day()
						+ " " + festivalArray.get(0).getFestival_date());
				tvKalichaudasSub.setText(festivalArray.get(1)
						.getFestival_day()
						+ " "
						+ festivalArray.get(1).getFestival_date());
				tvDiwaliSub.setText(festivalArray.get(2).getFestival_day() + " "
						+ festivalArray.get(2).getFestival_date());
				tvNewyearSub.setText(festivalArray.get(3).getFestival_day()
						+ " " + festivalArray.get(3).getFestival_date());
				tvBhaibeejSub.setText(festivalArray.get(4).getFestival_day()
						+ " " + festivalArray.get(4).getFestival_date());

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"2019 about calendar not provide  ",

						Toast.LENGTH_LONG).show();
			}
		}

	}
}
