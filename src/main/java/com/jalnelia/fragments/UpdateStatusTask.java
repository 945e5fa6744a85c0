/*
 * Sends the user's new status text to the server in the background and, when the server answers
 * OK, shows it in fragment.statusText. Control runs through onPreExecute, which puts a loader
 * dialog into fragment.saveDialog, then doInBackground, which sends an HTTP POST to
 * StstusUpdateServlet. It ends with onPostExecute and onResult, which dismiss the loader, update
 * the view and show a toast.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnelia.chat.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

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

class UpdateStatusTask extends AsyncTask {
    final AccountMYFragment fragment;
    /**
     * Trimmed, non-empty text from StatusSubmitListener; it is shown in statusText only after a
     * successful reply.
     */
    String status;

    public UpdateStatusTask(AccountMYFragment fragment, String status) {
        this.fragment = fragment;
        this.status = status;
    }

    /**
     * POSTs userid from preferences and the status under the form field ststus, UTF-8
     * form-encoded, with 30000 ms connect and read timeouts. Returns the response body, or null if
     * any caught exception occurs.
     */
    private String postStatus(String url) {
        String result = null;
        try {
            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            HttpClient httpClient = new DefaultHttpClient(params);
            List<NameValuePair> data = new LinkedList<NameValuePair>();
            // A missing userIDKey sends an empty user ID rather than failing.
            data.add(new BasicNameValuePair("userid", AccountMYFragment.preferences.getString("userIDKey", "")));
            data.add(new BasicNameValuePair("ststus", status));
            HttpPost postRequest = new HttpPost(url);
            UrlEncodedFormEntity entityData = new UrlEncodedFormEntity(data, HTTP.UTF_8);
            postRequest.setEntity(entityData);
            HttpResponse res = httpClient.execute(postRequest);
            result = EntityUtils.toString(res.getEntity());
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (ClientProtocolException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return result;
    }

    private void showToast(String message) {
        // Short toast that uses the fragment as its Context.
        Toast.makeText(fragment, message, Toast.LENGTH_SHORT).show();
    }

    protected String runInBackground(String... args) {
        return this.postStatus("http://" + ServerConfig.HOST + "/chatall/StstusUpdateServlet");
    }

    protected void onResult(String result) {
        if (fragment.saveDialog.isShowing()) {
            fragment.saveDialog.dismiss();
        }
        if (result != null) {
            // Success needs the trimmed body to equal OK in any letter case; any other body, or a
            // null result, leaves statusText unchanged.
            if (result.trim().equalsIgnoreCase("OK")) {
                fragment.statusText.setText(status);
                showToast("Status updated");
            } else {
                showToast("Status updation failed");
            }
        } else {
            showToast("Status updation failed");
        }
    }


    @Override
    protected Object doInBackground(Object... params) {
        // The String[] cast holds because StatusSubmitListener calls execute(new String[0]).
        return this.runInBackground((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // saveDialog is shared with the fragment's other tasks, and onResult dismisses whichever
        // dialog is stored there at that time.
        fragment.saveDialog = ProgressDialog.show(fragment, null, null);
        fragment.saveDialog.setContentView(R.layout.loader_alone_small);
    }

}
