package com.jalnelia.fragments;

import android.app.Activity;
import com.jalnelia.chat.ServerConfig;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnelia.chat.R;

@SuppressLint("SimpleDateFormat") public class PrivateTweetFragment extends Activity {
	
	
	/****** Variables Declaration ************/
	
	Context context = this;
	/**
	 * Lookup table for bytesToHex: an index from 0 to 15 gives the matching uppercase hex digit.
	 */
	protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
	com.a.a.d socketClient;	
	private Button sendButton,leaveButton;
	/**
	 * Static, so setListBackground can reach it without an instance; bindViews reassigns it, so it
	 * holds the list of the most recently created instance.
	 */
	static ListView messageList;
	EditText messageInput = null;
	/**
	 * The same list instance is handed to messageAdapter in onCreate, so code that adds to it or
	 * clears it must call notifyDataSetChanged afterwards.
	 */
	List messages;
	private ImageButton voiceButton;
	ProgressDialog loadingDialog;
	Button doNotChatButton;
	ProgressDialog progressDialog;
	RelativeLayout hideLayout;
	
	ImageButton backgroundButton;
	RelativeLayout bottomBar;
	TextView onlineCountView;
	com.jalnelia.adapter.PrivateMessagesAdapter messageAdapter;
	
	/**
	 * A final field set from a constant is a compile-time constant, which is why it can label a
	 * case in onActivityResult.
	 */
	private final int speechRequestCode = 200;
	String userId=null;
	Rect anchorRect;
	ArrayList pendingUsers = new ArrayList();
	Handler handler;
	ListView menuList,refreshMenuList;
	AlertDialog alertDialog;
	PopupWindow termPopup,refreshPopup; 
	EditText searchEdit;
    ImageView closeIcon;
    Button refreshButton;
    private Button moreSettingsButton;
    
    /**
     * Set by loadStoredMessages from getLastId and passed straight on to getMessages.
     */
    int storedCount;
    /**
     * Private preferences file "com.jalnelia.chat", the same file the other activities in this
     * package read languageKey from.
     */
    public SharedPreferences prefs;
    public String currentUser = null;
    /**
     * Starts empty; while it is empty, isChatAllowed refuses and leaveChat skips clearing, and
     * handleServerMessage only shows chat messages whose sender equals it.
     */
    String localName ="";
    String pendingText="";
    com.jalnelia.chatmessage.ChatMessageBuilder messageBuilder;
    com.jalnelia.database.AppDatabaseHelper blockedStore;
    int searchTextLength=0;
    /**
     * Null until startChatSession runs; storeMessage, leaveChat and loadStoredMessages all call
     * into it.
     */
    com.jalnelia.database.PrivateMessageDbHelper chatRepository;
    /**
     * Set to true by pickImage and shareScreen just before they start another activity.
     */
    public boolean awaitingResult = false;
    Button headerButton;

    /********** Runnable posted after 30 seconds to refresh *******/
    
    private Runnable refreshTask = new SlowConnectionRunnable2(PrivateTweetFragment.this);
    
    public PrivateTweetFragment() {}

    
    /***** Initializing the Activity Resources and views **************/
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_privatetweet);
		// Must run before any listener is attached below, because it fills the button and list
		// fields those calls use.
		bindViews();
		getActionBar().setTitle("Jesus Tweet"); 
		messageBuilder = new com.jalnelia.chatmessage.ChatMessageBuilder(this);
		blockedStore = new com.jalnelia.database.AppDatabaseHelper(this);
		
		prefs = getSharedPreferences(
				"com.jalnelia.chat", Context.MODE_PRIVATE);	
		// Writing "rootdear" here makes isChatAllowed return false until "existperson" changes;
		// onDestroy sets it back to empty.
		SharedPreferences.Editor editor = prefs.edit();
        editor.putString("existperson", "rootdear");
        editor.commit();
		
		loadingDialog = new ProgressDialog(this);
		
		/**** Load the User Id ********/
		userId = prefs.getString("userIDKeyft","");		
	
		/********* Do not chat setting its colour *************/
		String disturbMode = prefs.getString("disturbKey", "");
		 // Only the word "disturb", in any case, turns the button blue; a missing key reads as ""
		 // and keeps the default colour.
		 if(disturbMode.equalsIgnoreCase("disturb")){
			 doNotChatButton.setTextColor(Color.BLUE);
		 }
		
		leaveButton.setOnClickListener(new ClearListClickListener(
				PrivateTweetFragment.this));
		refreshButton.setOnClickListener(new ListUsersClickListener(
				PrivateTweetFragment.this));
		
		doNotChatButton
		.setOnClickListener(new DisturbToggleListener(
				PrivateTweetFragment.this));
		
		backgroundButton.setOnClickListener(new OpenDialogListener(
				PrivateTweetFragment.this));
		
		moreSettingsButton.setOnClickListener(new RefreshClickListener2(PrivateTweetFragment.this));
		
		sendButton.setOnClickListener(new SendMessageListener(
				PrivateTweetFragment.this));
		
		voiceButton.setOnClickListener(new ReloadClickListener2(
				PrivateTweetFragment.this));
		
		/**** Initialize the List View **********/		
		
		messages = new ArrayList();
		messageAdapter = new com.jalnelia.adapter.PrivateMessagesAdapter(this, messages);
		messageList.setAdapter(messageAdapter);	
		
		/********* Loading the previous messages ********/
		
		messageList.setOnScrollListener(new LoadMoreScrollListener(PrivateTweetFragment.this));
		
		/**** Creating the socket connection for the fragment **********/		
		socketClient = new com.a.a.d(
				URI.create("ws://" + ServerConfig.HOST + "/chatall/chat/".concat(URLEncoder.encode(userId))), new TweetCallback(PrivateTweetFragment.this), null);
		socketClient.b();
		 
	}
		
	/******** Bind Views ****************/
	
	private void bindViews() {
		
		// Each lookup returns null if the id is missing from fragment_privatetweet, which would
		// only show later as a NullPointerException in onCreate.
		sendButton = (Button) findViewById(R.id.btnSend);
		voiceButton = (ImageButton) findViewById(R.id.voicebuttonone);
		messageInput = (EditText) findViewById(R.id.inputMsg);
		refreshButton = (Button) findViewById(R.id.refreshUsers);
		leaveButton = (Button) findViewById(R.id.leavechat);
		messageList = (ListView) findViewById(R.id.list_view_messages);
		backgroundButton  = (ImageButton) findViewById(R.id.backgroundchat);
		doNotChatButton = (Button) findViewById(R.id.donotchat);
		moreSettingsButton = (Button) findViewById(R.id.moresettings);
		hideLayout = (RelativeLayout) findViewById(R.id.hiderelative);
		bottomBar = (RelativeLayout) findViewById(R.id.bottombar_lay);
		onlineCountView = (TextView) findViewById(R.id.onlinecount);
	}
	
	 /********** Start The SLOW loop Countdown ************/
    
    final void scheduleRefresh() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the UI thread; the task runs once after 30 * 1000 = 30000 ms.
        handler = new Handler();
        handler.postDelayed(refreshTask, 30 * 1000);
    }
   
    /**** Post Message Method ***********/
    
	private void postMessage(com.jalnelia.chatmessage.ChatMessage2 msg,String status) {
		// Hands the message and its status string to AddMessageRunnable2 on the UI thread, so this
		// can be called from a non-UI thread.
		if (this != null)
			this.runOnUiThread(new AddMessageRunnable2(
					PrivateTweetFragment.this, msg,status));
	}
	
	/*** UI Setter handle for Incoming Chat Messages ****/
    
    final void handleIncomingChat(String data) {
        try {
            // Expects the keys "fromname" and "message"; malformed JSON or a missing key is
            // swallowed and nothing is shown, while a failure in storeMessage comes after
            // postMessage, so the message is shown but not stored.
            JSONObject json = new JSONObject(data);
            String fromuser = json.getString("fromname");
            String message = json.getString("message");
            // Flag true with status "no", matching addMessage, which sets this flag to true
            // whenever the sender differs from localName.
            postMessage(new com.jalnelia.chatmessage.ChatMessage2(fromuser, message, currentTime(),true),"no");
            storeMessage(localName,fromuser,message);
        } catch (Exception e) {
       }
    }
    
    final void handleServerMessage(String message){
    	try {
			JSONObject json = new JSONObject(message);
			// The "filter" key picks the branch, compared ignoring case; a value matching none of
			// the five branches is ignored, and a missing key throws JSONException, which is
			// logged.
			String filter = json.getString("filter");
			if(filter.equalsIgnoreCase("list")){				
				showOnlineUsers(json.getString("getlist"));
			}
			else if(filter.equalsIgnoreCase("weblist")){				
				showWebUsers(json.getString("getlist"));
			}
			else if(filter.equalsIgnoreCase("chat")){
				String fromuser = json.getString("from");
				String msgtext = json.getString("message");
				
				// Only chat messages sent under localName are shown and stored; a message from any
				// other sender is dropped in this branch.
				if(fromuser.equalsIgnoreCase(localName)){
					postMessage(new com.jalnelia.chatmessage.ChatMessage2(fromuser, msgtext, currentTime(),false),"yes");
					// storeMessage needs startChatSession to have run already; this method catches
					// only JSONException.
					storeMessage(localName, fromuser, msgtext);
				}
			}
			
			else if(filter.equalsIgnoreCase("permission")){
			String toName = json.getString("to");
			String fromName = json.getString("from");
			String alertmessage = json.getString("message");
			// The arguments go to AutoConnectRunnable in the order sender, message, recipient,
			// which differs from the order the keys are read.
			runOnUiThread(new AutoConnectRunnable(
					PrivateTweetFragment.this, fromName,alertmessage,toName));
			}
			
			else if(filter.equalsIgnoreCase("reject")){				
				String alertmessage = json.getString("message");
				runOnUiThread(new ClearTargetRunnable(
						PrivateTweetFragment.this, alertmessage));
			}		
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    final void showOkDialog(String message) {
        AlertDialog.Builder jsonAlert = new AlertDialog.Builder(this);
        jsonAlert.setMessage(message);
        // Not cancelable, so the back key and taps outside do not close it; the OK button's
        // ConfirmDismissListener handles it.
        jsonAlert.setCancelable(false);
        jsonAlert.setPositiveButton("OK", new ConfirmDismissListener(
				PrivateTweetFragment.this));
        jsonAlert.show();
    }
    
    final boolean isChatAllowed(String targetName){
		// Returns false when localName is empty, when "existperson" holds "rootdear" as onCreate
		// writes it, or when it equals targetName ignoring case; with localName "amy" and
		// existperson "bob", target "bob" is refused and "carl" is allowed.
		if(localName.equalsIgnoreCase("") || prefs.getString("existperson","").equalsIgnoreCase("rootdear") || prefs.getString("existperson","").equalsIgnoreCase(targetName))
			return false;
		else 
			return true;
	}
    
    void showChatRequest(String name,final String targetName,final String fromName) {	
		AlertDialog alert;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
	    builder.setTitle("Chat Request");
	    builder.setMessage(name);
	    // The name parameter is only the dialog text; the YES, BLOCK and NO listeners each receive
	    // fromName first, then targetName.
	    builder.setPositiveButton(
				"YES", new StartChatClickListener(
						PrivateTweetFragment.this,
						fromName , targetName));
		builder.setNeutralButton(
				"BLOCK", new ConfirmChatClickListener(
						PrivateTweetFragment.this,
						fromName,targetName));
		builder.setNegativeButton(
				"NO", new CannotChatClickListener(
						PrivateTweetFragment.this,
						fromName,targetName));
	    alert = builder.create();
	    alert.show();
	}
    
    void showBlockRequest(final String targetName,final String fromName) {	
		AlertDialog alert;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
	    builder.setTitle("Block request");
	    builder.setMessage("Once you blocked the user, He/She can't give any request. Accept ?");
	    // The arguments here go targetName first, then fromName, the reverse of the listeners in
	    // showChatRequest.
	    builder.setPositiveButton("YES", new BlockUserClickListener(PrivateTweetFragment.this,
				targetName , fromName));
		builder.setNegativeButton("NO", new CannotChatConfirmListener(
				PrivateTweetFragment.this,targetName,fromName));
	    alert = builder.create();
	    alert.show();
	}
    
    private void storeMessage(String localUser,String fromName,String message){
    	// The row holds the sender, the text and the current hh:mm time, the same three fields
    	// loadStoredMessages reads back as title, subtitle and detail.
    	chatRepository.insertMessage(new com.jalnelia.model.DetailedItem(fromName, message, currentTime()));
    }
    
    private void showOnlineUsers(String list){
		if (this != null)
			this.runOnUiThread(new DismissLoaderRunnable(
					PrivateTweetFragment.this, list));
	}
    
    private void showWebUsers(String list){
		if (this != null)
			this.runOnUiThread(new OnlineCountRunnable(
					PrivateTweetFragment.this, list));
	}
    
    final void showRefreshPopup(String strContent) {
    	// Removes this user's id from the dash-separated list: with userId "u1", "amy-u1-bob"
    	// becomes "-amy-u1-bob", then "-amy-bob", then "amy-bob"; the added leading dash lets an
    	// id in first place match too.
    	strContent = ("-"+strContent).replace("-"+userId+"-", "-").substring(1);
    	try{
		// An empty or blank result shows a toast instead of the popup; for example "u1-" with
		// userId "u1" becomes "-" and then "".
		if(strContent.trim().equalsIgnoreCase("")){
			showToast("Sorry .No users available in Online.");
		}else{
	    LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
	    final View view = layoutInflater.inflate(R.layout.refreshuserpopup, (ViewGroup) findViewById(R.id.refreshuserLayout));
	    
	    anchorRect = getScreenRect(refreshButton);
	    // Focusable (last argument true) with a transparent background drawable, which
	    // setOutsideTouchable needs in order to close the popup on taps outside.
	    refreshPopup = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
	    refreshPopup.setAnimationStyle(R.style.RefreshUserAnimation_Popup);
	    refreshPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    refreshPopup.setOutsideTouchable(true);
	    closeIcon = (ImageView) view.findViewById(R.id.img_closeicon);
	    closeIcon.setOnClickListener(new DismissPopupClickListener(
				PrivateTweetFragment.this));
	    searchEdit = (EditText) view.findViewById(R.id.edt_searchuser);
	    refreshMenuList = (ListView) view.findViewById(R.id.refreshmenulist);
        // Placed at the left edge just below refreshButton, since anchorRect.bottom is the
        // button's bottom edge in screen pixels.
        refreshPopup.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 0, anchorRect.bottom);
     
        // One array backs both the adapter and the filter watcher, so both work on the list
        // without this user's id.
        final String[] users = strContent.split("-");
        com.jalnelia.adapter.AlertListAdapter alertAdapter = new com.jalnelia.adapter.AlertListAdapter(this, users);
        refreshMenuList.setAdapter(alertAdapter);
        searchEdit.addTextChangedListener(new UserFilterWatcher(PrivateTweetFragment.this, users));
        
        refreshMenuList.setOnItemClickListener(new UserPickListener(PrivateTweetFragment.this));
        }}catch(Exception e){e.printStackTrace();}				
	}
    
    final void startChatSession(String targetUser){
    	// Create the chat table for the target user
    	chatRepository = new com.jalnelia.database.PrivateMessageDbHelper(this,targetUser,userId);
    	// Each call replaces the previous helper with one keyed by target user and userId, and it
    	// must come before storeMessage, leaveChat or loadStoredMessages.
    	chatRepository.createTable();
	}
    
    final void showToast(String message){
	Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    
    final void hideKeyboard(){
	InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
	 // getCurrentFocus returns null when no view in the window has focus, so this needs a focused
	 // view such as messageInput.
	 imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    
    final void disconnectSocket(){
		if (socketClient != null & socketClient.d()) {
			socketClient.c();
		}
	}
    
    private String currentTime(){
		Date userDate = new Date();
		// The "hh:mm" pattern gives a 12-hour clock without AM/PM, so 14:05 becomes "02:05", in
		// the default time zone.
		SimpleDateFormat sdf=new java.text.SimpleDateFormat("hh:mm");
	    String strDate = sdf.format(userDate).toString();
	   return strDate;
	}
    
    final void showTermPopup(){
    	 // MenuItemClickListener gets the clicked position within this array, so reordering the
    	 // labels changes which position each label has.
    	 final String[] menuItems = {"Unblock Users","Block online users","Clear messages","Share screen","Background image"};
    	 try{
		    LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		    final View view = layoutInflater.inflate(R.layout.term, (ViewGroup) findViewById(R.id.termpopup));
		    
		    anchorRect = getScreenRect(moreSettingsButton);
		    termPopup = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
		    termPopup.setAnimationStyle(R.style.Animation_Popup);
		    termPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		    termPopup.setOutsideTouchable(true);		
	        // Anchored to the top-right, at the bottom edge of moreSettingsButton.
	        termPopup.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, anchorRect.bottom);
	        menuList = (ListView) view.findViewById(R.id.menulist);
	        ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,android.R.id.text1, menuItems);
	        menuList.setAdapter(adapter);
	        menuList.setOnItemClickListener(new MenuItemClickListener(
					PrivateTweetFragment.this));
	     }catch(Exception e){e.printStackTrace();}
	}
    
    public static String bytesToHex(byte[] bytes) {
    	   // Two characters per byte, so an empty array gives an empty string.
    	   char[] hexChars = new char[bytes.length * 2];
    	   for (int j = 0; j < bytes.length; j++) {
    	      // The mask maps a negative byte into 0 to 255: -81 becomes 175, whose nibbles 175
    	      // >>> 4 = 10 and 175 & 0x0F = 15 give "AF".
    	      int v = bytes[j] & 0xFF;
    	      hexChars[j * 2] = HEX_DIGITS[v >>> 4];
    	      hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
    	   }
    	   return new String(hexChars);
    	}
	
	public static Rect getScreenRect(View v) {
	 // Returns null for a null view or when getLocationOnScreen throws NullPointerException;
	 // otherwise a view at screen point (10, 200), 100 wide and 40 high, gives left 10, top 200,
	 // right 110, bottom 240.
	 Rect rect = null;
	 int[] location = new int[2];
	  
	 if(v != null) {
	  try {
		 v.getLocationOnScreen(location); 
		}
		catch (NullPointerException npe) {
		 return rect;
		}
		rect = new Rect();
		rect.left = location[0];
		rect.top = location[1];
		rect.right = rect.left + v.getWidth();
		rect.bottom = rect.top + v.getHeight();
	  }
	  return rect;
	}
	
	public static void setListBackground(String color) {
		// Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
		// an unknown string; it acts on the static list of the last created instance.
		messageList.setBackgroundColor(Color.parseColor(color));
	}
	
	final void pickImage() {
	    Intent intent = new Intent();
	    intent.setType("image/*");
	    intent.setAction(Intent.ACTION_GET_CONTENT);
	    intent.addCategory(Intent.CATEGORY_OPENABLE);
	    awaitingResult = true;
	    // Request code 3 is the case onActivityResult handles by setting the picked image as the
	    // list background.
	    startActivityForResult(intent, 3);
	}
	
	final void shareScreen() {
		Bitmap bitmap = captureScreen();
		Uri bitmapUri=null;    
		// Always the same path, so each share overwrites the previous screenshot; PNG is lossless,
		// so the quality value 100 has no effect.
		String file_path = Environment.getExternalStorageDirectory() + File.separator +"Pictures/screenshot.png";
		File file = new File(file_path);
	    try {
	        FileOutputStream fOut = new FileOutputStream(file);
	        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
	        fOut.flush();
	        fOut.close();
	        bitmapUri = Uri.fromFile(file);
	    } catch (FileNotFoundException e) {
	    } catch (IOException e) {
	    }		
	    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		shareIntent.putExtra(Intent.EXTRA_STREAM,bitmapUri);
		shareIntent.setType("image/png");
		awaitingResult = true;
		startActivity(Intent.createChooser(shareIntent, "Share Via"));
	}	
	
	final void leaveChat(){
		// Clears the stored table and the visible list only when localName is non-empty, and
		// chatRepository must already exist at that point.
		if(!localName.equalsIgnoreCase("")){
		chatRepository.resetTable();
		messages.clear();
		messageAdapter.notifyDataSetChanged();
		}
        // On KITKAT and later, headerButton is removed whenever the list has any header view.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			if(messageList.getHeaderViewsCount()>0)
				messageList.removeHeaderView(headerButton);
		}
	}
	
	final void loadStoredMessages(){
    	// Each returned item is appended in order through addMessage, which refreshes the adapter
    	// after every item.
    	storedCount = chatRepository.getLastId();
    	List moreList = chatRepository.getMessages(storedCount);
    	if(moreList.size()>0){
    	for (com.jalnelia.model.DetailedItem item : (List<com.jalnelia.model.DetailedItem>) moreList) {
        addMessage(item.getTitle(),item.getSubtitle(),item.getDetail());
        }
    	}
     }
	
	private void addMessage(String fromName,String message,String displayTime){
		// True when the sender differs from localName, ignoring case, like the true flag in
		// handleIncomingChat; a sender equal to localName gets false, as in the chat branch of
		// handleServerMessage.
		boolean isMe = !fromName.equalsIgnoreCase(localName);
		com.jalnelia.chatmessage.ChatMessage2 chatMessage = new com.jalnelia.chatmessage.ChatMessage2(fromName,message,displayTime,isMe);
		messages.add(chatMessage);
		messageAdapter.notifyDataSetChanged();	
	}
	
	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// False when there is no active network; otherwise true only if it is both connected and
		// available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
	}
    
    public void sendToSocket(String message){
		// a() is called only when socketClient exists and d() returns true; otherwise the message
		// is not sent and no error is raised.
		if(socketClient!= null && socketClient.d()){			
			socketClient.a(message);			
		}
	}
	
	public void showBlockedUsers(){
		List<com.jalnelia.model.LabelledItem> blockedName = blockedStore.getBlockedUsers();
		ArrayList blockedUsers = new ArrayList();
		
		// Collects only the titles of the blocked rows; an empty result shows a toast instead of a
		// dialog.
		for(int i=0;i<blockedName.size();i++){
			   blockedUsers.add(blockedName.get(i).getTitle());
		    }
		if(blockedUsers.size()>0){
			showUnblockDialog(blockedUsers);
		}else{
			Toast.makeText(this, "No users blocked", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void showUnblockDialog(final ArrayList blockedUsers) {		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("UnBlock Users");
		alert.setCancelable(true);
		// Starts empty, and this one instance is shared by UserSelectionListener and the Unblock
		// button's SendAllListener.
		final ArrayList optionsSelected = new ArrayList();		
		 String[] stringArray = new String[blockedUsers.size()];
		 for(int i=0;i < blockedUsers.size(); i++)
		  {
		      stringArray[i] = (String) blockedUsers.get(i);
		  }
		// A null checked-state array means no item starts ticked; the labels follow the order of
		// blockedUsers.
		alert.setMultiChoiceItems(stringArray, null,
	      new UserSelectionListener(
					PrivateTweetFragment.this,
					optionsSelected, blockedUsers));

	  alert.setNegativeButton("Cancel", new DismissClickListener2(
				PrivateTweetFragment.this));

	  alert.setPositiveButton("Unblock", new SendAllListener(
				PrivateTweetFragment.this, optionsSelected));
	  alert.show();
	}
	
	public Bitmap captureScreen() {
		View v = getWindow().getDecorView().getRootView();
		// Enables the drawing cache on the window's root view and returns the cached bitmap; the
		// cache stays enabled after the call.
		v.setDrawingCacheEnabled(true);
		Bitmap bmp = v.getDrawingCache();
		return bmp;
	}
	
	public void showManualBlockDialog(){
		LayoutInflater layoutInflater = LayoutInflater.from(this);
	    // Inflated with a null root, so layout params from the XML root are not applied; the
	    // EditText inside it is what AddUserClickListener gets.
	    final View view = layoutInflater.inflate(R.layout.manual_block, null);
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Manual User Block");		
		alert.setView(view);		
		final EditText blockUserText = (EditText) view.findViewById(R.id.et_input);  
		alert.setCancelable(false)
	    .setPositiveButton("Block", new AddUserClickListener(
				PrivateTweetFragment.this, blockUserText))
	    .setNegativeButton("Cancel", new CancelClickListener(
				PrivateTweetFragment.this));
	 
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
	void showAlert(String title,String message){
		LayoutInflater layoutInflater = LayoutInflater.from(this);
	    final View view = layoutInflater.inflate(R.layout.common_alertmsg, null);
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(title);
		alert.setIcon(R.drawable.tweet);
		alert.setView(view);		
		
		final TextView messageText = (TextView) view.findViewById(R.id.showMessage);   
		messageText.setText(message);
		
	    alert.setCancelable(false)
	    .setPositiveButton("OK", new DismissClickListener2(this));
	    // Kept in the alertDialog field, unlike showManualBlockDialog, whose local variable of the
	    // same name hides it.
	    alertDialog = alert.create();
		alertDialog.show();
	}
	
	public void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Please talk");
        try {
            // Throws ActivityNotFoundException when no speech recognizer activity is installed,
            // which turns into the "not support" toast; results return under speechRequestCode.
            startActivityForResult(intent, speechRequestCode);
        } catch (ActivityNotFoundException e) {
        	Toast.makeText(this, "not support", Toast.LENGTH_SHORT).show();
        }
    }
	
	public void playNotificationSound() {
		 try {
			 // Any failure here, such as getRingtone returning null for the default URI, is logged
			 // rather than thrown.
			 Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			 Ringtone r = RingtoneManager.getRingtone(this, notification);
			 r.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 3:
        // Only a non-null data intent is handled; its URI is opened and decoded into the list
        // background.
        if (null != data) {
            InputStream inputStream;
			try {
				inputStream = getContentResolver().openInputStream(data.getData());
				Bitmap bmp = BitmapFactory.decodeStream(inputStream);
	            BitmapDrawable background = new BitmapDrawable(this.getResources(), bmp);
	            messageList.setBackgroundDrawable(background);
	            inputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}    
        }
        break;
        case speechRequestCode : 
        	if (resultCode == RESULT_OK && null != data) {
                ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Takes the first recognition result and replaces whatever text was in the input.
                messageInput.setText(text.get(0));
            }
        	break;
	  }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// refreshTask is removed before disconnecting so it cannot fire from this handler
		// afterwards; handler stays null if scheduleRefresh never ran.
		if (handler != null)
			handler.removeCallbacks(refreshTask);
		disconnectSocket();
		SharedPreferences.Editor editor = prefs.edit();
        editor.putString("alertKey", "");
        // Clearing "existperson" undoes the "rootdear" value onCreate wrote; commit writes
        // synchronously.
        editor.putString("existperson", "");
        editor.commit();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
}
