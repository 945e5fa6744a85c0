/*
 * Shows another user's profile, whose id is read from the shared preference "otherIDKey": picture,
 * status, friends and posts. onCreate first fills the screen from the local database, with the
 * cached photo and then the offline status, friends and posts. When a network is up it then starts
 * UserDetailsTask2 and OtherImageTask to fetch fresh data; offline it closes the loader and shows
 * a toast. showPhoto and parseProfile turn a Base64 photo from a JSON profile into the displayed
 * bitmap and cache it per user. The decoded bitmap is kept in photo so the full-size dialog can
 * reuse it.
 */
package com.jalnelia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnelia.adapter.FriendsAdapter;
import com.jalnelia.adapter.MessagesAdapter;
import com.jalnelia.chat.R;
import com.jalnelia.database.AppDatabaseHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountOTHERFragment extends Activity {

	SharedPreferences prefs;
	Button homeButton, requestButton;
	EditText friendSearch;
	ListView friendsList, messageList;
	TextView statusText, friendsTitle, messageStatus;
	ImageView displayPic;
	ArrayList<String> friendNames, posts, postTimes;
	ProgressDialog loadingDialog;
	FriendsAdapter friendStore;
	MessagesAdapter messageStore;
	AppDatabaseHelper photoStore;
	Bitmap photo = null;
	int searchTextLength = 0;
	ArrayList friendsData = new ArrayList();
	ArrayList messagesData = new ArrayList();
	/**
	 * Static, so every instance shares one list; onCreate replaces it with a new empty list each
	 * time the screen is created.
	 */
	public static ArrayList friendRequests;

		/**
		 * Decodes the Base64 photo, shows it and keeps it in photo for showPhotoDialog. A photo
		 * for any other user is still shown but is not written to photoStore.
		 */
		private void showPhoto(String photoEncoded, String userId){
			byte[] src = Base64.decode(photoEncoded, Base64.DEFAULT);
			String friendId = prefs.getString("otherIDKey", ""); 
			// cache the photo only when it belongs to the viewed profile
			if (userId.equals(friendId))
				photoStore.saveImage(friendId, src);
			photo = BitmapFactory.decodeByteArray(src, 0, src.length);
							
			displayPic.setImageBitmap(photo);
		}

		
		/**
		 * Expects USERID and PHOTO keys; a missing key throws JSONException to the caller. An
		 * empty PHOTO, compared ignoring case, leaves the current picture as is. The id is trimmed
		 * before it is matched against the viewed profile.
		 */
		void parseProfile(String jsonObject)  throws JSONException{
	        JSONObject json_data = new JSONObject(jsonObject);
	        String friendId = json_data.getString("USERID");
		    if(!(json_data.getString("PHOTO")).equalsIgnoreCase("")) 
	            showPhoto(json_data.getString("PHOTO"), friendId.trim());
		}

		
		
		final void showToast(String message){
			Toast.makeText(this, message.trim(), Toast.LENGTH_SHORT).show();
		}
		
		

		
		/**
		 * Shows the picture saved for the viewed user if the database has one; with no stored
		 * image the view is left unchanged.
		 */
		private void loadCachedPhoto(){
			byte[] photoData = photoStore.getImage(prefs.getString("otherIDKey", ""));
			if(photoData!=null){
				photo = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
								
				displayPic.setImageBitmap(photo);
			}
		}
		/**
		 * The task is built only to reuse its refreshFriends and showPosts rendering on the cached
		 * strings; it is never executed here. The status text changes only when the cached status
		 * is neither null nor empty.
		 */
		private void loadProfileInfo(){
			UserDetailsTask2 fetchTask = new UserDetailsTask2(this);
			String offline = photoStore.getStatusOffline(prefs.getString("otherIDKey", ""));
			String friends = photoStore.getFriendsOffline(prefs.getString("otherIDKey", ""));
			String posts = photoStore.getPostsOffline(prefs.getString("otherIDKey", ""));
			
			if (offline!=null){
			if (!offline.equals(""))
			statusText.setText(offline);
			}
			
			fetchTask.refreshFriends(friends);
			fetchTask.showPosts(posts);
			
			
		}
		
	    private void bindViews(){
	    	displayPic = (ImageView) findViewById(R.id.displayPic);
	    	statusText = (TextView) findViewById(R.id.statustxt1);
			homeButton = (Button) findViewById(R.id.homebutton);
			friendsTitle = (TextView) findViewById(R.id.frndstitle);
			messageStatus = (TextView) findViewById(R.id.messageStatus);
			requestButton = (Button) findViewById(R.id.sendfReq);
			friendSearch = (EditText) findViewById(R.id.frnd_search);
			friendsList = (ListView) findViewById(R.id.friendslist);
			messageList = (ListView) findViewById(R.id.messagelist);
	    }
		
		/**
		 * The dialog is titled with the viewed id; the picture is filled only once a photo has
		 * been decoded, otherwise the image view stays as the layout defines it.
		 */
		final void showPhotoDialog(){
	        Dialog displayDialog = new Dialog(this);
	        displayDialog.setContentView(R.layout.dialog_view_photo);
            displayDialog.setTitle(prefs.getString("otherIDKey", "")+"'s Picture");
            ImageView displayBox = (ImageView) displayDialog.findViewById(R.id.displayPhoto);
            if(photo!=null)
            displayBox.setImageBitmap(photo);
            Button dialogButton = (Button) displayDialog.findViewById(R.id.displayPicButton);
    	
    		dialogButton.setOnClickListener(new DismissClickListener(this, displayDialog));
	        displayDialog.show();
		}
		
		private void setupSearch(){
			friendSearch.addTextChangedListener(new SearchTextWatcher(this));
		}
		
        
		
	    
	    
		/**
		 * True only when an active network exists and reports itself both connected and available;
		 * onCreate uses it to choose between fetching and the offline toast.
		 */
		final boolean isOnline() {
		    ConnectivityManager cm =
		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
		        return true;
		    }
		    return false;
		}
	    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_otherside);
		bindViews();
		photoStore = new AppDatabaseHelper(this);
        friendRequests = new ArrayList(); 
		// The loader appears before any loading starts; in the online branch this method leaves it
		// open.
		loadingDialog = ProgressDialog.show(AccountOTHERFragment.this, null, null);
        loadingDialog.setContentView(R.layout.loader_alone);
        
        // prefs must be set before loadCachedPhoto and loadProfileInfo, because both read the
        // viewed id from it.
        prefs = getSharedPreferences("com.jalnelia.chat", Context.MODE_PRIVATE); 
        
        
        loadCachedPhoto();
        loadProfileInfo();
        
        
        
      	if(isOnline()){
	        // From API 11 on, execute runs tasks one after another; executeOnExecutor on the
	        // thread pool lets the profile and image fetches run side by side. Older versions only
	        // have execute.
	        if(android.os.Build.VERSION.SDK_INT>10){
			new UserDetailsTask2(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			new OtherImageTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			new UserDetailsTask2(this).execute();
			new OtherImageTask(this).execute();
		}
		}else{
			loadingDialog.dismiss();
			showToast("No Internet Connection available");
		}
        
      	
        homeButton.setOnClickListener(new FinishClickListener(this));
        
        requestButton.setOnClickListener(new NetworkCheckClickListener(this));
        
        friendsList.setOnItemClickListener(new FriendItemClickListener(this));
        
        displayPic.setOnClickListener(new RefreshClickListener(this));
        
        friendsTitle.setText(prefs.getString("otherIDKey", "")+" Friends");
        setupSearch();
        }
    
}
