/*
 * Asks the server whether a typed user name exists and, if it does, opens AccountOTHERFragment for
 * that user. onPreExecute keeps a loader in fragment.uploadDialog, and doInBackground posts the
 * name as the searchname field. handleResponse then dismisses the dialog and passes the trimmed
 * reply to handleCheckResult.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.jalnelia.chat.R;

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

class FriendNameCheckTask extends AsyncTask<String, Void, String> {
	final AccountMYFragment fragment;
	String searchName;

	public FriendNameCheckTask(AccountMYFragment fragment, String searchName) {
		this.fragment = fragment;
		this.searchName = searchName;
	}

	/**
	 * Posts a one-field UTF-8 form with 30-second connect and read timeouts. Returns the body
	 * text, or null after printing any encoding, protocol or I/O exception.
	 */
	private String postRequest(String loginURL) {
		String getResult;
		getResult = null;
		try {

			HttpParams myParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(myParams, 30000);
			HttpConnectionParams.setSoTimeout(myParams, 30000);
			DefaultHttpClient httpclient = new DefaultHttpClient(myParams);

			// Create a new HttpClient and Post Header

			List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
			nameValuePairs
					.add(new BasicNameValuePair("searchname", searchName));
			HttpPost httppost = new HttpPost(loginURL);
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
	 * The reply is compared ignoring case. A reply of no shows a not-available toast, yes opens
	 * the other user's screen, and any other text shows the connection-failure toast.
	 */
	private void handleCheckResult(String loginResult) {
		if (loginResult.equalsIgnoreCase("no")) {
			fragment.showToast("Search name is not available. please enter the valid user name");
		} else if (loginResult.equalsIgnoreCase("yes")) {
			SharedPreferences.Editor editor = AccountMYFragment.preferences.edit();
			// commit() writes synchronously, so the id is stored under otherIDKey before the new
			// activity is started.
			editor.putString("otherIDKey", searchName);
			editor.commit();
			Intent startactivity = new Intent(fragment,
					AccountOTHERFragment.class);
			fragment.startActivity(startactivity);
		} else {
			fragment.showToast("faied to connect database");
		}
	}

	@Override
	protected String doInBackground(String... params) {
		String loginURL = "http://" + ServerConfig.HOST + "/chatall/FriendNameCheckServlet";
		return (postRequest(loginURL));
	}

	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);
	}

	protected void handleResponse(String result) {
		fragment.uploadDialog.dismiss();
		if (result != null) {
			result = result.trim();
			handleCheckResult(result);
		} else {
			// A null result means postRequest caught an exception, so the same failure toast is
			// shown as for an unrecognised reply.
			fragment.showToast("faied to connect database");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.uploadDialog = ProgressDialog.show(fragment, null, null);
		fragment.uploadDialog.setContentView(R.layout.loader_alone);
	}

}
