/*
 * Checks MyActivity's three tiles and its ad banner. The banner test moves through the lifecycle
 * with an ActivityController and reads adView's visibility and enabled state after each step. The
 * banner is visible and enabled after setup, and gone and disabled after stop. It is visible again
 * after restart, and gone again once the shadow ConnectivityManager reports no active network and
 * the activity resumes.
 */
package com.privivio.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.privivio.eu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	@Test
	public void eachTileStartsItsScreen() {
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		int[] tiles = { R.id.imgPuzzle, R.id.imgGreetings, R.id.imgDiwali };
		// The screens are listed in the same order as the tiles, so each index pairs a tile with
		// the screen it starts.
		Class<?>[] screens = { PuzzleActivity.class, GreetingActivity.class, DiwaliActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			activity.findViewById(tiles[i]).performClick();
			// Each call removes the intent it returns, so every pass of the loop sees only its own
			// click.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void bannerShowsOnlyWhileOnlineAndStarted() {
		ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
		View adView = controller.get().findViewById(R.id.adView);
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertTrue(adView.isEnabled());

		controller.pause().stop();
		assertEquals(View.GONE, adView.getVisibility());
		assertFalse(adView.isEnabled());

		// restart, start and resume bring the stopped activity back to the foreground.
		controller.restart().start().resume();
		assertEquals(View.VISIBLE, adView.getVisibility());
		// With a null active network the device counts as offline. This takes effect at the pause
		// and resume that follow.
		shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		controller.pause().resume();
		assertEquals(View.GONE, adView.getVisibility());
		assertFalse(adView.isEnabled());
	}
}
