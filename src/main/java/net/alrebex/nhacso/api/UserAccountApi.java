/*
 * Runs the account requests: password login, exchange of the returned code, user lookup by token
 * or id, registration and profile update. Each builds a JSON body and queues it as a signed POST.
 * The response methods parse replies with Gson. They either start the next request or post one
 * Message to handler whose obj is the result, or null on failure. handler must be set before
 * replies arrive. message and progressBar are instance state shared by all calls, so overlapping
 * flows on one instance overwrite each other.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.AccessToken;
import net.alrebex.nhacso.model.CodeResponse;
import net.alrebex.nhacso.model.VoucherResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountApi extends ApiEndpoints {


    public static Activity currentActivity = null;
    /**
     * Written by the response methods and by the Login, Token, Exchange, Register and Update error
     * listeners. Each replaces it with Message.obtain() before sending, because a queued Message
     * cannot be sent again.
     */
    Message message = Message.obtain();
    public Handler handler;

    /**
     * id goes into the body as a JSON string. A null id drops the user_id key, since
     * JSONObject.put with null removes the mapping.
     */
    public void loadUser(String id) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("user_id", id);
        UserIdRequest request = new UserIdRequest(this, Request.Method.POST, userDetailUrl(), body, new UserIdSuccessListener(this), new UserIdErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Holds the last code taken by onAuthCodeResponse, not a token from onAccessTokenResponse.
     */
    private String accessToken;

    /**
     * Posts the token to checkLoginUrl(). The reply goes to TokenSuccessListener, and failures go
     * to TokenErrorListener, which posts obj null.
     */
    public void loadUserByToken(String accessToken, ProgressBar progressBar) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("access_token", accessToken);
        TokenRequest request = new TokenRequest(this, Request.Method.POST, checkLoginUrl(), body, new TokenSuccessListener(this), new TokenErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Wraps loginWithPassword. If building the body throws, the exception is only printed and
     * handler receives no message.
     */
    public void login(String username, String password, ProgressBar progressBar) {
        try {
            loginWithPassword(username, password, progressBar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by registerUser, loginWithPassword and updateUserProfile, and passed to loadUserByToken
     * by the token callbacks. A later call replaces it.
     */
    private ProgressBar progressBar;

    /**
     * Sends the client credentials with the profile fields to facebookUrlValue(). Any null field
     * is left out of the body, because JSONObject.put with null removes the key.
     */
    public void registerUser(String id, String email, String first_name, String last_name, String gender, ProgressBar progresBar) throws JSONException {
        this.progressBar = progresBar;
        JSONObject body = new JSONObject();
        body.put("client_id", "YOUR_CLIENT_ID");
        body.put("client_secret", "YOUR_CLIENT_SECRET");
        body.put("id", id);
        body.put("email", email);
        body.put("first_name", first_name);
        body.put("last_name", last_name);
        body.put("gender", gender);
        RegisterRequest request = new RegisterRequest(this, Request.Method.POST, facebookUrlValue(), body, new RegisterSuccessListener(this), new RegisterErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }

    // Exchanges the returned authorization code for an access token
    public void onAuthCodeResponse(JSONObject response) {
        try {
            if (response != null) {
                Gson gson = new Gson();
                CodeResponse codeResponse = gson.fromJson(response.toString(), CodeResponse.class);
                // Only a non-null code continues. For example, if getCode() returns "abc",
                // accessToken becomes "abc" and exchangeAuthCode posts code "abc" with grant_type
                // authorization_code.
                if (codeResponse != null && codeResponse.getCode() != null && !codeResponse.getCode().equalsIgnoreCase(null)) {
                    accessToken = codeResponse.getCode();
                    exchangeAuthCode(accessToken);
                } else {
                    // A missing code, a null reply or any exception, including a JSONException
                    // from exchangeAuthCode, ends the flow with obj null.
                    message = Message.obtain();
                    message.obj = null;
                    handler.sendMessage(message);
                }
            } else {
                message = Message.obtain();
                message.obj = null;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }


    /**
     * Posts the code with the client credentials to tokenUrlValue(). ExchangeErrorListener reports
     * a failed request as obj null.
     */
    public void exchangeAuthCode(String authCode) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("client_id", "YOUR_CLIENT_ID");
        body.put("client_secret", "YOUR_CLIENT_SECRET");
        body.put("redirect_uri", "");
        body.put("code", authCode);
        body.put("grant_type", "authorization_code");
        body.put("state", "");
        ExchangeRequest request = new ExchangeRequest(this, Request.Method.POST, tokenUrlValue(), body, new ExchangeSuccessListener(this), new ExchangeErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * The first step of the password flow. It stores the progress bar, then posts the credentials
     * with scope user_info to authorizeUrlValue(), with AuthCodeSuccessListener taking the reply.
     */
    public void loginWithPassword(String email, String password, ProgressBar progresBar) throws JSONException {
        this.progressBar = progresBar;
        JSONObject body = new JSONObject();
        body.put("client_id", "YOUR_CLIENT_ID");
        body.put("username", email);
        body.put("password", password);
        body.put("scope", "user_info");
        body.put("redirect_uri", "");
        body.put("state", "");
        LoginRequest request = new LoginRequest(this, Request.Method.POST, authorizeUrlValue(), body, new AuthCodeSuccessListener(this), new LoginErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Builds the same body as registerUser but posts it to googleUrlValue(), with
     * UpdateSuccessListener and UpdateErrorListener.
     */
    public void updateUserProfile(String id, String email, String first_name, String last_name, String gender, ProgressBar progresBar) throws JSONException {
        this.progressBar = progresBar;
        JSONObject body = new JSONObject();
        body.put("client_id", "YOUR_CLIENT_ID");
        body.put("client_secret", "YOUR_CLIENT_SECRET");
        body.put("id", id);
        body.put("email", email);
        body.put("first_name", first_name);
        body.put("last_name", last_name);
        body.put("gender", gender);
        UpdateRequest request = new UpdateRequest(this, Request.Method.POST, googleUrlValue(), body, new UpdateSuccessListener(this), new UpdateErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Calls loadUserByToken with the stored progressBar only when the parsed AccessToken has a
     * non-null token. A null reply, a missing token or any exception posts obj null.
     */
    public void onAccessTokenResponse(JSONObject response) {
        if (response != null) {
            try {
                Gson gson = new Gson();
                AccessToken accessTokenResponse = gson.fromJson(response.toString(), AccessToken.class);
                if (accessTokenResponse != null && accessTokenResponse.getAccessToken() != null && !accessTokenResponse.getAccessToken().equalsIgnoreCase(null)) {
                    loadUserByToken(accessTokenResponse.getAccessToken(), progressBar);
                } else {
                    message = Message.obtain();
                    message.obj = null;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                message = Message.obtain();
                message.obj = null;
                handler.sendMessage(message);
            }
        } else {
            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }

    /**
     * Sends only getData() of the parsed VoucherResponse. A null reply or any exception sends obj
     * null instead.
     */
    public void onUserResponse(JSONObject response) {
        try {
            if (response != null) {
                Gson gson = new Gson();
                VoucherResponse userResponse = gson.fromJson(response.toString(), VoucherResponse.class);
                message = Message.obtain();
                message.obj = userResponse.getData();
                handler.sendMessage(message);
            } else {
                message = Message.obtain();
                message.obj = null;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }


    /**
     * Has no explicit null check, but a null response throws in toString and the catch posts obj
     * null, so the outcome matches onAccessTokenResponse.
     */
    public void onProfileResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            AccessToken accessTokenResponse = gson.fromJson(response.toString(), AccessToken.class);
            if (accessTokenResponse != null && accessTokenResponse.getAccessToken() != null && !accessTokenResponse.getAccessToken().equalsIgnoreCase(null)) {
                loadUserByToken(accessTokenResponse.getAccessToken(), progressBar);
            } else {
                message = Message.obtain();
                message.obj = null;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }
}
