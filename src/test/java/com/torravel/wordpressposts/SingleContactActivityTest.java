/*
 * Robolectric tests that start SingleContactActivity with intent extras and check what it shows:
 * the action bar title, the text fields, and an image fetched from a local HTTP server on a free
 * port. The image helper has to poll the main looper because ImageLoader posts the bitmap there
 * from its own thread.
 */
package com.torravel.wordpressposts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SingleContactActivityTest {
	private Activity start(Intent in) {
		return Robolectric.buildActivity(SingleContactActivity.class, in).setup().get();
	}
	
	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
	
	// Waits five seconds at most for the image to leave the loader
	private Drawable image(String url) throws InterruptedException {
		ImageView image = start(new Intent().putExtra("post_img", url)).findViewById(R.id.image);
		Drawable loader = image.getDrawable();
		// Comparing by identity with the first drawable works because a posted bitmap replaces it;
		// each round lets idleMainLooper run any posted Runnable.
		for (int i = 0; i < 250 && image.getDrawable() == loader; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return image.getDrawable();
	}
	
	@Test
	public void showsPost() {
		Activity a = start(new Intent().putExtra("ID", "7").putExtra("post_title", "Hello"));
		assertEquals("POST:7", a.getActionBar().getTitle());
		assertEquals("7", text(a, R.id.id_label));
		assertEquals("Hello", text(a, R.id.title_label));
		// No content extra was given, so the content view is expected to be empty.
		assertEquals("", text(a, R.id.content_label));
	}
	
	@Test
	public void showsImageOrKeepsLoader() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/p.png", e -> {
			e.sendResponseHeaders(200, png.size());
			png.writeTo(e.getResponseBody());
			e.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			Bitmap shown = ((BitmapDrawable) image(url + "/p.png")).getBitmap();
			assertEquals(3, shown.getWidth());
			assertEquals(5, shown.getHeight());
			// No context handles /none, so the server answers with an error status and the stream
			// fails; the view then still holds the loader resource.
			assertEquals(R.drawable.loader, Shadows.shadowOf(image(url + "/none")).getCreatedFromResId());
		} finally {
			server.stop(0);
		}
	}
}
