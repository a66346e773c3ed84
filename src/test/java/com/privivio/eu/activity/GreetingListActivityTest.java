/*
 * Takes GreetingListActivity through choosing a card, entering the two names, sharing and cleanup.
 * The two static helpers are also used by MoreGreetingsActivityTest, so both screens must use the
 * same dialog layouts and view ids. assertSharedThenDeleted checks three things: the chooser was
 * started with the screen's own request code, the inner intent is typed image/jpeg, and after
 * RESULT_OK the shared stream's URI appears among the content resolver's deleted URIs.
 */
package com.privivio.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivio.eu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class GreetingListActivityTest {

	/**
	 * JUnit creates a new test instance for each test method, so every test gets a freshly set-up
	 * activity.
	 */
	GreetingListActivity activity = Robolectric.buildActivity(GreetingListActivity.class).setup().get();

	/** Fills the To/From dialog that is showing, presses OK and gives the card dialog. */
	static Dialog enterNames(String to, String from) {
		Dialog names = ShadowDialog.getLatestDialog();
		((EditText) names.findViewById(R.id.username)).setText(to);
		((EditText) names.findViewById(R.id.password)).setText(from);
		// OK is pressed, then the main looper is drained so that work posted by the click has run
		// before the newest dialog is read.
		names.findViewById(R.id.button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Gives the card dialog once it is showing. If OK opened nothing, this would return the
		// names dialog again.
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the card: a chooser shares it as an image/jpeg stream, and its result deletes the image. */
	static void assertSharedThenDeleted(Activity activity, Dialog card, int requestCode) {
		card.findViewById(R.id.view).performClick();
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(requestCode, chooser.requestCode);
		Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", share.getType());
		// Delivers the result to the activity's onActivityResult under the request code recorded
		// for this chooser.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		assertTrue(shadowOf(activity.getContentResolver()).getDeletedUris().contains(share.getParcelableExtra(Intent.EXTRA_STREAM)));
	}

	@Test
	public void cardIsPersonalisedSharedAndDeleted() {
		// The cards use plain integer ids, and the test expects id 3 to be kalipuja2, the fourth
		// card.
		activity.findViewById(3).performClick();
		// The surrounding spaces in " Asha " are dropped, so the card reads "Dear, Asha".
		Dialog card = enterNames(" Asha ", "Ravi");
		assertEquals(R.drawable.kalipuja2, shadowOf(((ImageView) card.findViewById(R.id.imgShare)).getDrawable()).getCreatedFromResId());
		assertEquals("Dear, Asha", ((TextView) card.findViewById(R.id.tvTo)).getText().toString());
		assertEquals("From, Ravi", ((TextView) card.findViewById(R.id.tvFrom)).getText().toString());

		assertSharedThenDeleted(activity, card, 1234);
	}

	@Test
	public void emptyNamesKeepTheLayoutText() {
		activity.findViewById(0).performClick();
		// An empty name and a name of only a space both count as no name, so the layout's own
		// texts remain.
		Dialog card = enterNames("", " ");
		assertEquals("Dear, friend", ((TextView) card.findViewById(R.id.tvTo)).getText().toString());
		assertEquals("With love", ((TextView) card.findViewById(R.id.tvFrom)).getText().toString());
	}
}
