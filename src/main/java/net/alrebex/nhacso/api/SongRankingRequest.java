/*
 * Volley JSON POST for the song ranking chart that attaches clientid, timestamp and signature
 * headers and labels its body as application/json.
 */
package net.alrebex.nhacso.api;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import net.alrebex.nhacso.util.RequestSigner;

import org.json.JSONObject;

class SongRankingRequest extends JsonObjectRequest {
    final RankingLoader owner;

    SongRankingRequest(RankingLoader owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Builds a new header map each time Volley asks for headers, so timestamp and signature come
     * from RequestSigner when the request is sent, not when it is built.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("clientid", "YOUR_CLIENT_ID");

        params.put("timestamp", RequestSigner.getTimestamp());
        params.put("signature", RequestSigner.getSignature());

        return params;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

}
