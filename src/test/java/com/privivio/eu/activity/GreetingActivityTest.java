/*
 * Checks that each of GreetingActivity's two buttons starts the expected screen. Robolectric
 * records started intents instead of launching them, so each click is checked right after it
 * happens.
 */
package com.privivio.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.privivio.eu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreetingActivityTest {

	@Test
	public void entriesOpenCardsAndQuotes() {
		GreetingActivity activity = Robolectric.buildActivity(GreetingActivity.class).setup().get();
		activity.findViewById(R.id.btnCards).performClick();
		assertEquals(GreetingListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.btnQuotes).performClick();
		// getNextStartedActivity removes the intent it returns, so this call sees only the quotes
		// click.
		assertEquals(QuotesListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
