/*
 * List adapter for pending friend requests; each row shows the request text and three buttons.
 * "Not now" only removes the row locally. Reject calls respondToRequest, which starts an
 * AcceptRequestTask when the device is online. That task and removeItem both edit the same
 * requests list and countView, keeping the label equal to the list size.
 */
package com.jalnelia.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnelia.chat.R;

import java.util.ArrayList;

public class FriendRequestAdapter extends BaseAdapter {

	Context context;
	/**
	 * Each element is used both as display text (cast to CharSequence in getView) and as the other
	 * user's id (cast to String by RejectClickListener).
	 */
	ArrayList requests;
	String username;
	TextView countView;
	/**
	 * Static, so it is shared by all instances and overwritten by the newest constructor call.
	 */
	private static LayoutInflater inflater = null;

	public FriendRequestAdapter(Activity activity, ArrayList requests1,
			String username, TextView countView2) {

		requests = requests1;
		context = activity;
		this.username = username;
		countView = countView2;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Local removal only; no server call is made. It updates the count label and refreshes the
	 * list.
	 */
	void removeItem(int pos) {
		requests.remove(pos);
		countView.setText(String.valueOf(requests.size()));
		notifyDataSetChanged();
	}

	/**
	 * Checks connectivity before starting the task; the task ignores its parameters, so an empty
	 * array is passed.
	 */
	final void respondToRequest(int pos, String check, String originUserId) {
		if (isOnline()) {
			new AcceptRequestTask(this, pos, check, originUserId).execute(new String[0]);
		} else {
			Toast.makeText(context, "No Internet Connection available",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void bindViews(View view, FriendRequestViewHolder holder) {
		holder.text = (TextView) view.findViewById(R.id.fr_tv);
		holder.acceptButton = (Button) view.findViewById(R.id.fr_btn_accept);
		holder.notNowButton = (Button) view.findViewById(R.id.fr_btn_notnow);
		holder.rejectButton = (Button) view.findViewById(R.id.fr_btn_reject);
	}

	void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Needs an active network that reports both connected and available. With no active network,
	 * getActiveNetworkInfo returns null and the result is false.
	 */
	private boolean isOnline() {
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connectMgr.getActiveNetworkInfo();
		return networkinfo != null && networkinfo.isConnected()
				&& networkinfo.isAvailable();
	}

	@Override
	public int getCount() {
		return requests.size();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call. The three listeners capture pos, so the index they
		// act on is fixed until the list is redrawn.
		FriendRequestViewHolder holder = new FriendRequestViewHolder(this);
		View rowView = inflater.inflate(R.layout.friendrequestpopup, null);
		bindViews(rowView, holder);
		holder.text.setText((CharSequence) requests.get(pos));
		holder.acceptButton.setOnClickListener(new AcceptClickListener(this, pos));
		holder.notNowButton.setOnClickListener(new NotNowClickListener(this,
				pos));
		holder.rejectButton.setOnClickListener(new RejectClickListener(this,
				pos));
		return rowView;
	}
}
