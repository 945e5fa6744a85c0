/*
 * Uploads an image string to the chat server's image servlet off the UI thread and shows the
 * outcome on the account fragment. onPreExecute opens a progress dialog and stores it in the
 * fragment's saveDialog. doInBackground posts the user id and image as a UTF-8 form, with
 * 30-second connect and read timeouts. onPostExecute closes that dialog and then either shows the
 * fragment's photo or a failure toast.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jalnelia.chat.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

class ImageUploadTask extends AsyncTask<String, Integer, String>
{
	/**
	 * Image payload sent unchanged as the "uploadimage" form field; the form entity only
	 * URL-encodes it.
	 */
	String imageData;
	final AccountMYFragment accountFragment;
	
	public ImageUploadTask(AccountMYFragment fragObj,String imageString)
	{
		super();
		accountFragment =fragObj;
		imageData = imageString;
	}
	
    /**
     * Returns the response body as text, or null when encoding, protocol or I/O errors occur;
     * those exceptions are printed and swallowed, so callers only ever see null.
     */
    private String postImage(String url) {
        String result = null;
        try
        {
            HttpParams timeoutParams = new BasicHttpParams();
            // Both timeouts are in milliseconds, so a stalled server fails after 30 s to connect
            // or 30 s waiting on a read.
            HttpConnectionParams.setConnectionTimeout(timeoutParams, 30000);
            HttpConnectionParams.setSoTimeout(timeoutParams, 30000);
            
            HttpClient client = new DefaultHttpClient(timeoutParams);

            List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
            // When no user id is saved, the empty default is sent as the userid.
            nameValuePairs.add(new BasicNameValuePair("userid", AccountMYFragment.preferences.getString("userIDKey", "")));
            nameValuePairs.add(new BasicNameValuePair("uploadimage", imageData));

            HttpPost httpost = new HttpPost(url);
            httpost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

			HttpResponse respObj = client.execute(httpost);
			HttpEntity tempEntity = respObj.getEntity();
			
			result = EntityUtils.toString(tempEntity);
        }
        catch (UnsupportedEncodingException e)
        {
			e.printStackTrace();
        }
        catch (ClientProtocolException e)
        {
			e.printStackTrace();
        }
        catch (IOException e)
        {
			e.printStackTrace();
        }
        return result;          
    }
    
	@Override
    protected String doInBackground(String... params) {

        // The varargs params are ignored; the target URL is built from ServerConfig.HOST.
        String response = "";
        
		response = postImage("http://" + ServerConfig.HOST + "/chatall/ImageUpdationServlet");

        return response;
    }
	
	/**
	 * Success needs a body equal to "OK" after trimming and ignoring case, so " ok\n" passes; any
	 * other text, or null from a failed post, shows the same failure toast.
	 */
	private void showUploadResult(String result) {
		
		// Closing the dialog first ensures the spinner goes away on every outcome.
		if(accountFragment.saveDialog.isShowing())
		{
			accountFragment.saveDialog.dismiss();
		}
		if(result!=null)
		{
			if(result.trim().equalsIgnoreCase("OK"))
			{
				accountFragment.displayPic.setImageBitmap(accountFragment.photo);
			}
			else
			{
				accountFragment.showToast("image updation failed.");
			}
		}
		else
		{
			accountFragment.showToast("image updation failed.");
		}
	}
	
    @Override
    protected void onPostExecute(String result) {
    	showUploadResult(result);
    }
    
    @Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is shown with no title or message and then given the loader layout; it is
		// kept on the fragment so showUploadResult can dismiss it later.
		accountFragment.saveDialog = ProgressDialog.show(accountFragment, null, null);
		accountFragment.saveDialog.setContentView(R.layout.loader_alone_small);
	}
}
