/*
 * Runs the app once instead of asserting anything. It points the static
 * MoreGreetingsActivity.imageListUrl at the local server before any activity exists, so every
 * screen reads the local address. The launcher activity is found through the manifest's
 * MAIN/LAUNCHER filter rather than named in the code. After the activity is built through its full
 * lifecycle, the visible view tree is walked recursively and printed with ids and texts.
 */
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivio.eu.activity.MoreGreetingsActivity;
import com.sun.net.httpserver.HttpServer;

import imagelist.ImageListServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under its host, Robolectric: `mvn -q test -Dtest=Start [-Dimagelist.port=8080]`.
 * Starts the image-list server stand-in, points the app at it, launches the manifest's launcher
 * activity and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		HttpServer server = ImageListServer.start(new File("stubs/server/imagelist"), Integer.getInteger("imagelist.port", 8080));
		// Uses the port the server reports back, so a port of 0 also works.
		MoreGreetingsActivity.imageListUrl = "http://localhost:" + server.getAddress().getPort() + ImageListServer.LIST_PATH;
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity gives null when the package has no launcher activity, and reading
		// activityInfo from null then throws NullPointerException.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
		// setup() takes the activity through create, start, resume and becoming visible before the
		// tree is printed.
		Activity home = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
		System.out.println(name + ", image list at " + MoreGreetingsActivity.imageListUrl);
		print(home.getWindow().getDecorView(), "");
		// Stops at once, without waiting for open exchanges to finish.
		server.stop(0);
	}

	private static void print(View view, String indent) {
		// A view that is invisible or gone is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without an id (View.NO_ID is -1) print no name. The others print their entry name,
		// such as tvTitle.
		String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		System.out.println(indent + view.getClass().getSimpleName() + id
				+ (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
		// The instanceof test comes first in the condition, so a plain view loops zero times and
		// is never cast.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
