/*
 * Serves a fixed HTML page from a local HTTP server on the port named in luck_url. The tests then
 * check that DialogeLuck shows its texts, requests its image, and fills tv3 with text fetched from
 * that page. The text arrives from background work, so the tests poll and idle the main looper
 * until tv3 changes or ten seconds pass. The second test also checks that an empty first text
 * hides views and that a failed fetch only leaves an error log.
 */
package com.tallator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LuckTest {

	/**
	 * The page holds two lists and a paragraph, so the expected text shows which elements are
	 * read.
	 */
	private static final String PAGE = "<html><body><ul><li>Good day. Be kind.</li><li>Rest.</li></ul><p>Not this.</p><ul><li>Walk far.</li></ul></body></html>";
	/**
	 * This is the li texts of both lists joined by spaces, with a line break after each period:
	 * "Good day. Be kind. Rest. Walk far." becomes four lines. The paragraph text is absent.
	 */
	private static final String FETCHED = "Good day.\n Be kind.\n Rest.\n Walk far.\n";

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	private HttpServer server;

	@Before
	public void serve() throws IOException {
		// The port is taken from luck_url so that the dialog's request reaches this server.
		server = HttpServer.create(new InetSocketAddress("localhost", Uri.parse(activity.getString(R.string.luck_url)).getPort()), 0);
		server.createContext("/luck", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = PAGE.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
	}

	@After
	public void stop() {
		// Every test binds the same port, so the server is stopped with no delay to free it for
		// the next test.
		server.stop(0);
	}

	@Test
	public void showsTextsImageAndFetchedList() throws Exception {
		activity.findViewById(R.id.btnLuck).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();

		assertEquals(activity.getString(R.string.luck_title), text(dialog, R.id.tvTitle));
		assertEquals(activity.getString(R.string.luck_text1), text(dialog, R.id.tv1));
		assertEquals(activity.getString(R.string.luck_text2), text(dialog, R.id.tv2));

		// The image view's tag holds the image loader's request, and its private model field is
		// read by reflection to see which URL was requested.
		Object request = dialog.findViewById(R.id.iv).getTag();
		Field model = request.getClass().getDeclaredField("model");
		model.setAccessible(true);
		// The resource URL is expected back with https: in front of it.
		assertEquals("https:" + activity.getString(R.string.luck_image_url), model.get(request));

		assertEquals(FETCHED, awaitTv3(dialog));
		dialog.findViewById(R.id.llDlgClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void emptyText1HidesItsViewsAndFailedFetchIsOnlyLogged() throws Exception {
		Dialog dialog = new DialogeLuck(activity, "title", "", "", "//localhost/none.png", activity.getString(R.string.luck_url));
		dialog.show();

		// An empty first text hides tv1, tv2 and the image, but the fetch for tv3 still runs.
		for(int id : new int[] {R.id.tv1, R.id.tv2, R.id.iv}) assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
		assertEquals(FETCHED, awaitTv3(dialog));

		// Nothing here serves this URL, so the fetch fails.
		dialog = new DialogeLuck(activity, "title", "text", "", "//localhost/none.png", "http://localhost:1/");
		dialog.show();
		// The error is logged under the tag error from the background work, so the test waits for
		// it before idling the looper.
		for(long end = System.currentTimeMillis() + 10000; ShadowLog.getLogsForTag("error").isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(ShadowLog.getLogsForTag("error").isEmpty());
		assertEquals("", text(dialog, R.id.tv3));
		// A failed fetch leaves tv3 empty and the dialog open.
		assertTrue(dialog.isShowing());
	}

	/**
	 * Each round idles the main looper so that UI updates posted by the background work run. On
	 * timeout it returns the still-empty text, so the assertion fails instead of hanging.
	 */
	private static String awaitTv3(Dialog dialog) throws InterruptedException {
		for(long end = System.currentTimeMillis() + 10000; text(dialog, R.id.tv3).isEmpty() && System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return text(dialog, R.id.tv3);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
