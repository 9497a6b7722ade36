package com.mivorio.dev162819.app264527;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Shared by the tests and the start: a local feed server, looper settling, gestures. */
final class TestSupport {

	/**
	 * Serves src/test/resources/feeds on the loopback address at port (0: a free one), with
	 * feedPath also giving rss.xml; the feeds' 127.0.0.1:8080 addresses are rewritten to that port.
	 */
	static HttpServer serveFeeds(final int port, final String feedPath) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final String host = "127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			final String path = exchange.getRequestURI().getPath().equals(feedPath) ? "/rss.xml" : exchange.getRequestURI().getPath();
			final InputStream in = TestSupport.class.getResourceAsStream("/feeds" + path);
			if (in == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = in.readAllBytes();
				if (path.endsWith(".xml")) {
					body = new String(body, UTF_8).replace("127.0.0.1:8080", host).getBytes(UTF_8);
				}
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	static String url(final HttpServer server, final String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Runs the main looper, with time for background tasks, until about a second has passed. */
	static void settle() {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Drags the view down by distance pixels and lets go. */
	static void pull(final View view, final int distance) {
		final long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 10; y <= distance; y += 40) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + distance, MotionEvent.ACTION_UP, 100, distance, 0));
	}

	/** A page of a pager beside the shown one is off screen. */
	private static boolean onScreen(final View view) {
		final int[] at = new int[2];
		view.getLocationOnScreen(at);
		return at[0] >= 0 && at[0] < view.getRootView().getWidth();
	}

	/** The texts a person sees, one per line; a WebView gives the page it shows. */
	static String screenText(final View view) {
		final StringBuilder out = new StringBuilder();
		if (!view.isShown()) {
			return "";
		}
		if (view instanceof WebView && onScreen(view)) {
			final String url = shadowOf((WebView) view).getLastLoadedUrl();
			out.append("[web page] ").append(url != null ? url : shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).append('\n');
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect())) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(screenText(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
