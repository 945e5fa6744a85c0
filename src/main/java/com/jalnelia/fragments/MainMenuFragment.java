/*
 * Main menu screen: it inflates the menu layout, loads shared preferences, fills a grid of offline
 * features and attaches click handlers that call back into this fragment. A grid position picks an
 * activity in openFeature. The text entries open the group chat, PrivateTweet, Preaching and
 * account screens, and openAccount chooses between the account and login screens from values
 * LoginTask stores. It also checks the installed version code and, when that check passes, shows a
 * blocking update dialog whose button opens the store listing.
 */
package com.jalnelia.fragments;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
public class MainMenuFragment extends Fragment {
	/**
	 * Assigned in onCreateView, so openAccount must not run before the view has been created.
	 */
	public SharedPreferences prefs;
	  /**
	   * Ten icons, one per grid position 0 to 9, matching the ten cases in openFeature; they are
	   * passed together with labels to the grid adapter.
	   */
	  int[] icons = { R.drawable.ic_home, R.drawable.ic_people,
			R.drawable.ic_feed, R.drawable.ic_map,
			R.drawable.ic_photos, R.drawable.ic_communities,
			R.drawable.ic_pages, R.drawable.prayerimg,
			R.drawable.ic_whats_hot, R.drawable.ic_photos };
	  String[] labels;
	  LinearLayout onlineLayout;
	  GridView gridView;
	
	/**
	 * An empty stored user id always leads to the login screen. With an id, only a loginTest of
	 * 'checked' in any case opens the account screen; 'unchecked', missing or any other value
	 * opens login. Example: id 'abc' with loginTest 'Checked' starts AccountMYFragment.
	 */
	final void openAccount() {
		String userID = prefs.getString("userIDKey", "");
		String loginTest=prefs.getString("loginTest", "");
		if (userID.equalsIgnoreCase("")) {
			startActivity(new Intent(getActivity(), LoginFragment.class));
		} else {
			if (loginTest.equalsIgnoreCase("checked")) {
				startActivity(new Intent(getActivity(),
						AccountMYFragment.class));
			} else if(loginTest.equalsIgnoreCase("unchecked")) {
				startActivity(new Intent(getActivity(), LoginFragment.class));
			}else{
				startActivity(new Intent(getActivity(), LoginFragment.class));
			}
		}
	}
	/**
	 * Non-cancelable alert whose single Update Now button calls openPlayStore through
	 * MainMenuUpdateDialogListener.
	 */
	private void showUpdateDialog(){
		AlertDialog.Builder dialog= new AlertDialog.Builder(getActivity());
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
		  Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
		  Intent intent=new Intent(Intent.ACTION_VIEW, uri);
		  intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				  Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
				  Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		  // Tries the market URI first. If no app handles it, ActivityNotFoundException switches
		  // to the web store page.
		  try{
			  	startActivity(intent);
		    } catch (ActivityNotFoundException e) {
		    	startActivity(new Intent(Intent.ACTION_VIEW,
		          Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
		    }
	  }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_mainstart, container,
				false);
		// Private preferences under the package name; openAccount reads userIDKey and loginTest
		// from here.
		prefs = getActivity().getSharedPreferences("com.jalnelia.chat",
				Context.MODE_PRIVATE);
		onlineLayout=(LinearLayout) rootView.findViewById(R.id.layout_online);
		gridView=(GridView) rootView.findViewById(R.id.grid_offline);
		// Grid order follows this resource array and the icons array. openFeature maps positions,
		// not labels, so all three must stay in the same order.
		labels=getResources().getStringArray(R.array.offline_array);
		GridAdapter gridAdapter=new GridAdapter(getActivity(),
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
			// The update prompt path applies only when the installed version code is 16. A lookup
			// failure is logged and the menu still loads.
			int versionCode=getActivity().getPackageManager()
			        .getPackageInfo(getActivity().getPackageName(), 0).versionCode;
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
		startActivity(new Intent(getActivity(), GroupChatFragment.class));
	}
	/**
	 * Maps a grid position to an activity. For example, position 2 starts JesusDailyFeed, while
	 * positions outside 0 to 9 do nothing.
	 */
	public void openFeature(int feaure){
		switch(feaure){
		case 0:startActivity(new Intent(getActivity(), JesusPrayerFragment.class));break;
		case 1:startActivity(new Intent(getActivity(), AndSample.class));break;
		case 2:startActivity(new Intent(getActivity(), JesusDailyFeed.class));break;
		case 3:startActivity(new Intent(getActivity(),GoogleJesusMapActivity.class));break;
		case 4:startActivity(new Intent(getActivity(),CrosswordsFragment.class));break;
		case 5:startActivity(new Intent(getActivity(),TenCommandants.class));break;
		case 6:startActivity(new Intent(getActivity(),StagesFragment.class));break;
		case 7:startActivity(new Intent(getActivity(),JesusAnswerFragment.class));break;
		case 8:startActivity(new Intent(getActivity(),WhatsHotFragment.class));break;
		case 9:startActivity(new Intent(getActivity(),ConstructionFragment.class));break;
		}
	}
	public void openPrivateTweet(){
		startActivity(new Intent(getActivity(), PrivateTweetFragment.class));
	}
}
