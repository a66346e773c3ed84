/*
 * Types answers into PuzzleActivity and reads back which drawable the card view was created from.
 * That shows whether each answer moved current on or left it in place.
 */
package com.privivio.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;

import com.privivio.eu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {

	PuzzleActivity activity = Robolectric.buildActivity(PuzzleActivity.class).setup().get();

	private int answer(String text) {
		((EditText) activity.findViewById(R.id.etAnswer)).setText(text);
		activity.findViewById(R.id.btnCheck).performClick();
		return shadowOf(((ImageView) activity.findViewById(R.id.imgCard)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void rightAnswerMovesOnWrongOrEmptyStays() {
		// A wrong answer or an empty one keeps dhanteras1. "  dhanteras " is trimmed and matched
		// without regard to case, so it advances to dhanteras2.
		assertEquals(R.drawable.dhanteras1, answer("Diwali"));
		assertEquals(R.drawable.dhanteras1, answer(""));
		assertEquals(R.drawable.dhanteras2, answer("  dhanteras "));
		// Setting the last index directly checks the wrap from 13 back to 0, which shows
		// dhanteras1 again.
		activity.current = 13;
		assertEquals(R.drawable.dhanteras1, answer("Bhai Dooj"));
	}
}
