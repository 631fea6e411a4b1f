/*
 * Requests one artist's details by id and delivers the whole body to the handler, parsed by Gson
 * into ArtistDetailResponse. A failed request delivers null.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.ArtistDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistDetailApi extends ApiService {

    public void fetchArtistDetail(String artistId) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("artist_id", artistId);
        post(artistDetailUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                ArtistDetailResponse artistDetailResponse = new Gson().fromJson(response.toString(), ArtistDetailResponse.class);
                sendResult(artistDetailResponse);
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
