/*
 * Builds the update notice screen: it inflates its layout, sets the action bar title, and wires
 * the title button to a screen switch in the host activity. It then reads the installed version
 * code. When the check passes, it shows a non-cancelable update dialog whose button opens the
 * store listing, falling back to the web store page if no market app is installed.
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

public class UpdateNoticeFragment extends Fragment {

	/**
	 * Back and outside touches cannot dismiss this dialog, so Update Now is the only way out.
	 */
	private void showUpdateDialog(){
		AlertDialog.Builder dialog= new AlertDialog.Builder(getActivity());
	        dialog.setTitle("Server Location Changed")
	          .setCancelable(false)
	          .setMessage("Please update this application in playstore to use Online features.")
	          .setPositiveButton(
	            "Update Now",
	            new UpdateDialogListener(UpdateNoticeFragment.this))
	          .setIcon(android.R.drawable.ic_dialog_alert)
	          .show();
	  }
	  final void openPlayStore(){
		  Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
		  Intent intent=new Intent(Intent.ACTION_VIEW, uri);
		  intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				  Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
				  Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		  // ActivityNotFoundException means no app handles the market URI, so the browser URL is
		  // launched instead.
		  try{
			  	startActivity(intent);
		    } catch (ActivityNotFoundException e) {
		    	startActivity(new Intent(Intent.ACTION_VIEW,
		          Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
		    }
	  }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_name, container,
				false);
		// getActionBar needs API 11, which the TargetApi annotation declares. It returns null when
		// the activity has no action bar, and setTitle would then throw.
		getActivity().getActionBar().setTitle("Jesus Forum");
		Button linkClick=(Button) rootView.findViewById(R.id.titleClick);
		linkClick.setOnClickListener(new UpdateNoticeClickListener(UpdateNoticeFragment.this));
		try {
			int versionCode=getActivity().getPackageManager()
			        .getPackageInfo(getActivity().getPackageName(), 0).versionCode;
			// The update prompt path applies only when the installed version code is 15. A lookup
			// failure is only logged.
			if(versionCode==15){
				// the update prompt only shows when the two server addresses differ
				if(!"ws://203.0.113.10:80/chatall/groupchat?name=".equalsIgnoreCase("ws://203.0.113.10:80/chatall/groupchat?name=")){
					showUpdateDialog();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return rootView;
	}
}
