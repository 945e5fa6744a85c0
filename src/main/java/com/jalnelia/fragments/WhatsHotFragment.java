/*
 * Shows one fixed layout and fills its information and contact text views from string resources,
 * using the Spanish pair when "languageKey" is exactly "spanish" and the English pair otherwise.
 */
package com.jalnelia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnelia.chat.R;

public class WhatsHotFragment extends Activity {
	
	String language;
	
	private void loadLanguage(){
		SharedPreferences prefs = getSharedPreferences("com.jalnelia.chat", Context.MODE_PRIVATE);
	    language = prefs.getString("languageKey", "");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadLanguage();
		setContentView(R.layout.fragment_whats_hot);		
		
		TextView mTextView = (TextView) findViewById(R.id.information);
		TextView mContact = (TextView) findViewById(R.id.textcontact);
		// Both languages use the same layout and only the two texts differ; findViewById must come
		// after setContentView, or both views would be null.
		if(language.equals("spanish")){
			mContact.setText(getString(R.string.contactmsg_spanish));
			mTextView.setText(getString(R.string.feed_spa));
		}else{
			mContact.setText(getString(R.string.contactsmsg));
			mTextView.setText(getString(R.string.feed_eng));
		}
	}
}
