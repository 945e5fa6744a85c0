/*
 * Sends a forum post delete or edit request off the main thread and applies the server's reply to
 * the group chat screen. onPreExecute shows a bare progress dialog, and doInBackground posts the
 * form fields and returns the response body or null. onPostExecute then dismisses the dialog and
 * branches on the trimmed reply. The constructor arguments are the only input; the execute
 * parameters are ignored.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.app.ProgressDialog;
import android.content.Intent;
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

class ForumMessageEditTask extends AsyncTask<String, Void, String> {
	/**
	 * These values are sent verbatim as form fields. position must be a decimal index into the
	 * fragment's messages list for a delete reply to be applied.
	 */
	String name, message,position,action,originalMessage;
	final GroupChatFragment fragment;
	ProgressDialog progressDialog;

	public ForumMessageEditTask(GroupChatFragment fragment,String name, String message,
			String position,String action,String originalMessage) {
		this.fragment=fragment;
		this.name = name;
		this.message = message;
		this.position=position;
		this.action=action;
		this.originalMessage=originalMessage;
	}

	/**
	 * Connect and read timeouts are both 30 * 1000 = 30000 ms. Any encoding, protocol or I/O
	 * failure is logged and yields null, which handleResult reports as a failed delete/edit.
	 */
	private String sendForumRequest() {
		String responseString = null;
		try {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams
					.setConnectionTimeout(params, 30 * 1000);
			HttpConnectionParams.setSoTimeout(params, 30 * 1000);
			HttpClient client = new DefaultHttpClient(params);
			List<NameValuePair> pairs = new LinkedList<NameValuePair>();
			pairs.add(new BasicNameValuePair("deletename", name));
			pairs.add(new BasicNameValuePair("deletemessage", message));
			pairs.add(new BasicNameValuePair("deleteposition", position));
			pairs.add(new BasicNameValuePair("action", action));
			pairs.add(new BasicNameValuePair("originalmsg", originalMessage));
			HttpPost httpPost = new HttpPost("http://" + ServerConfig.HOST + "/chatall/DeleteForumServlet");
			httpPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
			HttpResponse response = client.execute(httpPost);
			HttpEntity entity = response.getEntity();
			responseString = EntityUtils.toString(entity);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseString;
	}

	protected String runInBackground(String... params) {
		return sendForumRequest();
	}

	/**
	 * Replies are matched after trimming and ignoring case, so 'Delete' followed by a newline
	 * still counts as DELETE. Any other text, and null, raises the failure alert.
	 */
	protected void handleResult(String result) {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		if (result != null) {
			result = result.trim();
			if (result.equalsIgnoreCase("DELETE")) {
				fragment.showToast("forum message deleted");
				// Removes by index, so a position of '3' drops the fourth message. A non-numeric
				// position throws NumberFormatException here on the UI thread.
				fragment.messages.remove(Integer.parseInt(position));
				fragment.messageAdapter.notifyDataSetChanged();
			}else if (result.equalsIgnoreCase("EDIT")) {
				fragment.showToast("forum message edited");
				// Restarts the screen by finishing it and relaunching the same intent, rather than
				// patching the list in place.
				Intent intent=fragment.getIntent();
				fragment.finish();
				fragment.startActivity(intent);
			} else {
				fragment.showAlert("Post Delete/Edit failed");
			}

		} else {
			fragment.showAlert("Post Delete/Edit failed");
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shows a dialog with no title or message, then swaps in a small loader layout as its
		// whole content.
		progressDialog = ProgressDialog.show(fragment, null,
				null);
		progressDialog.setContentView(R.layout.loader_alone_small);
	}

}
