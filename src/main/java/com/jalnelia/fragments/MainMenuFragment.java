package com.jalnelia.fragments;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnelia.gridadapter.GridAdapter;
import com.jalnelia.chat.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainMenuFragment extends android.support.v4.a.u {
	public SharedPreferences prefs;
	  int[] icons = { R.drawable.ic_home, R.drawable.ic_people,
			R.drawable.ic_feed, R.drawable.ic_map,
			R.drawable.ic_photos, R.drawable.ic_communities,
			R.drawable.ic_pages, R.drawable.prayerimg,
			R.drawable.ic_whats_hot, R.drawable.ic_photos };
	  String[] labels;
	  LinearLayout onlineLayout;
	  GridView gridView;
	
	final void openAccount() {
		String userID = prefs.getString("userIDKey", "");
		String loginTest=prefs.getString("loginTest", "");
		if (userID.equalsIgnoreCase("")) {
			a(new Intent(i(), LoginFragment.class));
		} else {
			if (loginTest.equalsIgnoreCase("checked")) {
				a(new Intent(i(),
						AccountMYFragment.class));
			} else if(loginTest.equalsIgnoreCase("unchecked")) {
				a(new Intent(i(), LoginFragment.class));
			}else{
				a(new Intent(i(), LoginFragment.class));
			}
		}
	}
	private void showUpdateDialog(){
		AlertDialog.Builder dialog= new AlertDialog.Builder(i());
	        dialog.setTitle("Server Location Changed")
	          .setCancelable(false)
	          .setMessage("Please update this application in playstore to use Online features.")
	          .setPositiveButton(
	            "Update Now",
	            new MainMenuUpdateDialogListener(MainMenuFragment.this))
	          .setIcon(android.R.drawable.ic_dialog_alert)
	          .show();
	  }
	  final void openPlayStore(){
		  Uri uri = Uri.parse("market://details?id=" + i().getPackageName());
		  Intent intent=new Intent(Intent.ACTION_VIEW, uri);
		  intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				  Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
				  Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		  try{
			  	a(intent);
		    } catch (ActivityNotFoundException e) {
		    	a(new Intent(Intent.ACTION_VIEW,
		          Uri.parse("http://play.google.com/store/apps/details?id=" + i().getPackageName())));
		    }
	  }
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_mainstart, container,
				false);
		prefs = i().getSharedPreferences("com.jalnelia.chat",
				0);
		onlineLayout=(LinearLayout) rootView.findViewById(R.id.layout_online);
		gridView=(GridView) rootView.findViewById(R.id.grid_offline);
		labels=j().getStringArray(R.array.offline_array);
		GridAdapter gridAdapter=new GridAdapter(i(),
		    labels,icons);
		gridView.setAdapter(gridAdapter);
		TextView txtJesusForum=(TextView) rootView.findViewById(R.id.txt_jesusForum);
		TextView txtPrivate_TweetRoom=(TextView) rootView.findViewById(R.id.txt_jesusPrayroom);
		txtPrivate_TweetRoom.setOnClickListener(new PrivateTweetClickListener(MainMenuFragment.this));
		TextView txtPreachings=(TextView) rootView.findViewById(R.id.txt_jesusmypreach);
		txtJesusForum.setOnClickListener(new GroupChatClickListener(MainMenuFragment.this));
		TextView txtAccount=(TextView) rootView.findViewById(R.id.txt_jesusaccount);
		txtAccount.setOnClickListener(new AccountClickListener(MainMenuFragment.this));
		txtPreachings.setOnClickListener(new PreachingClickListener(MainMenuFragment.this));
		gridView.setOnItemClickListener(new GridItemClickListener(MainMenuFragment.this));
		try {
			int versionCode=i().getPackageManager()
			        .getPackageInfo(i().getPackageName(), 0).versionCode;
			if(versionCode==16){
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
	public void openGroupChat(){
		a(new Intent(i(), GroupChatFragment.class));
	}
	public void openFeature(int feaure){
		switch(feaure){
		case 0:a(new Intent(i(), JesusPrayerFragment.class));break;
		case 1:a(new Intent(i(), AndSample.class));break;
		case 2:a(new Intent(i(), JesusDailyFeed.class));break;
		case 3:a(new Intent(i(),GoogleJesusMapActivity.class));break;
		case 4:a(new Intent(i(),CrosswordsFragment.class));break;
		case 5:a(new Intent(i(),TenCommandants.class));break;
		case 6:a(new Intent(i(),StagesFragment.class));break;
		case 7:a(new Intent(i(),JesusAnswerFragment.class));break;
		case 8:a(new Intent(i(),WhatsHotFragment.class));break;
		case 9:a(new Intent(i(),ConstructionFragment.class));break;
		}
	}
	public void openPrivateTweet(){
		a(new Intent(i(), PrivateTweetFragment.class));
	}
}
