/*
 * Sends a new status post and its time for the current user and, on success, appends it to the
 * fragment's post list. onPreExecute keeps a small loader in fragment.saveDialog, doInBackground
 * posts userid, post and time to postUpdateServlet, and handleResult closes the loader and updates
 * the list. messageNameList and statusList are parallel lists: entry i of each holds the text and
 * the time of the same post.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jalnelia.adapter.MessagesAdapter;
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

class PostUpdateTask extends AsyncTask<String, Void, String> {
	final AccountMYFragment fragment;
	String post, time;

	public PostUpdateTask(AccountMYFragment fragment, String post, String time) {
		this.fragment = fragment;
		this.post = post;
		this.time = time;
	}

	/**
	 * Builds a three-field UTF-8 form, reading the user id from the static preferences. Returns
	 * the body text, or null when an encoding, protocol or I/O exception is caught.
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
			String getURL="http://" + ServerConfig.HOST + "/chatall/postUpdateServlet";
			
			List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("userid", AccountMYFragment.preferences.getString(
					"userIDKey", "")));
			nameValuePairs.add(new BasicNameValuePair("post", post));
			nameValuePairs.add(new BasicNameValuePair("time", time));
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

	private void handleResult(String result) {
		if (fragment.saveDialog.isShowing()) {
			fragment.saveDialog.dismiss();
		}
		if (result != null) {
			result = result.trim();
			// Only a reply of OK, ignoring case and surrounding spaces, counts as success and
			// clears the input field. Any other reply, or a null one, shows the failure toast and
			// keeps the typed text.
			if (result.equalsIgnoreCase("OK")) {
				fragment.messageStatusEdit.setText("");
				// When the lists are null nothing is appended, although the input field has
				// already been cleared.
				if (fragment.messageNameList != null) {
					fragment.messageNameList.add(post);
					fragment.statusList.add(time);
					// first post: the list has no adapter yet
					if (fragment.messageNameList.size() == 1) {
						// For example, an empty list reaches size 1 after this add, so a
						// MessagesAdapter is built over both lists. From size 2 onward the
						// existing adapter is reused and only notified.
						fragment.messageAdapter = new MessagesAdapter(fragment,
								fragment.messageNameList, fragment.statusList);
						fragment.messageList.setAdapter(fragment.messageAdapter);
					}
					fragment.messageAdapter.notifyDataSetChanged();
					fragment.scheduleListRefresh();
				}
			} else {
				fragment.showToast("post updation failed");
			}
		} else {
			fragment.showToast("post updation failed");
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return (postRequest());
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.saveDialog = ProgressDialog.show(fragment, null, null);
		fragment.saveDialog.setContentView(R.layout.loader_alone_small);
	}

}
