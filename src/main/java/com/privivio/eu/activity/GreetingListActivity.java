/*
 * Builds a shelf of greeting-card thumbnails and lets the user personalise and share the full card
 * as an image. onCreate fills a table with seven rows of two thumbnails and gives each ImageView
 * an id equal to its position, so that id can index both pics and cardPics. Tapping a thumbnail
 * opens dialogView, which stores the To and From names in fields and then calls dialogShare.
 * There, tapping the card renders it to a bitmap, inserts it into the media store and opens a
 * share chooser. When the chooser returns, onActivityResult deletes the inserted image through
 * bmpUri.
 */
package com.privivio.eu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.privivio.eu.R;

public class GreetingListActivity extends SherlockActivity {

	/**
	 * Running position in pics while the grid is built; after onCreate it equals 14, the number of
	 * thumbnails created.
	 */
	int thumbIndex = 0;
	/**
	 * Set by each share tap in dialogShare and read by onActivityResult, so only the most recently
	 * inserted image is deleted.
	 */
	Uri bmpUri;
	/**
	 * Written by the dialogView button just before dialogShare reads them, so dialogShare has to
	 * be reached through dialogView.
	 */
	String strTo, strFrom;
	/**
	 * Parallel to cardPics: pics[i] is the thumbnail of the full card cardPics[i], so both arrays
	 * need the same length and order.
	 */
	Integer[] pics = { R.drawable.thumb_1, R.drawable.thumb_2,
			R.drawable.thumb_3, R.drawable.thumb_4, R.drawable.thumb_5,
			R.drawable.thumb_6, R.drawable.thumb_7, R.drawable.thumb_8,
			R.drawable.thumb_9, R.drawable.thumb_10, R.drawable.thumb_11,
			R.drawable.thumb_12, R.drawable.thumb_13, R.drawable.thumb_14,

	};

	/**
	 * Full-size cards, indexed by the same id as pics; they come in groups of two or four that
	 * follow the row titles set in onCreate.
	 */
	Integer[] cardPics = { R.drawable.dhanteras1, R.drawable.dhanteras2,
			R.drawable.kalipuja1, R.drawable.kalipuja2, R.drawable.diwali1,
			R.drawable.diwali2, R.drawable.diwali3, R.drawable.diwali4,

			R.drawable.new_year1, R.drawable.new_year2, R.drawable.new_year3,
			R.drawable.new_year4,

			R.drawable.bhau_beej1, R.drawable.bhau_beej2, };

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1234 is the request code that dialogShare passes to startActivityForResult, so this
		// branch runs whenever the share chooser returns, whatever the resultCode.
		if (requestCode == 1234) {
			// Remove the temporary image stored for sharing
			try {
				getContentResolver().delete(bmpUri, null, null);
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_greeting_list);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.layout, null);

		Button imageButton = (Button) mCustomView.findViewById(R.id.btnBack);

		imageButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		// The More button leaves this grid and opens MoreGreetingsActivity.
		Button moreImages = (Button) findViewById(R.id.more);
		moreImages.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent moreGreetings = new Intent(getApplicationContext(),
						MoreGreetingsActivity.class);

				startActivity(moreGreetings);
			}
		});
		// numRow times numCol must equal pics.length (7 times 2 is 14), otherwise pics[thumbIndex]
		// goes out of bounds.
		int numRow = 7, numCol = 2;
		final TableLayout tblLayout = (TableLayout) findViewById(R.id.tblLayout);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/vintyBold.ttf");
		// Each pass builds a vertical block holding a title, a two-image TableRow and a shelf bar,
		// then inserts it into the table at position i.
		for (int i = 0; i < numRow; i++) {
			LinearLayout rowLayout = new LinearLayout(this);
			rowLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			rowLayout.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(this);
			title.setTextColor(Color.WHITE);
			title.setTextSize(25);
			title.setPadding(15, 5, 5, 5);

			if (i == 0) {
				title.setText("Dhanteras");
				title.setTypeface(face);
			} else if (i == 1) {
				title.setText("Kali Chaudas");
				title.setTypeface(face);
			} else if (i == 2) {
				title.setText("Diwali");
				title.setTypeface(face);
			} else if (i == 3) {
				// The untitled rows 3 and 5 continue the row above. Diwali spans indices 4 to 7
				// and New Year 8 to 11, matching diwali1 to 4 and new_year1 to 4 in cardPics.
				title.setText("");
				title.setTypeface(face);
			} else if (i == 4) {
				title.setText("New Year");
				title.setTypeface(face);
			} else if (i == 5) {
				title.setText("");
				title.setTypeface(face);

			} else if (i == 6) {
				title.setText("Bhai Dooj");
				title.setTypeface(face);
			}

			TableRow tblRow = new TableRow(this);
			tblRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			// One LayoutParams object with 10-pixel margins is shared by both images of the row
			// and by the shelf bar.
			TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			tblRow.setBackgroundColor(Color.TRANSPARENT);
			cellParams.setMargins(10, 10, 10, 10);
			for (int j = 0; j < numCol; j++) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(cellParams);
				imageView.setImageResource(pics[thumbIndex]);
				// The id doubles as the card index. For example, the second image of row 2 gets id
				// 5, so tapping it shows pics[5] in dialogView and cardPics[5], diwali2, in
				// dialogShare.
				imageView.setId(thumbIndex);
				thumbIndex++;
				tblRow.setGravity(Gravity.CENTER);
				tblRow.addView(imageView);
				imageView.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						dialogView(v.getId());

					}
				});

			}

			rowLayout.addView(title);
			rowLayout.addView(tblRow);

			View bar = new View(this);
			bar.setLayoutParams(cellParams);

			bar.setBackgroundResource(R.drawable.ic_shelf);

			rowLayout.addView(bar);
			tblLayout.addView(rowLayout, i);

		}

	}

	public void dialogView(final Integer Id) {
		final Dialog dialog = new Dialog(GreetingListActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);

		ImageView select_Card = (ImageView) dialog.findViewById(R.id.selectCard);
		// Shows the thumbnail, not the full card, while the names are entered.
		select_Card.setImageResource(pics[Id]);

		final EditText etTo = (EditText) dialog.findViewById(R.id.username);
		final EditText etFrom = (EditText) dialog.findViewById(R.id.password);

		Button dismissButton = (Button) dialog.findViewById(R.id.button);
		dismissButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Trimmed, so a name of only spaces counts as empty and dialogShare leaves out the
				// matching line.
				strTo = etTo.getText().toString().trim();
				strFrom = etFrom.getText().toString().trim();

				dialog.dismiss();
				dialogShare(Id);

			}

		});

		dialog.show();
	}

	public void dialogShare(Integer shareId) {
		Toast.makeText(this, "Click on Greeting to share..", Toast.LENGTH_LONG)
				.show();
		final Dialog dialog_share = new Dialog(GreetingListActivity.this);
		dialog_share.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_share.setContentView(R.layout.fulldialog);

		TextView tvTo = (TextView) dialog_share.findViewById(R.id.tvTo);
		TextView tvFrom = (TextView) dialog_share.findViewById(R.id.tvFrom);

		ImageView img_Share = (ImageView) dialog_share
				.findViewById(R.id.imgShare);
		img_Share.setImageResource(cardPics[shareId]);

		// An empty name leaves the view with whatever text the layout gives it.
		if (strTo.length() > 0) {
			tvTo.setText("Dear, " + strTo);
		}

		if (strFrom.length() > 0) {
			tvFrom.setText("From, " + strFrom);
		}

		final RelativeLayout UpView = (RelativeLayout) dialog_share.findViewById(R.id.view);

		UpView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The click captures the whole RelativeLayout, card image plus the To and From
				// text, as one bitmap from the drawing cache.
				UpView.setDrawingCacheEnabled(true);
				UpView.buildDrawingCache();
				Bitmap bm = UpView.getDrawingCache();
				// insertImage returns the new image's URI as a string; it is kept in bmpUri so
				// onActivityResult can delete the entry once the chooser returns.
				String pathofBmp = Images.Media.insertImage(getContentResolver(), bm, "title",
						null);
				bmpUri = Uri.parse(pathofBmp);

				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
				shareIntent.setType("image/jpeg");

				// The chooser lists the apps that accept an image/jpeg stream sent with
				// ACTION_SEND.
				startActivityForResult(
						Intent.createChooser(shareIntent, "Share Greeting..."),
						1234);

			}

		});

		dialog_share.show();

	}

}
