/*
 * Runs MoreGreetingsActivity against a real local HTTP server on a free port. The static
 * imageListUrl is set before each activity is built. Progress is observed through which child of
 * the vf_main flipper is displayed: per these tests, 1 means the grid and 2 means the error view.
 * Replies arrive on Volley threads, so await polls a condition while advancing the main looper,
 * until the condition holds or ten seconds pass.
 */
package com.privivio.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.privivio.eu.R;
import com.sun.net.httpserver.HttpServer;

import imagelist.ImageListServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MoreGreetingsActivityTest {

	HttpServer server;
	String host;
	ActivityController<MoreGreetingsActivity> controller;

	private MoreGreetingsActivity start(String path) throws Exception {
		// Port 0 lets the system pick a free port; the actual port is read back on the next line.
		server = ImageListServer.start(new File("stubs/server/imagelist"), 0);
		host = "http://localhost:" + server.getAddress().getPort();
		MoreGreetingsActivity.imageListUrl = host + path;
		// The controller is kept so that the last test can take the activity through pause, stop
		// and destroy.
		return (controller = Robolectric.buildActivity(MoreGreetingsActivity.class).setup()).get();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private static void await(Callable<Boolean> done) throws Exception {
		// Each round checks the condition, fails once the deadline has passed, advances the looper
		// and then sleeps 20 ms of real time so the background threads can progress.
		for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Advances the paused looper's clock by 100 ms, which runs delayed posts as well as
			// due ones.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static Callable<Boolean> shows(final MoreGreetingsActivity activity, final int child) {
		return () -> ((ViewFlipper) activity.findViewById(R.id.vf_main)).getDisplayedChild() == child;
	}

	@Test
	public void gridCardAndShareFromTheServer() throws Exception {
		final MoreGreetingsActivity activity = start(ImageListServer.LIST_PATH);
		await(shows(activity, 1));
		GridView grid = (GridView) activity.findViewById(R.id.gv_event_photos);
		// The server lists the folder's -thumb.png files sorted by name, so item 0 is the
		// alphabetically first thumbnail's URL.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(host + "/gold-thumb.png", grid.getAdapter().getItem(0));

		// Called directly with a null view, so the handler may use only the position and id.
		activity.onItemClick(grid, null, 1, 1);
		Dialog card = GreetingListActivityTest.enterNames("Asha", "Ravi");
		final TextView to = (TextView) card.findViewById(R.id.tvTo);
		// The text is polled rather than read at once, because the dialog's texts may be filled
		// only after further looper work.
		await(() -> to.getText().toString().equals("Dear, Asha"));
		assertEquals("From, Ravi", ((TextView) card.findViewById(R.id.tvFrom)).getText().toString());

		// This screen's chooser uses request code 123, while GreetingListActivity uses 1234.
		GreetingListActivityTest.assertSharedThenDeleted(activity, card, 123);
	}

	@Test
	public void errorShowsItsMessageAndAsksAgain() throws Exception {
		final MoreGreetingsActivity activity = start("/no-such-list.php");
		await(shows(activity, 2));
		// The server answers 404 for an unknown path, and the screen shows the matching 404
		// message.
		assertEquals(activity.getString(R.string.error_message_404),
				((TextView) activity.findViewById(R.id.tv_error_message)).getText().toString());

		// The URL is changed before the retry; the test relies on each load reading imageListUrl
		// afresh.
		MoreGreetingsActivity.imageListUrl = host + ImageListServer.LIST_PATH;
		activity.findViewById(R.id.btn_try_again).performClick();
		await(shows(activity, 1));

		MoreGreetingsActivity.imageListUrl = host + "/no-such-list.php";
		// A local broadcast with action UPLOAD_FINISHED starts another load. The URL now fails
		// again, so the error view returns.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("UPLOAD_FINISHED"));
		await(shows(activity, 2));
	}

	/**
	 * Counts live threads whose class is in Volley's package, which are its dispatcher threads.
	 */
	private static int volleyThreads() {
		int n = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getName().startsWith("com.android.volley.")) n++;
		return n;
	}

	@Test
	public void closingTheScreenStopsItsRequestThreads() throws Exception {
		// Counted before the screen starts, so threads left behind by earlier tests do not affect
		// the check.
		final int before = volleyThreads();
		await(shows(start(ImageListServer.LIST_PATH), 1));
		controller.pause().stop().destroy();
		// Passes only when destroying the screen ends every Volley thread it started.
		await(() -> volleyThreads() == before);
	}
}
