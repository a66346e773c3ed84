/*
 * Tests DiwaliActivity's date subtitles and its tile navigation under Robolectric. subtitlesFor
 * holds back the background task queued during setup and changes current_year. It then runs the
 * task and drains the main looper so the result reaches the five subtitle views. The tests compare
 * those texts for a year the data covers and for one it does not cover. The last test follows a
 * tile's intent into DescriptionActivity and checks what that page shows.
 */
package com.privivio.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivio.eu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiwaliActivityTest {

	private String[] subtitlesFor(String year) {
		final List<Runnable> tasks = new ArrayList<Runnable>();
		// Queues the runnable instead of running it, so the year can be changed after setup but
		// before the task runs.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		DiwaliActivity activity = Robolectric.buildActivity(DiwaliActivity.class).setup().get();
		activity.current_year = year;
		// Runs the first task queued during setup, on this test thread.
		tasks.get(0).run();
		// Delivers the result that the task posted back to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// The subtitles are read in festival order: Dhanteras, Kali Chaudas, Diwali, New Year,
		// Bhai Dooj.
		TextView[] subs = { activity.tvDhanterasSub, activity.tvKalichaudasSub, activity.tvDiwaliSub, activity.tvNewyearSub, activity.tvBhaibeejSub };
		String[] texts = new String[subs.length];
		for (int i = 0; i < subs.length; i++) {
			texts[i] = subs[i].getText().toString();
		}
		return texts;
	}

	@Test
	public void subtitlesShowTheYearsFestivalDates() {
		assertEquals("[Fri 28, Sat 29, Sun 30, Mon 31, Tue 1]", Arrays.toString(subtitlesFor("2016")));
	}

	@Test
	public void yearOutsideTheDataKeepsSubtitlesAndToasts() {
		assertEquals("[Date to come, Date to come, Date to come, Date to come, Date to come]", Arrays.toString(subtitlesFor("2020")));
		// The toast text is compared exactly, including its trailing spaces.
		assertEquals("2019 about calendar not provide  ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tileOpensItsFestivalPage() {
		DiwaliActivity activity = Robolectric.buildActivity(DiwaliActivity.class).setup().get();
		// Robolectric records the intent instead of starting the activity, so the test builds
		// DescriptionActivity from that intent itself.
		activity.findViewById(R.id.imgNewyear).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		DescriptionActivity page = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
		// The title is read from the custom bar view, because DescriptionActivity hides the stock
		// title.
		TextView title = (TextView) page.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
		assertEquals("New Year", title.getText().toString());
		assertEquals(R.drawable.thumb_10, shadowOf(((ImageView) page.findViewById(R.id.imgDescription)).getDrawable()).getCreatedFromResId());
		assertEquals(activity.getString(R.string.description_newyear), ((TextView) page.findViewById(R.id.tvDescription)).getText().toString());
	}
}
