/*
 * Loads profile data for the user whose id is stored under otherIDKey in the
 * AccountOTHERFragment's prefs, and passes the reply to that fragment's parseProfile. It shows no
 * progress dialog, because onPreExecute only calls the superclass. The request runs in
 * doInBackground, and the reply is handled on the UI thread in onPostExecute.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

class OtherImageTask extends AsyncTask<String, Void, String> {
	final AccountOTHERFragment fragment;

	public OtherImageTask(AccountOTHERFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Posts the userid field to getImageAloneServlet with 30-second timeouts. Any caught encoding,
	 * protocol or I/O exception yields null instead of a body.
	 */
	private String postRequest() {
		String getResult;
		getResult = null;
		try {

			HttpParams myParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(myParams, 30000);
			HttpConnectionParams.setSoTimeout(myParams, 30000);
			DefaultHttpClient httpclient = new DefaultHttpClient(myParams);

			// Create a new HttpClient and Post Header
			String getURL="http://" + ServerConfig.HOST + "/chatall/getImageAloneServlet";
			
			List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("userid", fragment.prefs.getString(
					"otherIDKey", "")));
			HttpPost httppost = new HttpPost(getURL);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));
			HttpResponse response = httpclient.execute(httppost);
			getResult = EntityUtils.toString(response.getEntity());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return getResult;

	}

	/**
	 * There are three outcomes. A null result does nothing at all. A reply equal to fail, ignoring
	 * case, shows a toast. Any other trimmed reply goes to parseProfile, and exceptions it throws
	 * are printed and swallowed, so a malformed reply cannot crash the task.
	 */
	private void handleImageResult(String result) {
		if (result != null) {
			result = result.trim();
			if (!result.equalsIgnoreCase("fail")) {
				try {
					fragment.parseProfile(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				fragment.showToast("Image can't load.");
			}
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return (postRequest());
	}

	@Override
	protected void onPostExecute(String result) {
		handleImageResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
