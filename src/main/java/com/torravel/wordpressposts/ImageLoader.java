/*
 * Downloads an image on a fresh background thread and shows it in an ImageView, setting a
 * placeholder resource first; the decoded bitmap is posted back through a main-looper Handler so
 * the view is only changed on the main thread.
 */
package com.torravel.wordpressposts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
	private Handler handler;
	
	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}
	
	// Shows the loader, then the image at url once it is downloaded
	public void DisplayImage(final String url, int loader, final ImageView imageView) {
		imageView.setImageResource(loader);
		if (url == null)
			return;
		new Thread() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					// A null url, a null decode or any exception leaves the placeholder in place.
					if (bitmap != null)
						handler.post(new Runnable() {
							@Override
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
				} catch (Exception e) {
					// the loader stays
				}
			}
		}.start();
	}
}
