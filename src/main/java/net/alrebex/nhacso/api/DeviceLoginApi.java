/*
 * Registers the device with its device id and registration id, with type fixed to android.
 * Delivers the data of the parsed ResultResponse, or null on failure.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.ResultResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceLoginApi extends ApiService {

    public void loginWithDevice(String deviceId, String registrationId) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("device_id", deviceId);
        data.put("registration_id", registrationId);
        // The platform tag is fixed here; callers supply only the two ids.
        data.put("type", "android");
        post(deviceLoginUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                ResultResponse resultResponse = new Gson().fromJson(response.toString(), ResultResponse.class);
                sendResult(resultResponse.getData());
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
