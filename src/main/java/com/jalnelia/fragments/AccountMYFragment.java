/*
 * Runs the user's own account screen. onCreate binds the views, then shows the cached photo,
 * status, friends and posts for the id stored under userIDKey. When a network is up it starts
 * three background tasks, and it wires the click, long-click and text listeners. A new photo comes
 * from the camera (request 11) or the gallery (request 12); decodeSampledBitmap shrinks it, it is
 * stretched to 150x150, and it is sent Base64-encoded to ImageUploadTask. The friend-request and
 * registered-user popups share the static popupWindow and open just below searchUserButton.
 * Several fields are static, so one copy is shared by all instances.
 */
package com.jalnelia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnelia.chat.R;
import com.jalnelia.chat.SettingActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountMYFragment extends Activity {
	Button statusButton, statusButton1, messageButton, searchUserButton;
	TextView statusText, countText;
	LinearLayout statusLayout, statusLayout1;
	EditText statusEdit, messageStatusEdit, friendSearchEdit, friendSearch;
	TextView friendSearchText;
	String[] registeredUsers = null;
	ProgressDialog progressDialog, uploadDialog, saveDialog;
	/**
	 * Static, so one list view is shared by every instance, and each onCreate rebinds it through
	 * bindViews.
	 */
	static ListView friendsList;
	ListView messageList;
	/**
	 * Static lists shared across instances; onCreate replaces userList with a new empty list, and
	 * addFriendToList appends to friendNameList.
	 */
	static ArrayList<String> userList, friendNameList;
	ArrayList messageNameList, statusList;
	com.jalnelia.adapter.FriendRequestAdapter refreshUserAdapter = null;
	/**
	 * Holds the popup that was shown last; dismissPopup closes only that one.
	 */
	static PopupWindow popupWindow;
	ImageView closeIcon, displayPic, friendRequestIcon;
	int searchTextLength = 0;
	com.jalnelia.database.AppDatabaseHelper userStore;
	Rect anchorRect;
	com.jalnelia.adapter.MessagesAdapter messageAdapter;
	static SharedPreferences preferences;
	static Context appContext;
	static com.jalnelia.adapter.FriendsAdapter friendAdapter;
	Bitmap photo;
	ArrayList<String> matchingUsers = new ArrayList<String>();
	ArrayList filteredFriends = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must run before bindViews. preferences must be set before loadSavedPhoto
		// and loadUserInfo, because both look up the user id under userIDKey, with an empty string
		// when it is absent.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_myside);
		bindViews();
		appContext = this;
		userStore = new com.jalnelia.database.AppDatabaseHelper(this);
		preferences = getSharedPreferences("com.jalnelia.chat",
				MODE_PRIVATE);
		loadSavedPhoto();
		loadUserInfo();
		if (isNetworkAvailable()) {
			// executeOnExecutor only exists from Honeycomb on, where a plain execute runs tasks
			// one after another; the thread pool lets the three requests run side by side.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new UserDetailsTask(this)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new AllUsersTask(this)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new OwnImageTask(this)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new UserDetailsTask(this).execute();
				new AllUsersTask(this).execute();
				new OwnImageTask(this).execute();
			}
		} else {
			showToast("No Internet Connection available");
		}
		userList = new ArrayList();
		statusLayout.setVisibility(View.GONE);
		closeIcon.setOnClickListener(new AccountCloseListener(this));
		statusButton.setOnClickListener(new StatusSubmitListener(this));
		messageButton.setOnClickListener(new PostSubmitListener(this));
		searchUserButton.setOnClickListener(new RetryClickListener2(this));
		statusButton1.setOnClickListener(new EditToggleListener(this));
		friendsList.setOnItemClickListener(new FriendOpenListener(this));
		messageList.setOnItemLongClickListener(new TimestampLongClickListener(
				this));
		friendsList.setOnItemLongClickListener(new ItemLongClickListener(this));
		displayPic.setOnClickListener(new ToggleClickListener(this));
		friendRequestIcon.setOnClickListener(new MyAccountClickListener(this));
		friendSearchText.setOnClickListener(new AccountMYClickListener(this));
		addSearchWatcher();
	}

	/**
	 * Must run after setContentView so that findViewById searches the fragment_myside layout.
	 */
	private void bindViews() {
		statusButton = (Button) findViewById(R.id.statusButton);
		statusButton1 = (Button) findViewById(R.id.statusButton1);
		statusLayout = (LinearLayout) findViewById(R.id.statusUpdate);
		statusLayout1 = (LinearLayout) findViewById(R.id.statusUpdate1);
		messageButton = (Button) findViewById(R.id.buttonMessage);
		statusEdit = (EditText) findViewById(R.id.updateStatus);
		searchUserButton = (Button) findViewById(R.id.edt_searchuser);
		statusText = (TextView) findViewById(R.id.statustxt1);
		countText = (TextView) findViewById(R.id.count);
		friendsList = (ListView) findViewById(R.id.friendslist);
		messageList = (ListView) findViewById(R.id.messagelist);
		closeIcon = (ImageView) findViewById(R.id.img_closeicon);
		displayPic = (ImageView) findViewById(R.id.displayPic);
		friendRequestIcon = (ImageView) findViewById(R.id.img_frndrequest);
		messageStatusEdit = (EditText) findViewById(R.id.messageStatus);
		friendSearch = (EditText) findViewById(R.id.frnd_search);
		friendSearchEdit = (EditText) findViewById(R.id.friendSearchED);
		friendSearchText = (TextView) findViewById(R.id.friendSearchTV);
	}

	/**
	 * Fills the screen from the offline copies in userStore before any network reply. A null or
	 * empty status keeps the layout's text. The friends and posts JSON are handed to a
	 * UserDetailsTask instance that is not executed here.
	 */
	private void loadUserInfo() {
		UserDetailsTask task = new UserDetailsTask(this);
		String statusString = userStore.getStatusOffline(preferences
				.getString("userIDKey", ""));
		String friendsJson = userStore.getFriendsOffline(preferences.getString(
				"userIDKey", ""));
		String postsJson = userStore.getPostsOffline(preferences.getString(
				"userIDKey", ""));
		if (statusString != null && !statusString.equals("")) {
			statusText.setText(statusString);
		}
		task.storeFriends(friendsJson);
		task.parsePosts(postsJson);
	}

	private void loadSavedPhoto() {
		byte[] photoBytes = userStore.getImage(preferences.getString(
				"userIDKey", ""));
		// When no image is cached for the user, the layout's default picture stays.
		if (photoBytes != null) {
			Bitmap photoBitmap = BitmapFactory.decodeByteArray(photoBytes, 0,
					photoBytes.length);
			displayPic.setImageBitmap(photoBitmap);
		}
	}

	/**
	 * Returns the view's bounds in screen coordinates, or null when v is null, because the
	 * NullPointerException is caught. For a 200x60 view at (10, 400) the rect is left 10, top 400,
	 * right 210, bottom 460.
	 */
	public static Rect getViewScreenRect(View v) {

		int[] myLoc = new int[2];
		Rect myScreenRect = null;
		try {
			v.getLocationOnScreen(myLoc);
		} catch (NullPointerException npe) {
			return myScreenRect;
		}
		myScreenRect = new Rect();
		myScreenRect.left = myLoc[0];
		myScreenRect.top = myLoc[1];
		myScreenRect.right = myScreenRect.left + v.getWidth();
		myScreenRect.bottom = myScreenRect.top + v.getHeight();
		return myScreenRect;
	}

	private void addSearchWatcher() {
		friendSearch.addTextChangedListener(new FriendSearchWatcher(this));
	}

	/**
	 * PNG is lossless, so the quality value 10 is ignored and the full image is encoded; DEFAULT
	 * Base64 output contains line breaks.
	 */
	private String encodeBitmapToBase64(Bitmap b) {
		ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 10, byteArrayBitmapStream);
		byte[] b1 = byteArrayBitmapStream.toByteArray();
		String encodedImage = android.util.Base64.encodeToString(b1,
				android.util.Base64.DEFAULT);
		return encodedImage;
	}

	/**
	 * Always returns 150x150, so input that is not square gets stretched; for example, 150x112 is
	 * stretched vertically to 150x150.
	 */
	public static Bitmap scaleBitmap(Bitmap b) {
		return Bitmap.createScaledBitmap(b, 150, 150, true);
	}

	/**
	 * When offline it only shows a toast; otherwise the Base64 text goes to ImageUploadTask.
	 */
	private void uploadPhoto(Bitmap photo) {
		if (isNetworkAvailable()) {
			String photoString = encodeBitmapToBase64(photo);
			new ImageUploadTask(this, photoString).execute();
		} else {
			showToast("No Internet Connection available");
		}
	}

	/**
	 * Needs a focused view in the window, since the window token comes from getCurrentFocus().
	 */
	final void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
				.getWindowToken(), 0);
	}

	/**
	 * getActiveNetworkInfo gives null when there is no default network, and that counts as
	 * unavailable; otherwise isConnected and isAvailable must both be true.
	 */
	final boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		boolean isAvailable = false;
		if (activeNetwork != null) {
			if (activeNetwork.isConnected() && activeNetwork.isAvailable()) {
				isAvailable = true;
			}
		}
		return isAvailable;
	}

	/**
	 * getString throws JSONException when USERID or PHOTO is missing, and the exception passes to
	 * the caller. An empty PHOTO leaves the current picture in place.
	 */
	final void handleProfileResponse(String response) throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		String userid = jsonObject.getString("USERID");
		if (!jsonObject.getString("PHOTO").equalsIgnoreCase("")) {
			showProfilePhoto(jsonObject.getString("PHOTO"), userid.trim());
		}
	}

	/**
	 * The decoded photo is always shown, but it is cached in userStore only when userId matches
	 * the logged-in id under userIDKey.
	 */
	private void showProfilePhoto(String photo64, String userId) {
		byte[] photoBytes = android.util.Base64.decode(photo64,
				android.util.Base64.DEFAULT);
		String userIdStr = preferences.getString("userIDKey", "");
		if (userId.equals(userIdStr)) {
			userStore.saveImage(userIdStr, photoBytes);
		}
		Bitmap photoBitmap = BitmapFactory.decodeByteArray(photoBytes, 0,
				photoBytes.length);
		displayPic.setImageBitmap(photoBitmap);
	}

	/**
	 * Posting puts the runnable on the list's message queue, so it runs after work already queued
	 * there, such as a pending layout pass.
	 */
	final void scheduleListRefresh() {
		messageList.post(new ScrollToTopRunnable(this));
	}

	final void showToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Does nothing when userList is empty. The popup is full width and focusable, and it is placed
	 * at the left edge just below the bottom of searchUserButton on screen. The transparent
	 * background drawable lets a touch outside close it.
	 */
	final void showFriendRequestPopup() {
		if (userList.size() > 0) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View popupView = layoutInflater.inflate(
					R.layout.friend_request_user_popup,
					(ViewGroup) findViewById(R.id.refreshuserLayout));
			anchorRect = getViewScreenRect(searchUserButton);
			popupWindow = new PopupWindow(popupView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setAnimationStyle(R.style.RefreshUserAnimation_Popup);
			popupWindow.setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
			popupWindow.setOutsideTouchable(true);
			ListView optionMenuList = (ListView) popupView
					.findViewById(R.id.refreshmenulist);
			popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.LEFT, 0,
					anchorRect.bottom);
			// The adapter gets the user list, the logged-in id and countText, so it can change the
			// count shown on screen.
			refreshUserAdapter = new com.jalnelia.adapter.FriendRequestAdapter(this,
					userList, preferences.getString("userIDKey", ""),
					countText);
			optionMenuList.setAdapter(refreshUserAdapter);
		}
	}

	/**
	 * Starts from the smaller of the rounded height and width ratios, then raises it until the
	 * decoded pixel count is at most twice the requested area. For 1200x900 with a 150x112 target,
	 * the ratios are round(8.04)=8 and 8, so it starts at 8; 1,080,000/64 = 16,875 is under
	 * 33,600, so 8 is returned.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// image dimension
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// calculate rato
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		// keep the decoded pixel count within twice the requested size
		final float totalPixelCount = width * height;
		final float totalReqPixelsCap = reqWidth * reqHeight * 2;
		// The count is divided by the square of the sample size because both width and height
		// shrink by that factor.
		while (totalPixelCount / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
			inSampleSize++;
		}
		return inSampleSize;
	}

	/**
	 * Decodes in two passes: the first reads bounds only, the second decodes subsampled. It then
	 * scales into a canvas of the desired size, applies EXIF rotation and writes a JPEG copy named
	 * after the current millisecond. The rotated bitmap is returned, or null when the picture
	 * can't be decoded.
	 */
	public Bitmap decodeSampledBitmap(String imgPath) {
		int desiredHeight = 0;
		int desiredWidth = 0;
		Bitmap rotatedBitMap;
		int exif;
		File file = new File(imgPath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass: with inJustDecodeBounds set, decodeFile only fills outWidth and outHeight
		// and returns null, so no pixels are allocated.
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);

		int actualHeight = options.outHeight;
		int actualWidth = options.outWidth;

		// Width below height gives the portrait branch, equal sides the square branch and a wider
		// picture the landscape branch (1200x900 becomes 150x112).
		float actualRatio = (float) actualWidth / actualHeight;
		float requiredRatio;
		// A picture within 150x150 on both sides keeps its own size.
		if (actualHeight > 150 || actualWidth > 150) {
			// 150 / 150 is integer division and gives 1, so a square is the shape the ratio is
			// compared against.
			requiredRatio = 150 / 150;
			if (actualRatio < requiredRatio) {
				desiredHeight = 150;
				// Portrait example: a 900x1200 picture gets height 150 and width (int)(900*0.125)
				// = 112.
				desiredWidth = (int) (actualWidth * (150.0f / actualHeight));
			} else if (actualRatio > requiredRatio) {
				desiredWidth = 150;
				desiredHeight = (int) ((150.0f / actualWidth) * actualHeight);
			} else {
				desiredWidth = 150;
				desiredHeight = 150;
			}
		} else {
			desiredHeight = actualHeight;
			desiredWidth = actualWidth;
		}

		// calculate inSamplesize to load only the resized bitmap using options
		// object
		options.inSampleSize = calculateInSampleSize(options, desiredWidth,
				desiredHeight);
		// Second pass decodes the real pixels, subsampled by inSampleSize, with a reusable 16 KB
		// scratch buffer.
		options.inJustDecodeBounds = false;
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[16 * 1024];
		try {
			bitmap = BitmapFactory.decodeFile(imgPath, options);
		} catch (OutOfMemoryError exception) {
			exception.printStackTrace();
		}
		// an unreadable or too large picture gives no bitmap
		if (bitmap == null) {
			return null;
		}
		try {
			rotatedBitMap = Bitmap.createBitmap(desiredWidth, desiredHeight,
					Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError exception) {
			exception.printStackTrace();
			rotatedBitMap = null;
		}
		// After the real decode, outWidth and outHeight hold the subsampled size, so these ratios
		// stretch that bitmap to exactly the desired size. For 1200x900 at sample size 8, the
		// decoded 150x112 gives ratios 1 and 1.
		float ratioX = desiredWidth / (float) options.outWidth;
		float ratioY = desiredHeight / (float) options.outHeight;
		float middleX = desiredWidth / 2.0f;
		float middleY = desiredHeight / 2.0f;

		Matrix scaleMatrix = new Matrix();
		// Scaling about the canvas centre while drawing the bitmap centred on that same point
		// keeps the image centred as it fills the canvas.
		scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

		Canvas canvas = new Canvas(rotatedBitMap);
		canvas.setMatrix(scaleMatrix);
		canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2,
				middleY - bitmap.getHeight() / 2, new Paint(
						Paint.FILTER_BITMAP_FLAG));
		ExifInterface exifRead;
		try {

			exifRead = new ExifInterface(imgPath);
			// Only orientation values 90, 180 and 270 add a rotation; any other value leaves the
			// matrix as identity, and an IOException keeps the unrotated bitmap.
			exif = exifRead.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
			Log.d("EXIF", "Exif: " + exif);
			Matrix matrix = new Matrix();
			if (exif == ExifInterface.ORIENTATION_ROTATE_90) {
				matrix.postRotate(90);
				Log.d("EXIF", "Exif: " + exif);
			} else if (exif == ExifInterface.ORIENTATION_ROTATE_180) {
				matrix.postRotate(180);
				Log.d("EXIF", "Exif: " + exif);
			} else if (exif == ExifInterface.ORIENTATION_ROTATE_270) {
				matrix.postRotate(270);
				Log.d("EXIF", "Exif: " + exif);
			}
			// A 90 or 270 degree turn swaps the result's sides, so 150x112 becomes 112x150.
			rotatedBitMap = Bitmap.createBitmap(rotatedBitMap, 0, 0,
					rotatedBitMap.getWidth(), rotatedBitMap.getHeight(),
					matrix, true);

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The file name is the current millisecond plus .jpg. Write errors are only printed, and
		// the rotated bitmap is returned either way.
		String tempFileName = System.currentTimeMillis() + ".jpg";
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(tempFileName);
			rotatedBitMap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		Log.d("", "File compressed successfully");
		return rotatedBitMap;
	}

	/**
	 * Uses the device's default locale with medium date and time styles.
	 */
	public String currentDateTime() {
		Date date = new Date();
		return DateFormat
				.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
				.format(date);
	}

	/**
	 * registeredUsers starts as null and must be set before this is called, because its length is
	 * read without a check. Unlike the friend-request popup, this one wraps its width, has a close
	 * icon, and filters its list through ListFilterWatcher as the search text changes.
	 */
	public void showRegisteredUsersPopup() {
		if (registeredUsers.length > 0) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View popupView = layoutInflater.inflate(
					R.layout.refreshuserpopup,
					(ViewGroup) findViewById(R.id.refreshuserLayout));
			anchorRect = getViewScreenRect(searchUserButton);
			popupWindow = new PopupWindow(popupView,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setAnimationStyle(R.style.RefreshUserAnimation_Popup);
			popupWindow.setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
			popupWindow.setOutsideTouchable(true);
			ImageView btn = (ImageView) popupView
					.findViewById(R.id.img_closeicon);
			btn.setOnClickListener(new DismissPopupListener(this));
			EditText searchUser = (EditText) popupView
					.findViewById(R.id.edt_searchuser);
			ListView optionMenuList = (ListView) popupView
					.findViewById(R.id.refreshmenulist);
			popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.LEFT, 0,
					anchorRect.bottom);
			optionMenuList.setAdapter(new com.jalnelia.adapter.TextListAdapter(this,
					registeredUsers));
			searchUser.addTextChangedListener(new ListFilterWatcher(this,
					searchUser, optionMenuList));
			optionMenuList.setOnItemClickListener(new FriendItemClickListener2(
					this));
		} else {
			showToast("No Users Registered yet");
		}
	}

	final void showPhotoChooser() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose");
		// Being cancelable, the dialog closes on back without either choice being run.
		builder.setCancelable(true);
		builder.setPositiveButton("Camera", new CameraOptionListener(this));
		builder.setNegativeButton("From gallery", new GalleryOptionListener(
				this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Path of the file from the latest createImageUri call; request code 11 reads it, and it is
	 * kept across recreation through the saved state.
	 */
	private String photoPath = null;

	/**
	 * Only names a file under DCIM on external storage, as image plus the current millisecond plus
	 * .png, and records its absolute path; nothing is written here.
	 */
	public Uri createImageUri() {
		File photo = new File(Environment.getExternalStorageDirectory()
				+ "/DCIM/", "image" + new Date().getTime() + ".png");
		Uri photoUri = Uri.fromFile(photo);
		photoPath = photo.getAbsolutePath();
		return photoUri;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	// The screen may be recreated while the camera is in front; photoPath goes with its state.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Brings back the camera file path, so a camera result that arrives after recreation can
		// still find the picture.
		photoPath = savedInstanceState.getString("photoPath");
	}

	/**
	 * Builds a new FriendsAdapter on every addition. friendNameList must already exist, and
	 * appContext must be the Activity that onCreate stored.
	 */
	public void addFriendToList(String frnd) {
		friendNameList.add(frnd);
		friendAdapter = new com.jalnelia.adapter.FriendsAdapter((Activity) appContext,
				friendNameList);
		friendsList.setAdapter(friendAdapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored.
		if (resultCode == Activity.RESULT_OK) {

			File storageDir = new File(Environment.getExternalStorageDirectory().toString());
			// Request 11 is the camera: the picture is read from the path that createImageUri
			// saved, so photoPath must be set by then.
			if (requestCode == 11) {
				String path = getPhotoPath();
				File photoFile = new File(path);
				Long size = photoFile.length() / 1024;
				Integer photoSize = Integer.parseInt(String.valueOf(size));
				Bitmap resizedBitmap = decodeSampledBitmap(path);
				// A null bitmap means decoding failed, and nothing is uploaded.
				if (resizedBitmap != null) {
					photo = scaleBitmap(resizedBitmap);
					uploadPhoto(photo);
				}
			} else if (requestCode == 12) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				// Moves to the row for the chosen image before the column is read; the cursor is
				// closed only after decoding.
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				Bitmap resizedBitmap = decodeSampledBitmap(picturePath);
				if (resizedBitmap != null) {
					photo = scaleBitmap(resizedBitmap);
					uploadPhoto(photo);
				}
				cursor.close();
			}
		}
	}

	/**
	 * On YES, postId and position go to PostDeleteConfirmListener; NO is handled by
	 * CancelDialogListener2.
	 */
	void showDeletePostDialog(final String postId, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete Post");
		builder.setMessage("Are you sure  want to delete the post?");
		builder.setPositiveButton("YES", new PostDeleteConfirmListener(this,
				postId, position));
		builder.setNegativeButton("NO", new CancelDialogListener2(this));

		AlertDialog alert = builder.show();

	}

	/**
	 * Asks the same question as showDeletePostDialog, but YES is handled by RetryClickListener and
	 * NO by DismissDialogListener2.
	 */
	void confirmPostDeletion(final String postId, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete Post");
		builder.setMessage("Are you sure want to delete the post?");
		builder.setPositiveButton("YES", new RetryClickListener(this,
				postId, position));
		builder.setNegativeButton("NO", new DismissDialogListener2(this));

		AlertDialog alert = builder.show();

	}

	/**
	 * Closes the popup held in the static popupWindow, so one must have been shown first.
	 */
	public void dismissPopup() {
		popupWindow.dismiss();
	}

	/**
	 * The text is trimmed and lower-cased before the check, so blank input gets the prompt; the
	 * name check runs only when a network is up.
	 */
	final void searchFriend() {
		String searchText = friendSearchEdit.getText().toString().trim()
				.toLowerCase();
		if (!searchText.equals("") && searchText != null) {
			if (isNetworkAvailable()) {
				new FriendNameCheckTask(this, searchText).execute();
			} else {
				showToast("No Internet Connection available");
			}
		} else {
			showToast("Please enter the valid name");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.account, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.logout:

			// Logout marks loginTest as logout and blanks userIDKey; commit stores both
			// synchronously, before the login screen is started.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("loginTest", "logout");
			editor.putString("userIDKey", "");
			editor.commit();

			finish();
			Intent intent = new Intent(this, LoginFragment.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		case R.id.settings:

			// finish closes this screen before the settings screen starts, so going back does not
			// return to this instance.
			finish();
			Intent intent1 = new Intent(this, SettingActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
