/*
 * Posts a user id and code to giftCodeUrl and delivers the reply's data field as a string, without
 * using Gson.
 */
package net.alrebex.nhacso.api;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationCodeApi extends ApiService {

    public void verifyCode(int userId, String code) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("user_id", userId);
        data.put("code", code);
        post(giftCodeUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                // getString throws when data is absent, and the catch then sends null; a number
                // value comes back in its string form.
                sendResult(response.getString("data"));
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
