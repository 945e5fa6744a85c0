/*
 * Submits a new account to the server's LoginServlet. onPreExecute shows the registration's upload
 * dialog, and doInBackground posts the ID, password, names, email, sex, country and image as a
 * UTF-8 form. onPostExecute dismisses the upload dialog and reads the trimmed reply: "0" means the
 * ID is taken, "1" means success, and anything else, or null, means failure. On success it shows a
 * progress dialog, and RegistrationFinisher runs two seconds later to leave the screen.
 */
package com.jalnelia.fragments;

import com.jalnelia.chat.ServerConfig;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;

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

class RegisterTask extends AsyncTask<String, String, String>
{
    /**
     * Form values are captured at construction and read later on the background thread by
     * postRegistration.
     */
    String country;
    String email;
    String firstName;
    /**
     * The registration screen supplies the dialogs and toasts used before and after the post, and
     * RegistrationFinisher reaches it through this field.
     */
    final CommonOnlineRegistration registration;
    String lastName;
    String sex;
    String image;
    String password;
    String userId;

    public RegisterTask(CommonOnlineRegistration registration, String userId, String password, String firstName, String lastName, String email, String sex, String country, String image)
    {
        super();

        this.registration = registration;
        this.userId = userId;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.sex = sex;
        this.country = country;
        this.image = image;

    }

    /**
     * Returns the response body, or null after printing the stack trace when encoding, protocol or
     * I/O fails, including a timeout after 30000 ms for connecting or reading.
     */
    private String postRegistration(String url)
    {
        String response = null;
        try
        {
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            DefaultHttpClient client = new DefaultHttpClient(params);
            List<BasicNameValuePair> pairs = new LinkedList<>();
            pairs.add(new BasicNameValuePair("userid", userId));
            pairs.add(new BasicNameValuePair("password", password));
            pairs.add(new BasicNameValuePair("firstname", firstName));
            pairs.add(new BasicNameValuePair("lastname", lastName));
            pairs.add(new BasicNameValuePair("email", email));
            pairs.add(new BasicNameValuePair("sex", sex));
            pairs.add(new BasicNameValuePair("country", country));
            // The image value is whatever string the caller passed, such as the registration's
            // encoded photo.
            pairs.add(new BasicNameValuePair("image", image));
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

    protected String doInBackground(String ... args)
    {
        return postRegistration("http://" + ServerConfig.HOST + "/chatall/LoginServlet");
    }

    protected void onPostExecute(String result)
    {
        registration.uploadDialog.dismiss();
        // Null comes from any exception caught in postRegistration, timeouts among them, and every
        // such case shows the timeout toast.
        if (result != null)
        {
            if (result.trim().equalsIgnoreCase("0"))
            {
                registration.showToast("UserID already exists, Please try with new one.");
                return;
            }
            else if (result.trim().equalsIgnoreCase("1"))
            {
                // This progress dialog is stored on the registration because RegistrationFinisher
                // dismisses it after the 2000 ms delay.
                registration.progressDialog = ProgressDialog.show(registration, null, "Registration Successful", true);
                registration.progressDialog.show();
                // A Handler created here binds to the looper of the thread running onPostExecute,
                // which is the UI thread, so the finisher also runs there.
                new Handler().postDelayed(new RegistrationFinisher(this), 2000L);
                return;
            }
            else
            {
                registration.showToast("Registration failed. Please try again");
                return;
            }
        }
        else
        {
            registration.showToast("Registration Timeout.");
            return;
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        registration.uploadDialog.setMessage("Authenticate the Registration");
        registration.uploadDialog.show();
    }

}
