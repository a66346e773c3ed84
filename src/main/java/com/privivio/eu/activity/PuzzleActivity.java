/*
 * Runs a guessing game whose only state is the index current into two parallel arrays. onCreate
 * shows cards[current]. Each tap of the check button compares the typed text with
 * answers[current], ignoring case and surrounding spaces. On a match it shows a toast, advances
 * the index with wrap-around, shows the next card and clears the field. On a miss it only shows a
 * toast, so both the card and the typed text stay as they were. The index is set only by its
 * initializer and the click handler, so each new instance starts at the first card.
 */
package com.privivio.eu.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.privivio.eu.R;

/**
 * Picture-and-word puzzle: shows one festival card at a time and asks which festival it is for.
 * A right answer moves on to the next card, after the last back to the first.
 */
public class PuzzleActivity extends SherlockActivity {

	/**
	 * Parallel arrays, in the order of GreetingListActivity's cardPics: answers[i] is the festival
	 * of cards[i].
	 */
	Integer[] cards = { R.drawable.dhanteras1, R.drawable.dhanteras2,
			R.drawable.kalipuja1, R.drawable.kalipuja2, R.drawable.diwali1,
			R.drawable.diwali2, R.drawable.diwali3, R.drawable.diwali4,
			R.drawable.new_year1, R.drawable.new_year2, R.drawable.new_year3,
			R.drawable.new_year4, R.drawable.bhau_beej1, R.drawable.bhau_beej2, };

	/**
	 * Must have exactly as many entries as cards (14 each); a shorter array would throw
	 * ArrayIndexOutOfBoundsException once current reached past it. Repeated names are expected,
	 * because several cards share a festival.
	 */
	String[] answers = { "Dhanteras", "Dhanteras", "Kali Chaudas", "Kali Chaudas",
			"Diwali", "Diwali", "Diwali", "Diwali", "New Year", "New Year",
			"New Year", "New Year", "Bhai Dooj", "Bhai Dooj", };

	/**
	 * Always stays within 0..cards.length-1; it is read and written only inside the check
	 * listener, after onCreate.
	 */
	int current = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_puzzle);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.layout, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.tvTitle);
		mTitleTextView.setText("Puzzle");
		Button imageButton = (Button) mCustomView.findViewById(R.id.btnBack);
		imageButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

		// Both views are final so the anonymous listener below can capture them.
		final ImageView imgCard = (ImageView) findViewById(R.id.imgCard);
		final EditText etAnswer = (EditText) findViewById(R.id.etAnswer);
		imgCard.setImageResource(cards[current]);

		findViewById(R.id.btnCheck).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The typed text is trimmed, then compared without regard to case. For example, "
				// dhanteras " matches "Dhanteras". Empty input never matches, because no answer is
				// empty.
				if (etAnswer.getText().toString().trim().equalsIgnoreCase(answers[current])) {
					Toast.makeText(PuzzleActivity.this, "Right! It is " + answers[current] + ".",
							Toast.LENGTH_SHORT).show();
					// Wraps at the end: with 14 cards, an index of 13 becomes (13 + 1) % 14 = 0,
					// which is dhanteras1 again.
					current = (current + 1) % cards.length;
					imgCard.setImageResource(cards[current]);
					// Cleared so that the next guess does not start with the previous answer.
					etAnswer.setText("");
				} else {
					// A wrong answer changes nothing but the toast, so the same card can be tried
					// again.
					Toast.makeText(PuzzleActivity.this, "Not quite, try again.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
