package com.jalnelia.fragments;

import android.os.Bundle;

import com.jalnelia.chat.MapSpeechFragment;
import com.jalnelia.chat.R;

public class GoogleJesusMapActivity extends android.support.v7.a.f {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first so that frame_container exists when the fragment is added
		// and committed.
		setContentView(R.layout.map_container);
	    //Create the transaction we use to display the fragment
	    android.support.v4.a.an fragmentTransaction = f().a();
	    //Add the fragment to the frame layout
	    fragmentTransaction.a(R.id.frame_container, new MapSpeechFragment());
	    fragmentTransaction.a();
	}
		 
}
