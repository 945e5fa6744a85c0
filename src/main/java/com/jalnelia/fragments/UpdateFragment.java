/*
 * Shows a screen whose title button switches the main activity to another screen, and can prompt
 * the user to update the app. onCreateView inflates the layout, sets the action bar title and
 * wires the button to UpdateOpenChatListener, then reads the installed versionCode to decide on
 * the prompt. The prompt is a non-cancelable alert whose only button goes through
 * UpdateDialogListener2 to openPlayStore.
 */
package com.jalnelia.fragments;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnelia.chat.R;

public class UpdateFragment extends Fragment {

	/**
	 * show a dialog to update the app
	 */
	private void showUpdateDialog() {
		// setCancelable(false) leaves the Update Now button as the only way to close the alert.
		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
				.setTitle("Server Location Changed").setCancelable(false)
				.setMessage("Please update this application in playstore to use Online features.")
				.setPositiveButton("Update Now",
						new UpdateDialogListener2(
								this)).setIcon(android.R.drawable.ic_dialog_alert).show();

	}

	/**
	 * show play store page of the app
	 */
	final void openPlayStore() {


		// The market: scheme opens the store app directly, using the running app's package name as
		// the listing id.
		Uri communityUri = Uri.parse("market://details?id="+getActivity().getPackageName());
		Intent communityIntent = new Intent(Intent.ACTION_VIEW, communityUri);


		int flag = Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET; // This flag is deprecated in API 21
		// NO_HISTORY keeps the store screen out of the activity history once the user leaves it.
		flag |= Intent.FLAG_ACTIVITY_NO_HISTORY;
		flag |= Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
		communityIntent.addFlags(flag);

		// If no app handles the market: scheme, startActivity throws ActivityNotFoundException and
		// the web listing is opened instead, without the flags set above.
		try {
			startActivity(communityIntent);
		} catch (ActivityNotFoundException anfe) {
			// Equivalent URLs to the previous ones above, but using HTTP instead
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ getActivity().getPackageName()));
			startActivity(i);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_privatename, container, false);

		// getActionBar needs API 11, which the TargetApi annotation declares for this method.
		getActivity().getActionBar().setTitle("Jesus Tweet");

		final Button btn = (Button) v.findViewById(R.id.titleClicks);

		// set onclick event for the title button
		btn.setOnClickListener(new UpdateOpenChatListener(
				this));

		// If the package lookup fails, the error is printed and the view is still returned with no
		// prompt.
		try {
			final int currentVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
			if(  currentVersion == 15){

				if(!"ws://203.0.113.10:80/chatall/groupchat?name="
						.equalsIgnoreCase("ws://203.0.113.10:80/chatall/groupchat?name=")){
					showUpdateDialog();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return v;

	}

}
