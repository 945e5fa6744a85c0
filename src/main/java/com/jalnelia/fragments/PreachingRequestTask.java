/*
 * Fetches a message for a book, chapter and section from the chat server in the background and
 * shows it in the preaching fragment. onPreExecute shows the fragment's progressDialog,
 * doInBackground posts the three values as a UTF-8 form to the PreachServlet path on
 * ServerConfig.HOST, and onPostExecute passes the response body to showResult. That method
 * dismisses the dialog and either fills titleView and messageView from JSON or shows an error. The
 * fragment's progressDialog must exist before execute is called, because onPreExecute and
 * showResult both use it without a null check.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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
import org.json.JSONException;
import org.json.JSONObject;

class PreachingRequestTask extends AsyncTask {
	String book;
	String chapter;
	String section;
	final PreachingFragment fragment;

	public PreachingRequestTask(
			final PreachingFragment preachingFragment, String book, String chapter, String section) {
		this.fragment = preachingFragment;
		this.book = book;
		this.chapter = chapter;
		this.section = section;
	}

	/**
	 * resource request
	 */
	private String postRequest(String resourceUrl) {

		String line = null;
		try {

			HttpParams httpParameters = new BasicHttpParams();
			// The same 30000 ms, 30 seconds, bounds both connecting and waiting for data on the
			// socket.
			int connectionTimeOut = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					connectionTimeOut);
			HttpConnectionParams.setSoTimeout(httpParameters, connectionTimeOut);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			List nameValuePairs = new LinkedList();
			// Form field names differ from the local ones: book is sent as "bible", chapter as
			// "title" and section as "message".
			nameValuePairs.add(new BasicNameValuePair("bible", book));
			nameValuePairs.add(new BasicNameValuePair("title", chapter));
			nameValuePairs.add(new BasicNameValuePair("message", section));
			final HttpPost httppost = new HttpPost(resourceUrl);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(httppost);
			HttpEntity entity = response.getEntity();
			// The whole body is read as a string; an encoding, protocol or I/O failure is printed
			// and leaves line null, which showResult treats as a failed fetch.
			line = EntityUtils.toString(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return line;
	}

	/**
	 * request preaching
	 */
	protected String sendPreachRequest(String... params) {
		String result = null;

		String url = new StringBuilder("http://").append(ServerConfig.HOST)
				.append("/chatall/PreachServlet").toString();
		result = postRequest(url);

		return result;
	}

	/**
	 * process the result
	 * @param result
	 */
	protected void showResult(String result) {
		// The dialog is dismissed first so it closes on every outcome, including a null result.
		fragment.progressDialog.dismiss();
		if (result != null) {
			// A body of "OK", ignoring case and surrounding spaces, is treated as a failure and
			// shows a connection message instead of being parsed.
			if(result.trim().equalsIgnoreCase("OK")){
				fragment.showMessage("Something went wrong.please check your internet Connection ");
			}else{
				try {
					// Needs both "title" and "message" keys; a missing key or bad JSON leaves the
					// views unchanged and shows the fetch failure.
					final JSONObject json = new JSONObject(result);
					fragment.titleView.setText(json
							.getString("title"));
					// This runs only after titleView has been set, so a body with a title but no
					// message key still changes the title before the failure message appears.
					fragment.messageView.setText(json
							.getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
					fragment.showMessage("Failed to fetch the data.");
				}
			}
		} else {
			fragment.showMessage("Failed to fetch the data.");
		}
	}

	/**
	 * Perform heavy weight operation in background thread
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Object doInBackground(Object[] params) {
		// The cast needs execute to have been called with String arguments; the array is passed on
		// to sendPreachRequest.
		return sendPreachRequest((String[]) params);
	}

	/**
	 * Load the data back to UI thread
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	/**
	 * show dialog before loading
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressDialog.setMessage("waiting for today's Message");
		// Making the dialog non-cancelable keeps it up until showResult dismisses it.
		fragment.progressDialog.setCancelable(false);
		fragment.progressDialog.show();
	}
}
