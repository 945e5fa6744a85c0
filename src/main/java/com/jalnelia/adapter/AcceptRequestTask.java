/*
 * Sends the user's answer to one friend request to the server in the background, then updates the
 * owning FriendRequestAdapter. AsyncTask runs the steps in order: onPreExecute shows a progress
 * dialog, doInBackground posts the form via postAcceptRequest, and onPostExecute passes the reply
 * body to onResult on the UI thread. onResult edits the adapter's shared requests list and count
 * view depending on the reply code.
 */
package com.jalnelia.adapter;

import com.jalnelia.chat.ServerConfig;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jalnelia.chat.R;
import com.jalnelia.fragments.AccountMYFragment;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Raw AsyncTask type, so the overrides at the bottom cast the parameters and the result to String
 * themselves.
 */
class AcceptRequestTask extends AsyncTask {

	public AcceptRequestTask(FriendRequestAdapter friendrequestadapter, int pos,
			String check, String otherUserId) {
		owner = friendrequestadapter;
		requestIndex = pos;
		otherId = otherUserId;
		checkToken = check;
	}

	/**
	 * Returns the response body, or null when encoding, protocol or I/O errors are caught;
	 * onResult reports null as a failure toast.
	 */
	private String postAcceptRequest() {
		String result = null;

		try {

			HttpParams httpParameters = new BasicHttpParams();

			// Both the connection timeout and the socket read timeout are 30000 ms, i.e. 30
			// seconds.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			DefaultHttpClient client = new DefaultHttpClient(httpParameters);

			LinkedList nameValuePairs = new LinkedList();
			// Sends the owner's username, the other user's id and the check value. The check value
			// is the choice passed in by the click listener, for example "reject" from
			// RejectClickListener.
			nameValuePairs.add(new BasicNameValuePair("ownid", owner.username));
			nameValuePairs.add(new BasicNameValuePair("otherid", otherId));
			nameValuePairs.add(new BasicNameValuePair("check", checkToken));

			HttpPost request = new HttpPost(
					"http://" + ServerConfig.HOST + "/chatall/AcceptFriendREQServlet");

			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpResponse response = client.execute(request);

			result = EntityUtils.toString(response.getEntity());

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected String runInBackground(String... params) {
		return postAcceptRequest();
	}

	protected void onResult(String result) {
		// dialog is set in onPreExecute, which AsyncTask always runs before this method.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		if (result == null) {
			owner.showToast("Accept Reject failed");
			return;
		}
		// Trimming removes surrounding whitespace such as a trailing newline. The comparisons
		// below are also case-insensitive, so "okyes\n" still matches OKYES.
		String answer = result.trim();
		System.out.println("testrest : " + answer);
		AccountMYFragment accountFragment = new AccountMYFragment();
		
		if (answer.equalsIgnoreCase("OKNO")) {
			// Removes by the row index captured when the click listener was built. The count label
			// then shows the new size; for example, 3 pending requests become "2".
			owner.requests.remove(requestIndex);
			owner.countView.setText(String.valueOf(owner.requests.size()));
			owner.notifyDataSetChanged();
			// When the last request is gone, the popup is dismissed.
			if (!(owner.requests.size() != 0)) {
				accountFragment.dismissPopup();
			}

		} else if (answer.equalsIgnoreCase("OKYES")) {
			owner.requests.remove(requestIndex);
			accountFragment.addFriendToList(otherId);
			owner.countView.setText(String.valueOf(owner.requests.size()));
			owner.notifyDataSetChanged();
			if (!(owner.requests.size() != 0)) {
				accountFragment.dismissPopup();
			}
		} else if (answer.equalsIgnoreCase("NOT")) {
			// On "NOT", the list is left unchanged and only a toast is shown.
			owner.showToast("UserID not available in database");
		} else {
			owner.showToast("Accept REjesct failed");
		}

	}

	@Override
	protected Object doInBackground(Object params[]) {
		return runInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = ProgressDialog.show(owner.context, null, null);
		dialog.setContentView(R.layout.loader_alone_small);
	}

	/**
	 * Position in owner.requests that is removed when the server answers OKNO or OKYES.
	 */
	int requestIndex;
	String checkToken;
	String otherId;
	final FriendRequestAdapter owner;
	ProgressDialog dialog;
}
