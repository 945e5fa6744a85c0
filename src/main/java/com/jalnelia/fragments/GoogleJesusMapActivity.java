package com.jalnelia.fragments;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.jalnelia.chat.MapSpeechFragment;
import com.jalnelia.chat.R;

public class GoogleJesusMapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first so that frame_container exists when the fragment is added
		// and committed.
		setContentView(R.layout.map_container);
	    //Create the transaction we use to display the fragment
	    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
	    //Add the fragment to the frame layout
	    fragmentTransaction.replace(R.id.frame_container, new MapSpeechFragment());
	    fragmentTransaction.commit();
	}
		 
}
