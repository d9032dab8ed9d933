/*
 * Shows one post on its own screen: onCreate reads the ID, title, content and image string extras
 * from the launching Intent, shows the ID in the window title and three text labels, and hands the
 * image value, the loader drawable and the image view to an ImageLoader.
 */
package com.torravel.wordpressposts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class SingleContactActivity extends Activity {
	// Intent extra keys
	private static final String TAG_ID = "ID";
	private static final String TAG_TITLE = "post_title";
	private static final String TAG_CONTENT = "post_content";
	private static final String TAG_IMG = "post_img";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_single_contact);
		
		// getting intent data
		Intent in = getIntent();
		
		// Get values from previous intent
		String id = in.getStringExtra(TAG_ID);
		String title = in.getStringExtra(TAG_TITLE);
		String content = in.getStringExtra(TAG_CONTENT);
		// A missing extra comes back as null, so a missing ID makes the title "POST:null".
		String img = in.getStringExtra(TAG_IMG);
				
		// Displaying all values on the screen
		setTitle("POST:"+id);
		TextView lblId = findViewById(R.id.id_label);
		TextView lblTitle = findViewById(R.id.title_label);
		TextView lblContent = findViewById(R.id.content_label);
		
		lblId.setText(id);
		lblTitle.setText(title);
		lblContent.setText(content);
		
		//Image object
		ImageView image = findViewById(R.id.image);
		// ImageLoader class instance
		
		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		
		imgLoader.DisplayImage(img, R.drawable.loader, image);
	}
}
