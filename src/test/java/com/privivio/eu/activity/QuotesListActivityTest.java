/*
 * Checks that tapping a quote in QuotesListActivity's 18-item list starts a chooser wrapping a
 * text/plain intent. That intent's text must be the quote, a blank line, a dash and the app's Play
 * Store link.
 */
package com.privivio.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.privivio.eu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotesListActivityTest {

	@Test
	public void tappedQuoteIsSharedWithTheStoreLink() {
		QuotesListActivity activity = Robolectric.buildActivity(QuotesListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(18, list.getCount());
		// The item at position 4 must share QUOTES[4], so the list order and the array order must
		// match.
		shadowOf(list).performItemClick(4);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals(QuotesListActivity.QUOTES[4] + "\n\n- https://play.google.com/store/apps/details?id=com.privivio.eu",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
