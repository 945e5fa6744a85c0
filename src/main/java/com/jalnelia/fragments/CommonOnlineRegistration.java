/*
 * Runs the sign-up form: it binds the fields, fills in the country from the SIM or network and the
 * e-mail from the first Google account, and restores a saved user id from preferences. A picture
 * comes from the camera or the gallery. onActivityResult loads the file with loadScaledBitmap,
 * shrinks it to a 200x200 avatar with scaleAvatar and keeps its Base64 form in encodedPhoto.
 * photoPath links createImageUri to the camera result and is kept when the screen is recreated.
 * Clicks, the gender choice and submission are handed to listener classes that receive this
 * activity.
 */
package com.jalnelia.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jalnelia.chat.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

public class CommonOnlineRegistration extends Activity {
	
	/**
	 * Absolute path of the file the camera was last told to write; createImageUri sets it and
	 * getImagePath reads it.
	 */
	private String photoPath;
	 Bitmap avatar;
	 ProgressDialog progressDialog, uploadDialog;
	 public SharedPreferences prefs;
	 ImageView avatarView;
	 RadioGroup genderGroup;
	 EditText userIdField, firstNameField, lastNameField, mailField, countryField, passwordField, confirmPasswordField;
	 private Button joinButton;
	 /**
	  * encodedPhoto stays empty until an avatar has been picked and decoded.
	  */
	 String encodedPhoto = "", gender = "", userId = "";
	 RadioButton maleButton, femaleButton;

		
		/**
		 * Stretches the image to exactly 200x200 with filtering, so a non-square picture loses its
		 * aspect ratio.
		 */
		public static Bitmap scaleAvatar(Bitmap image) {
            return Bitmap.createScaledBitmap(image, 200, 200, true);
		}
		
		/**
		 * PNG is lossless, so compress ignores the quality value 10. Base64.DEFAULT breaks the
		 * output into lines.
		 */
		private String encodeBitmap(Bitmap picture){
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			picture.compress(Bitmap.CompressFormat.PNG, 10, baos);
			byte[] byteArrayImage = baos.toByteArray();

			return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
		}

		
		void showToast(String message){
			Toast toast = Toast.makeText(CommonOnlineRegistration.this, message, Toast.LENGTH_LONG);
			toast.show();
		}

	    /**
	     * Returns false when text contains any of a fixed set of words. contains is case-sensitive
	     * and matches inside longer words, so a word typed in capitals passes and a longer word
	     * that holds one of them fails.
	     */
	    static boolean isClean(String text){
	    	
	    	if(!(text.contains("shit") || text.contains("fuck") ||
	    			text.contains("bitch") || text.contains("crap")
	    			||text.contains("piss") || text.contains("dick")
	    			||text.contains("darn") || text.contains("cock")
	    			||text.contains("pussy") || text.contains("asshole")
	    			||text.contains("fag") || text.contains("slut")
	    			||text.contains("douche") || text.contains("cunt")
				    ||text.contains("bible")))
	    	
	    		return true;
	    	else 
	    		return false;
	    }
		

		/**
		 * Back and outside taps cannot dismiss it; the only way out is the button, whose action
		 * lives in RegistrationDialogListener.
		 */
		private void showUpdateDialog(){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        
	        builder.setTitle("Server Location Changed")
	        .setCancelable(false)
            .setMessage("Please update this application in playstore to use Online features.")
            .setPositiveButton("Update Now", new RegistrationDialogListener(this))
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show();
        	
		}
		
	    /**
	     * Tries the store app's market URI first; when no activity can handle it,
	     * ActivityNotFoundException switches to the store's web page for the same package.
	     * NO_HISTORY keeps the store screen out of the history once the user leaves it.
	     */
	    final void openPlayStore(){
	    	Uri playStore = Uri.parse("market://details?id="+getPackageName());
	    	Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, playStore);
	    	playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
	                Intent.FLAG_ACTIVITY_NO_HISTORY |
	                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	    	try
	    	{
	    	    startActivity(playStoreIntent);
	    	}
	    	catch (ActivityNotFoundException anfe)
	    	{
	    	    startActivity(new Intent(Intent.ACTION_VIEW,
	    	            Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
	    	}
	    	
	    }
		
		private void bindViews(){
		    	
			genderGroup = (RadioGroup) findViewById(R.id.rg_gender);
		    maleButton = (RadioButton) findViewById(R.id.btn_male);
		    femaleButton = (RadioButton) findViewById(R.id.btn_female);
	 		joinButton = (Button) findViewById(R.id.btnJoin);
	 		userIdField = (EditText) findViewById(R.id.useridED);
	 		firstNameField = (EditText) findViewById(R.id.firstnameED);
			lastNameField = (EditText) findViewById(R.id.lastnameED);
			mailField = (EditText) findViewById(R.id.mailED);
			countryField = (EditText) findViewById(R.id.countryED);
			avatarView = (ImageView) findViewById(R.id.imageView_round);
			passwordField = (EditText) findViewById(R.id.edpwd);
			confirmPasswordField = (EditText) findViewById(R.id.edpwdcfm);
		}

		private void fillDefaults(){
    		//default country
			countryField.setText(getSimCountry());
    		//default email
			mailField.setText(getGoogleEmail());
		}
    	
	    /**
	     * Returns the trimmed name of the first account of type com.google, or null when there is
	     * no account or its name is empty.
	     */
	    private String getGoogleEmail() {
	        AccountManager manager = AccountManager.get(this); 
	        Account[] accounts = manager.getAccountsByType("com.google"); 
	        if (accounts.length > 0 && accounts[0].name.length() > 0) {
	            return accounts[0].name.trim();
	        }
			return null; 
	      }
	        
	    /**
	     * True only with an active network that is both connected and available.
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
        
        /**
         * Camera is the positive button and gallery the negative, each handled by its own listener
         * class; the dialog can also be cancelled without a choice.
         */
        final void showImageSourceDialog(){
        	
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle("Choose");
        	builder.setCancelable(true);
        	builder.setPositiveButton("Camera", new CameraSourceListener(this));
        	builder.setNegativeButton("From gallery", new GallerySourceListener(this));
        	builder.create().show();
        }

		/**
		 * Prefers the two-letter SIM country, lowercased, so US becomes us. If that is missing and
		 * the phone is not CDMA, it falls back to the network country. Any other case, or any
		 * exception, returns null.
		 */
		public String getSimCountry() {
	          try {
	           final TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	           final String simCountry = tm.getSimCountryIso();
	           if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
	            return simCountry.toLowerCase(Locale.US);
	           }
	           else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
	            String networkCountry = tm.getNetworkCountryIso();
	            if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
	             return networkCountry.toLowerCase(Locale.US);
	            }
	           }
	          }
	          catch (Exception e) { }
	          return null;
	         }

	    //giving target width,height for scale to fit
		public int calculateSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
			// Reads the raw size that a bounds-only decode left in options; the target is the size
			// the picture should be fitted to.
			final int rawHeight = options.outHeight;
			final int rawWidth = options.outWidth;
			int inSampleSize = 1;

			if (rawHeight > targetHeight || rawWidth > targetWidth) {
				final int heightRatio = Math.round((float) rawHeight
						/ (float) targetHeight);
				final int widthRatio = Math.round((float) rawWidth
						/ (float) targetWidth);

				// Takes the smaller rounded ratio, so the decoded image is no smaller than the
				// target on at least one side; an image already within the target keeps 1.
				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			}

			final float totalPixels = rawWidth * rawHeight;

			// The loop then raises the factor until the decoded pixel count is at most twice the
			// target area. Example: 4000x3000 to 200x150 gives ratios of 20 and 20, and 12,000,000
			// / 400 = 30,000 is under the cap of 60,000, so 20 is returned.
			final float totalReqPixelsCap = targetWidth * targetHeight * 2;

			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}

			return inSampleSize;
		}
		
	    
	    /**
	     * Loads the picture at src, fitted inside 200x200 with its aspect ratio kept and turned
	     * upright from its EXIF tag, and also writes a JPEG copy. Returns null when the file can't
	     * be decoded.
	     */
	    public Bitmap loadScaledBitmap(String src){
	        
	      File file = null;
		  file = new File(src);
		  Bitmap source = null;
		  Bitmap result = null;
		  int targetSide = 200;
	 	  BitmapFactory.Options options = new BitmapFactory.Options();
		  // A bounds-only decode returns no bitmap but fills outWidth and outHeight with the
		  // file's size.
		  options.inJustDecodeBounds = true;
		  source = BitmapFactory.decodeFile(src, options);
		  int rawHeight = options.outHeight;
		  int rawWidth = options.outWidth;
		  float rawRatio = (float) rawWidth / rawHeight;
		  int targetHeight = targetSide;
		  int targetWidth = targetSide;
		  float targetRatio = (float) targetWidth / (float) targetHeight;

		  // determine the correct aspect ratio
		  if (rawHeight > targetHeight || rawWidth > targetWidth) {
		   // compute the target size
		   if (rawRatio < targetRatio) {
		    // Taller than wide: the height becomes 200 and the width shrinks by the same factor.
		    rawWidth = (int)(rawWidth * ((float) targetHeight / (float) rawHeight));
		    rawHeight = targetHeight;
		   } else if (rawRatio > targetRatio) {
		    // Wider than tall: the width becomes 200, so 4000x3000 gives a height of (int)(200 /
		    // 4000 * 3000) = 150. A picture within 200x200 on both sides keeps its own size.
		    rawHeight = (int) (targetWidth / (float) rawWidth * rawHeight);
		    rawWidth = targetWidth;
		   } else {
		    rawHeight = targetHeight;
		    rawWidth = targetWidth;
		   }
		  }

		  // fit the image to a sample size
		  options.inSampleSize = calculateSampleSize(options, rawWidth, rawHeight);
		  // A real decode follows, using the sample size computed from the raw size still in
		  // options and the fitted target.
		  options.inJustDecodeBounds = false;
		  options.inDither = false;
		  options.inPurgeable = true;
		  options.inInputShareable = true;
		  options.inTempStorage = new byte[16 * 1024];

		  try {
		   // This decode overwrites outWidth and outHeight with the sampled bitmap's size, and the
		   // scale factors below rely on that.
		   source = BitmapFactory.decodeFile(src, options);
		  } catch (OutOfMemoryError ofme) {
		   ofme.printStackTrace();
		  }
		  // an unreadable or too large picture gives no bitmap
		  if (source == null)
			  return null;

		  // draw the decoded image scaled into the target bitmap
		   try {
		    result = Bitmap.createBitmap(rawWidth, rawHeight,
		      android.graphics.Bitmap.Config.ARGB_8888);
		   } catch (OutOfMemoryError ofme) {
		    ofme.printStackTrace();
		   }

		   // The scale factors map the decoded bitmap onto the target: a 400x300 decode into
		   // 200x150 gives 0.5 each. The bitmap is drawn centred on (100,75) and scaled about that
		   // point, so it spans 0 to 200 and 0 to 150 and covers the whole target.
		   float scaleWidth = (float) rawWidth / (float) options.outWidth;
		   float scaleHeight = (float) rawHeight / (float) options.outHeight;
		   float middleX = rawWidth / 2f;
		   float middleY = rawHeight / 2f;

		   Matrix scaleMatrix = new Matrix();
		   scaleMatrix.setScale(scaleWidth, scaleHeight, middleX, middleY);

		   Canvas canvas = new Canvas(result);
		   canvas.setMatrix(scaleMatrix);
		   canvas.drawBitmap(source, middleX - source.getWidth() / 2,
		     middleY - source.getHeight() / 2, new Paint(
		       Paint.FILTER_BITMAP_FLAG));

		   try {
		       // For EXIF orientation 6, 3 or 8 the matching turn of 90, 180 or 270 degrees makes
		       // the picture upright; any other value leaves the matrix at identity. If the tag
		       // can't be read, the unrotated bitmap is kept.
		       ExifInterface exif = new ExifInterface(src);
		       int orientation = exif.getAttributeInt(
		               ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
		       Log.d("EXIF", "Exif: " + orientation);

		       Matrix rotMat = new Matrix();
		       if(orientation == 6){
		    	   rotMat.postRotate(90);
		    	   Log.d("EXIF", "Exif: " + orientation);
		       }else if(orientation == 3){
		    	   rotMat.postRotate(180);
		    	   Log.d("EXIF", "Exif: " + orientation);
		       } else if(orientation == 8){
		    	   rotMat.postRotate(270);
		    	   Log.d("EXIF", "Exif: " + orientation);
		       }

		       result = Bitmap.createBitmap(result, 0, 0, result.getWidth(),
		                result.getHeight(), rotMat, true);
		   } catch (IOException e) {
		       e.printStackTrace();
		   }

		  // The copy is named from the current time in milliseconds and written as JPEG at quality
		  // 80. A write failure is only logged, and the bitmap is still returned.
		  String newPath= System.currentTimeMillis()+".jpg";
			FileOutputStream out = null;

			try {
				out = new FileOutputStream(newPath);
				result.compress(Bitmap.CompressFormat.JPEG, 80, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.d("", "File compressed successfully");
		  
		  
		  return result;
	    }
   
  	    
        
        //create a file uri where the camera saves the captured image
        public Uri createImageUri(){
        	
        	// The camera writes to this file, so its path is kept in photoPath for the result
        	// handler; the time in milliseconds keeps file names apart.
        	File image = new File(Environment.getExternalStorageDirectory()+"/DCIM/","image"+new Date().getTime()+".png");
        	Uri uriSavedImage = Uri.fromFile(image);
        	photoPath = image.getAbsolutePath();
        	return uriSavedImage;
        } 
        
        public String getImagePath(){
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
        	// Puts back the path saved by onSaveInstanceState so that getImagePath still finds the
        	// camera file after the screen is recreated.
        	photoPath = savedInstanceState.getString("photoPath");
        }
        
        /**
         * -1 is RESULT_OK. Request 11 is the camera and 12 the gallery; both end with a 200x200
         * avatar shown and its Base64 stored in encodedPhoto, unless the picture can't be read.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent)
        {
        	
        	super.onActivityResult(requestCode, resultCode, intent);
        	String picturePath = "";
        	if(resultCode == RESULT_OK){ 
        		File imgFile = new  File(Environment.getExternalStorageDirectory().toString());
                // Each branch updates avatar, encodedPhoto and the image view only when
                // loadScaledBitmap returned a bitmap, so a failed load keeps the previous avatar.
                if(requestCode == 11){
                	// camera capture
                	String imagePath = getImagePath();
                	Bitmap picture = loadScaledBitmap(imagePath);
                	if (picture != null) {
                		avatar = scaleAvatar(picture);
                		encodedPhoto = encodeBitmap(avatar);
                		avatarView.setImageBitmap(avatar);
                	}
                } 
                else if(requestCode == 12){
             	// The gallery returns a content URI; the MediaStore DATA column of its first row
             	// gives the file path that loadScaledBitmap needs.
             	Uri selectedImageUri = intent.getData();

            	// MEDIA GALLERY
            	String[] filePathColumn = {MediaStore.Images.Media.DATA};
            	Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
            	cursor.moveToFirst();

            	int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            	picturePath = cursor.getString(columnIndex);
            	Bitmap picture = loadScaledBitmap(picturePath);
            	if (picture != null) {
            		avatar = scaleAvatar(picture);
            		encodedPhoto = encodeBitmap(avatar);
            		avatarView.setImageBitmap(avatar);
            	}
         	    
            	// The cursor is closed only after the path has been read and the picture loaded.
            	cursor.close();
                	
                } 
            }
        }
        
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            
            // The layout must be set before bindViews looks up the fields, and prefs must be set
            // before the saved user id is read into the form.
            setContentView(R.layout.registration_common_form);
            uploadDialog = new ProgressDialog(this);
            prefs = getSharedPreferences("com.jalnelia.chat", Context.MODE_PRIVATE);
            bindViews();
            fillDefaults();
            userIdField.setText(prefs.getString("userIDKeyft", ""));
            avatarView.setOnClickListener(new SignUpClickListener(this));
            
            genderGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
    		
    		
            joinButton.setOnClickListener(new RegistrationSubmitListener(this));
            
            try {
   			 PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
   			 int verCode = pInfo.versionCode;
   			 String socketVer = "ws://203.0.113.10:80/chatall/groupchat?name=";
   			 if(verCode==16){
   			 if(!socketVer.equalsIgnoreCase("ws://203.0.113.10:80/chatall/groupchat?name=")){
   				 showUpdateDialog();
   				 
   			 }
   			 }
   			} catch (PackageManager.NameNotFoundException e) {
   				e.printStackTrace();
   				}

            
        }
        
	
}
