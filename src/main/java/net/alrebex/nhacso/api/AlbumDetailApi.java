/*
 * Album detail request. It posts the album id under album_id to the albumDetail endpoint.
 * parseResponse maps the JSON reply to AlbumDetailResponse with Gson, and sends null instead when
 * the reply is null or the mapping throws.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.AlbumDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumDetailApi extends ApiService {

    public void fetchAlbumDetail(String albumId) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("album_id", albumId);
        post(albumDetailUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                AlbumDetailResponse albumDetailResponse = new Gson().fromJson(response.toString(), AlbumDetailResponse.class);
                sendResult(albumDetailResponse);
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
