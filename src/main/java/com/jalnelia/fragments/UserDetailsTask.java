/*
 * Downloads the current user's details and posts, fills the fragment's status, friend,
 * request-count and post views from them, and saves parts offline through fragment.userStore.
 * onPreExecute shows fragment.progressDialog, doInBackground posts the user id to
 * getUserDetailsServlet, and handleResponse dismisses the dialog and parses the JSON reply. The
 * friend and request lists are static fields of AccountMYFragment, so every instance shares them.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.jalnelia.adapter.FriendsAdapter;
import com.jalnelia.adapter.MessagesAdapter;
import com.jalnelia.chat.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.json.JSONException;
import org.json.JSONObject;

class UserDetailsTask extends AsyncTask<String, Void, String> {
	final AccountMYFragment fragment;

	public UserDetailsTask(AccountMYFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params) {
		return (postRequest());
	}

	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);
	}

	/**
	 * Posts the userid form field with 30-second connect and read timeouts. Returns the body, or
	 * null when an encoding, protocol or I/O exception is caught.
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
			String getURL="http://" + ServerConfig.HOST + "/chatall/getUserDetailsServlet";
			

			List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("userid", AccountMYFragment.preferences.getString(
					"userIDKey", "")));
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

	protected void handleResponse(String result) {
		fragment.progressDialog.dismiss();
		if (result != null) {
			result = result.trim();
			// The reply is parsed twice, in separate try blocks, so a missing or bad details part
			// does not stop the posts from loading. Errors from the details part are dropped
			// without any message.
			try {
				JSONObject jObject = new JSONObject(result);
				parseDetails(jObject.getString("details"));
			} catch (Exception e) {
			}
			try {
				JSONObject jObject = new JSONObject(result);
				String posts = jObject.getString("posts");
				fragment.userStore.savePostsOffline(AccountMYFragment.preferences.getString("userIDKey", ""), posts);
				parsePosts(posts);

			} catch (Exception e) {
				// Any failure in the posts branch, including a missing posts key, leaves an empty
				// post list bound to a fresh adapter.
				fragment.messageNameList.clear();
				fragment.statusList.clear();
				fragment.messageAdapter = new MessagesAdapter(fragment,
						fragment.messageNameList, fragment.statusList);
				fragment.messageList.setAdapter(fragment.messageAdapter);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressDialog = ProgressDialog.show(fragment, null, null);
		fragment.progressDialog.setContentView(R.layout.loader_alone);
	}

	/**
	 * friendNameList is reset first, so a null or empty value leaves an empty list. Otherwise the
	 * raw string is saved under friendInterface and split on hyphens; for example, ann-bob gives
	 * ann and bob. A new adapter is bound at the end in every case.
	 */
	private void storeFriendList(String friends) {
		AccountMYFragment.friendNameList = new ArrayList<String>();
		try {
			if (friends != null && !friends.equals("")) {
				SharedPreferences.Editor editor = AccountMYFragment.preferences.edit();
				editor.putString("friendInterface", friends);
				editor.commit();
				String[] friendData = friends.split("-");
				AccountMYFragment.friendNameList = new ArrayList<String>(Arrays.asList(friendData));
			}
		} catch (Exception e) {
			AccountMYFragment.friendNameList = new ArrayList<String>();
			AccountMYFragment.friendAdapter = new FriendsAdapter(fragment, AccountMYFragment.friendNameList);
			AccountMYFragment.friendsList.setAdapter(AccountMYFragment.friendAdapter);
			AccountMYFragment.friendNameList.clear();
			AccountMYFragment.friendAdapter.notifyDataSetChanged();
		}

		AccountMYFragment.friendAdapter = new FriendsAdapter(fragment, AccountMYFragment.friendNameList);
		AccountMYFragment.friendsList.setAdapter(AccountMYFragment.friendAdapter);
		AccountMYFragment.friendAdapter.notifyDataSetChanged();
	}

	/**
	 * posts is itself a JSON object whose msg and time strings hold backtick-separated values at
	 * matching positions. For example, msg a`b and time t1`t2 give posts a and b with times t1 and
	 * t2. If parsing fails, both lists are replaced by empty ones, and the adapter is rebound only
	 * when at least one post exists.
	 */
	final void parsePosts(String posts) {
		String post = null, time = null;
		try {
			JSONObject jObject = new JSONObject(posts);
			post = jObject.getString("msg");
			time = jObject.getString("time");
		} catch (Exception e) {
			e.printStackTrace();
			fragment.messageNameList = new ArrayList<String>();
			fragment.statusList = new ArrayList<String>();
		}

		if (post != null) {
			String[] msg = post.split("`");
			String[] tme = time.split("`");
			fragment.messageNameList = new ArrayList<String>(Arrays.asList(msg));
			fragment.statusList = new ArrayList<String>(Arrays.asList(tme));
		}

		if (fragment.messageNameList.size() > 0) {
			fragment.messageAdapter = new MessagesAdapter(fragment,
					fragment.messageNameList, fragment.statusList);
			fragment.messageList.setAdapter(fragment.messageAdapter);
		}
	}

	/**
	 * Reads STATUS, FRIEND and FRIENDREQ in that order. getString throws on a missing key, so if a
	 * later key is absent, the values already read stay applied and the rest are left untouched.
	 */
	private void parseDetails(String json) throws JSONException {
		JSONObject jObject = new JSONObject(json);
		String friendStatus = jObject.getString("STATUS");

		fragment.statusText.setText(friendStatus);
		fragment.userStore.saveStatusOffline(AccountMYFragment.preferences.getString("userIDKey", ""), friendStatus);

		// FRIEND
		friendStatus = jObject.getString("FRIEND");
		storeFriends(friendStatus);
		fragment.userStore.saveFriendsOffline(AccountMYFragment.preferences.getString("userIDKey", ""), friendStatus);

		// FRIENDREQ
		friendStatus = jObject.getString("FRIENDREQ");
		storeFriendRequests(friendStatus);
	}

	/**
	 * friendInterface is cleared before storeFriendList runs, so it ends up empty unless
	 * storeFriendList writes a non-empty friend string back.
	 */
	final void storeFriends(String friends) {
		try {
			SharedPreferences.Editor editor = AccountMYFragment.preferences.edit();
			editor.putString("friendInterface", "");
			editor.commit();

			storeFriendList(friends);
		} catch (Exception e) {
			AccountMYFragment.friendNameList = new ArrayList<String>();
			AccountMYFragment.friendAdapter = new FriendsAdapter(fragment, AccountMYFragment.friendNameList);
			AccountMYFragment.friendsList.setAdapter(AccountMYFragment.friendAdapter);
			AccountMYFragment.friendNameList.clear();
			AccountMYFragment.friendAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * A value with at least one hyphen is split into the request list and its size is shown; for
	 * example, a-b-c gives 3. A value without a hyphen yields an empty list and a count of 0.
	 */
	private void storeFriendRequests(String friendReqStatus) {
		if (friendReqStatus.contains("-")) {
			String[] reqData = friendReqStatus.split("-");
			AccountMYFragment.userList = new ArrayList<String>(Arrays.asList(reqData));
			fragment.countText.setText(String.valueOf(AccountMYFragment.userList.size()));
		} else {
			AccountMYFragment.userList = new ArrayList<String>();
			fragment.countText.setText("0");
		}

	}

}
