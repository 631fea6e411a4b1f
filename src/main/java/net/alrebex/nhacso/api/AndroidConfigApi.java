/*
 * Android config request. It posts an empty JSON object to the androidConfig endpoint.
 * parseResponse maps the reply to HomeResponse with Gson, and sends null on a null reply or any
 * parse error.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.HomeResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidConfigApi extends ApiService {

    public void fetchAndroidConfig() throws JSONException {
        JSONObject data = new JSONObject();
        post(androidConfigUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                HomeResponse homeResponse = new Gson().fromJson(response.toString(), HomeResponse.class);
                sendResult(homeResponse);
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
