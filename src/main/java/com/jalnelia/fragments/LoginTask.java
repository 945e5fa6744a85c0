/*
 * Checks a user id and password against the login servlet off the main thread. On success, it
 * records the login and moves to the account screen. onPreExecute stores a progress dialog on the
 * fragment, doInBackground posts the credentials and returns the reply body or null, and
 * onPostExecute dismisses that dialog before acting on the reply. The preference keys written here
 * are the ones MainMenuFragment.openAccount reads to choose between the account and login screens.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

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

public class LoginTask extends AsyncTask<String, Void, String> {
	final LoginFragment fragment;
	String userId, password;

	public LoginTask(LoginFragment fragment, String userId, String password) {
		this.fragment = fragment;
		this.userId = userId;
		this.password = password;
	}

	/**
	 * Posts userid and password as a UTF-8 form with 30000 ms connect and read timeouts. Any
	 * failure is logged and returns null, which is shown as 'login failed'.
	 */
	private String postCredentials(String url) {
		String responseString = null;
		try {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
			HttpConnectionParams.setSoTimeout(params, 30 * 1000);
			HttpClient client = new DefaultHttpClient(params);
			List<NameValuePair> pairs = new LinkedList<NameValuePair>();
			pairs.add(new BasicNameValuePair("userid", userId));
			pairs.add(new BasicNameValuePair("password", password));
			HttpPost httpPost = new HttpPost(url);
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
		return postCredentials("http://" + ServerConfig.HOST + "/chatall/LoginValidationServlet");
	}

	protected void handleLoginResult(String result) {
		if (fragment.progressDialog.isShowing())
			fragment.progressDialog.dismiss();
		if (result != null) {

			// Only the reply 'match', after trimming and ignoring case, counts as success; any
			// other text is reported as wrong credentials.
			if (result.trim().equalsIgnoreCase("match")) {
				SharedPreferences.Editor editor = fragment.prefs.edit();
				editor.putString("userIDKey", userId);
				// loginTest records the remember checkbox. openAccount later opens the account
				// screen directly only when it reads 'checked'.
				if(fragment.rememberCheck.isChecked()){
					editor.putString("loginTest", "checked");
				}else{
					editor.putString("loginTest", "unchecked");
				}
				// commit writes synchronously, so both values are stored before the next screen
				// starts.
				editor.commit();
				Intent intent = new Intent(fragment,
						AccountMYFragment.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				fragment.startActivity(intent);
				fragment.finish();

			} else {
				fragment.showMessage("Wrong Username or Password");
			}
		} else {
			fragment.showMessage("login failed");
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleLoginResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressDialog = ProgressDialog.show(fragment, null,
				"Login Authentication.. Please wait..");
	}
}
