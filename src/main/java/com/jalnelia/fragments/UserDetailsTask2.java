/*
 * Loads another user's profile for the account screen. onPreExecute shows the loading dialog,
 * doInBackground posts that user's ID to getUserDetailsServlet, and onPostExecute parses the JSON
 * reply. The "details" part fills the status text, the friends list and the shared friendRequests
 * list, and the "posts" part fills the posts list. Status, friends and posts are each saved
 * offline under the viewed user's ID through photoStore. Finally, updateRelationshipLabel sets the
 * request button and status label from those lists, using the own and viewed IDs stored in
 * preferences under userIDKey and otherIDKey.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.os.AsyncTask;
import android.view.View;

import com.jalnelia.adapter.FriendsAdapter;
import com.jalnelia.adapter.MessagesAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.json.JSONException;
import org.json.JSONObject;

class UserDetailsTask2 extends AsyncTask<String, String, String>
{
    final AccountOTHERFragment fragment;

    public UserDetailsTask2(AccountOTHERFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * Sets the request button and status label from the two IDs. For another user it checks three
     * lists in order, and each match hides the button and overwrites the label, so with several
     * matches the last list checked wins. AccountMYFragment.userList containing the other ID gives
     * "<other> Sent Request". friendRequests containing the own ID gives "Waiting Request". The
     * viewed user's friends containing the own ID gives "See <other>'s Posts". With no match, the
     * button is shown and the label keeps its current text.
     */
    private void updateRelationshipLabel()
    {
        String ownId = fragment.prefs.getString("userIDKey", "");
        String otherId = fragment.prefs.getString("otherIDKey", "");
        // IDs are compared ignoring case, so viewing "Ann" while logged in as "ann" counts as the
        // user's own account.
        if (!ownId.equalsIgnoreCase(otherId))
        {
            boolean labelSet = false;
            int index;
            // The loops do not stop at the first match; duplicate entries just set the same text
            // again.
            if (AccountMYFragment.userList.size() > 0)
            {
                for (index = 0; index < AccountMYFragment.userList.size(); index++)
                {
                    if (AccountMYFragment.userList.get(index).equalsIgnoreCase(otherId))
                    {
                        fragment.requestButton.setVisibility(View.INVISIBLE);
                        fragment.messageStatus.setVisibility(View.VISIBLE);
                        labelSet = true;
                        fragment.messageStatus.setText((new StringBuilder(String.valueOf(fragment.prefs.getString("otherIDKey", "")))).append(" Sent Request").toString());
                    }
                }
            }
            for (index = 0; index < AccountOTHERFragment.friendRequests.size(); index++)
            {
                if (((String)AccountOTHERFragment.friendRequests.get(index)).equalsIgnoreCase(ownId))
                {
                    fragment.requestButton.setVisibility(View.INVISIBLE);
                    fragment.messageStatus.setVisibility(View.VISIBLE);
                    labelSet = true;
                    fragment.messageStatus.setText("Waiting Request");
                }
            }
            for (index = 0; index < fragment.friendNames.size(); index++)
            {
                if (fragment.friendNames.get(index).equalsIgnoreCase(ownId))
                {
                    fragment.requestButton.setVisibility(View.INVISIBLE);
                    fragment.messageStatus.setVisibility(View.VISIBLE);
                    labelSet = true;
                    fragment.messageStatus.setText((new StringBuilder("See ")).append(fragment.prefs.getString("otherIDKey", "")).append("'s Posts").toString());
                }
            }
            if (!labelSet)
            {
                fragment.requestButton.setVisibility(View.VISIBLE);
                fragment.messageStatus.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            fragment.requestButton.setVisibility(View.INVISIBLE);
            fragment.messageStatus.setVisibility(View.VISIBLE);
            fragment.messageStatus.setText("Your Account");
        }
    }

    /**
     * Posts the viewed user's ID as userid in a UTF-8 form, with 30000 ms connect and read
     * timeouts. Any encoding, protocol or I/O failure is printed and returns null, and
     * onPostExecute then skips all parsing.
     */
    private String postForDetails(String url)
    {
        String response = null;
        try
        {
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            DefaultHttpClient client = new DefaultHttpClient(params);
            List<BasicNameValuePair> pairs = new LinkedList<>();
            pairs.add(new BasicNameValuePair("userid", fragment.prefs.getString("otherIDKey", "")));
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
     * Expects a JSON object whose "msg" and "time" strings hold backtick-separated lists. For
     * example, {"msg":"hi`bye","time":"10:00`10:05"} gives posts [hi, bye] and times [10:00,
     * 10:05], which MessagesAdapter receives side by side.
     */
    final void showPosts(String json)
    {
        String times = null;
        String messages = null;
        try
        {
            JSONObject object = new JSONObject(json);
            messages = object.getString("msg");
            times = object.getString("time");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            fragment.posts = new ArrayList<>();
            fragment.postTimes = new ArrayList<>();
        }
        if (messages != null)
        {
            // String.split drops trailing empty strings, so "a`b`" yields two entries, but an
            // empty "msg" yields one empty entry.
            String[] parts = messages.split("`");
            fragment.posts = new ArrayList<>(Arrays.asList(parts));
        }
        if (times != null)
        {
            String[] parts = times.split("`");
            fragment.postTimes = new ArrayList<>(Arrays.asList(parts));
        }
        // A new adapter is created and set on every call rather than the old one being updated.
        fragment.messageStore = new MessagesAdapter(fragment, fragment.posts, fragment.postTimes);
        fragment.messageList.setAdapter(fragment.messageStore);
    }

    protected String doInBackground(String ... args)
    {
        return postForDetails("http://" + ServerConfig.HOST + "/chatall/getUserDetailsServlet");
    }

    protected void onPostExecute(String result)
    {
        fragment.loadingDialog.dismiss();
        if (result != null)
        {
            // Details and posts are parsed in separate try blocks, so a bad or missing "details"
            // part, which is ignored silently, does not stop the posts from loading.
            try
            {
                JSONObject object = new JSONObject(result);
                parseDetails(object.getString("details"));
            }
            catch (Exception ex) {}
            try
            {
                JSONObject object = new JSONObject(result);
                String posts = object.getString("posts");
                // The raw posts string is saved offline before it is displayed.
                fragment.photoStore.savePostsOffline(fragment.prefs.getString("otherIDKey", ""), posts);
                showPosts(posts);
            }
            catch (Exception e)
            {
                // Reached when the reply has no "posts" string or is not valid JSON. The existing
                // lists are cleared in place and the current adapter is refreshed, which requires
                // posts, postTimes and messageStore to be set already.
                fragment.posts.clear();
                fragment.postTimes.clear();
                fragment.messageStore.notifyDataSetChanged();
            }
            // Runs for every non-null result, after both parts are handled, so the label reflects
            // the friend and request lists just loaded.
            updateRelationshipLabel();
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        fragment.loadingDialog.show();
    }

    /**
     * Any exception from setFriendList is caught. In that case, if the viewed account is the
     * user's own, the request button is hidden and the label reads "Your Account".
     */
    public void refreshFriends(String friends)
    {
        try
        {
            setFriendList(friends);
        }
        catch (Exception e)
        {
            if (fragment.prefs.getString("userIDKey", "").equalsIgnoreCase(fragment.prefs.getString("otherIDKey", "")))
            {
                fragment.requestButton.setVisibility(View.INVISIBLE);
                fragment.messageStatus.setVisibility(View.VISIBLE);
                fragment.messageStatus.setText("Your Account");
            }
        }
    }

    /**
     * Friend names are dash-separated, so "ann-bob" gives [ann, bob] and a new FriendsAdapter is
     * set on the friends list. A null or empty string gives an empty friendNames and leaves the
     * list's adapter as it was.
     */
    public void setFriendList(String friends)
    {
        if (friends != null && !friends.equals(""))
        {
            String[] names = friends.split("-");
            fragment.friendNames = new ArrayList<>(Arrays.asList(names));
            fragment.friendStore = new FriendsAdapter(fragment, fragment.friendNames);
            fragment.friendsList.setAdapter(fragment.friendStore);
            return;
        }
        else
        {
            fragment.friendNames = new ArrayList<>();
            return;
        }
    }

    /**
     * Reads STATUS, FRIEND and FRIENDREQ in that order. A missing key throws JSONException, which
     * skips the remaining steps and is swallowed by onPostExecute. Status is shown before it is
     * saved, and friends are applied before they are saved offline.
     */
    private void parseDetails(String json) throws JSONException {
        JSONObject details = new JSONObject(json);
        String status = details.getString("STATUS");
        fragment.statusText.setText(status);
        fragment.photoStore.saveStatusOffline(fragment.prefs.getString("otherIDKey", ""), status);
        String friends = details.getString("FRIEND");
        refreshFriends(friends);
        fragment.photoStore.saveFriendsOffline(fragment.prefs.getString("otherIDKey", ""), friends);
        parseFriendRequests(details.getString("FRIENDREQ"));
    }

    /**
     * Only a string containing "-" is split, so a single request without a dash, such as "ann",
     * gives an empty list, the same as no requests. The result replaces the static list shared
     * through AccountOTHERFragment.
     */
    private void parseFriendRequests(String requests){
        if (requests.contains("-")){
            String[] names = requests.split("-");
            AccountOTHERFragment.friendRequests = new ArrayList<>(Arrays.asList(names));
        } else {
            AccountOTHERFragment.friendRequests = new ArrayList<>();
        }
    }
}
