/*
 * Changes a password on the chat server in the background. onPreExecute shows a modal progress
 * dialog, doInBackground posts the user id and the old and new passwords as a UTF-8 form and
 * returns the response body, and onPostExecute dismisses the dialog and turns the trimmed reply
 * into a toast. The progressDialog field is set in onPreExecute and read in showResult, so
 * showResult depends on that call order. A reply of "OK" closes the activity and may blank the
 * stored user id; any other reply, or none, only shows a message.
 */
package com.jalnelia.chat;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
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

public class ChangePasswordTask extends AsyncTask {
	final ChangePasswordActivity activity;
	ProgressDialog progressDialog;
	String newPassword;
	String oldPassword;
	String userId;

	public ChangePasswordTask(ChangePasswordActivity activity, String userId,
			String oldPassword, String newPassword) {
		this.activity = activity;
		this.userId = userId;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	private String postRequest(String uri) {
		String responseText = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// The connect and read timeouts are 30000 ms each, so a stalled server makes the
			// request fail after about 30 seconds in that phase and return null.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClient httpclient = new DefaultHttpClient(httpParameters);

			List nvps = new LinkedList();
			nvps.add(new BasicNameValuePair("userid", userId));
			nvps.add(new BasicNameValuePair("oldpassword", oldPassword));
			nvps.add(new BasicNameValuePair("newpassword", newPassword));
			HttpPost httpPost = new HttpPost(uri);
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			HttpResponse response = httpclient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			responseText = EntityUtils.toString(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseText;
	}

	/**
	 * The arguments array is not read; the form values come from the fields set in the
	 * constructor.
	 */
	protected String runRequest(String arguments[]) {
		String requestUri = "http://" + ServerConfig.HOST + "/chatall/ChangePasswordServlet";

		return postRequest(requestUri);
	}

	protected void showResult(String result) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (result != null) {
			String answer = result.trim();
			// The server's "init" reply is shown as a request to enter a valid user id and
			// password.
			if (answer.equals("init")) {
				activity.showToast("Please enter valid userID and Password");
			} else if (answer.equals("OK")) {
				activity.finish();
				// finish() only schedules the close, so the checkbox is still readable here. An
				// empty userIDKey is what SettingActivity treats as not logged in, so checking the
				// box logs the user out locally.
				if (activity.logoutCheckBox.isChecked()) {
					SharedPreferences.Editor editor = activity.preferences.edit();
					editor.putString("userIDKey", "");
					editor.commit();
				}

				activity.showToast("Password changed successfully");
			} else {
				activity.showToast("Change password request is failed. Please try again later");
			}
		} else {
			activity.showToast("Change password request is failed. Please try again later");
		}

	}

	@Override
	protected Object doInBackground(Object... arguments) {
		// The cast succeeds only if the caller passed a String[] to execute, which Java hands over
		// as the varargs array itself; a plain Object[] would throw ClassCastException.
		return runRequest((String[]) arguments);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is built on the UI thread before the background work starts. It is made
		// non-cancelable, so the user cannot leave it until showResult dismisses it.
		this.progressDialog = new ProgressDialog(activity);
		this.progressDialog
				.setMessage("Password change request in processing.. Please wait..");
		this.progressDialog.show();
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.setCancelable(false);
	}
}
