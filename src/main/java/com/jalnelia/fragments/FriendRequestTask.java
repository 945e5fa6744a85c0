/*
 * Sends a friend request from the current user to the account being viewed. onPreExecute shows the
 * fragment's loading dialog, and doInBackground posts both IDs, read from the fragment's shared
 * preferences, to FriendReqServlet. onPostExecute dismisses the dialog and then either marks the
 * request as sent and hides the request button, or shows a failure toast.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

class FriendRequestTask extends AsyncTask<String, String, String>
{
    final AccountOTHERFragment fragment;

    public FriendRequestTask(AccountOTHERFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * Posts ownid and otherid as a UTF-8 form and returns the response body as a string; a missing
     * preference key is sent as an empty string. Any encoding, protocol or I/O failure is printed
     * and yields null, which onPostExecute treats as a failed request.
     */
    private String postFriendRequest(String url)
    {
        String response = null;
        try
        {
            BasicHttpParams params = new BasicHttpParams();
            // Connect and read timeouts are both 30000 ms, so each phase can wait up to 30 seconds
            // before the request fails with an IOException and returns null.
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            DefaultHttpClient client = new DefaultHttpClient(params);
            List<BasicNameValuePair> pairs = new LinkedList<>();
            pairs.add(new BasicNameValuePair("ownid", fragment.prefs.getString("userIDKey", "")));
            pairs.add(new BasicNameValuePair("otherid", fragment.prefs.getString("otherIDKey", "")));
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            response = EntityUtils.toString(client.execute(post).getEntity());
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * The varargs are not read; the target URL is built from ServerConfig.HOST on every run.
     */
    protected String doInBackground(String ... args)
    {
        return postFriendRequest("http://" + ServerConfig.HOST + "/chatall/FriendReqServlet");
    }

    protected void onPostExecute(String result)
    {
        fragment.loadingDialog.dismiss();
        // Success needs a body equal to "OK" after trimming, ignoring case. For example, " ok\n"
        // succeeds, while "OK." or a null from a failed post both show the failure toast.
        if (result != null)
        {
            if (result.trim().equalsIgnoreCase("OK"))
            {
                fragment.messageStatus.setText("Friend Request sent");
                fragment.requestButton.setVisibility(View.GONE);
                return;
            }
            else
            {
                fragment.showToast("Friend request not sent");
                return;
            }
        }
        else
        {
            fragment.showToast("Friend request not sent");
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        fragment.loadingDialog.show();
    }
}
