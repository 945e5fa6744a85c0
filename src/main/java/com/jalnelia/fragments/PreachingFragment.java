/*
 * Asks for a Bible passage in a dialog as soon as the screen starts. onOkClicked trims the three
 * fields and reopens the dialog when any is empty. It shows a toast when there is no network, and
 * otherwise starts PreachingRequestTask with the book, chapter and section. titleView and
 * messageView are the views the task fills.
 */
package com.jalnelia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnelia.chat.R;

/**
 * Preaching screen: a dialog asks for book, chapter and section, PreachingRequestTask fetches that
 * passage and writes its title and message into the views.
 */
public class PreachingFragment extends Activity {
	TextView titleView;
	TextView messageView;
	ProgressDialog progressDialog;
	EditText bookText, chapterText, sectionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preaching);
		titleView = (TextView) findViewById(R.id.preachTitle);
		messageView = (TextView) findViewById(R.id.preachMessage);
		// PreachingRequestTask only sets its message and shows it.
		progressDialog = new ProgressDialog(this);
		// Shown on every start, so the screen shows no passage until an OK succeeds.
		showPassageDialog();
	}

	private void showPassageDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_preaching, null);
		// The fields are rebound on each showing, so onOkClicked always reads the dialog that was
		// shown last.
		bookText = (EditText) view.findViewById(R.id.preachBook);
		chapterText = (EditText) view.findViewById(R.id.preachChapter);
		sectionText = (EditText) view.findViewById(R.id.preachSection);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose a passage").setView(view)
				.setPositiveButton("OK", new PreachingOkListener(this))
				.setNegativeButton("Cancel", null);
		builder.show();
	}

	final boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected()
				&& activeNetwork.isAvailable();
	}

	final void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * OK of the passage dialog: all three fields are needed, and a network.
	 */
	final void onOkClicked() {
		// Trimmed first, so "  " counts as empty.
		String book = bookText.getText().toString().trim();
		String chapter = chapterText.getText().toString().trim();
		String section = sectionText.getText().toString().trim();
		if (book.equals("") || chapter.equals("") || section.equals("")) {
			showMessage("Book, chapter and section must not be empty");
			// A new dialog is inflated, so the values typed before are lost and must be entered
			// again.
			showPassageDialog();
		} else if (isNetworkAvailable()) {
			// doInBackground casts its params to String[]
			new PreachingRequestTask(this, book, chapter, section)
					.execute(new String[] { book, chapter, section });
		} else {
			// Without a network the dialog is not reopened; the user must restart the screen to
			// try again.
			showMessage("No Internet Connection available");
		}
	}
}
