/*
 * JSON request for HotSongsFetcher that adds client id, timestamp and signature headers to each
 * call and declares the body as plain JSON.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import net.alrebex.nhacso.util.RequestSigner;

import org.json.JSONObject;

class HotSongsRequest extends JsonObjectRequest {

    final HotSongsFetcher owner;

    HotSongsRequest(HotSongsFetcher owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("clientid", "YOUR_CLIENT_ID");
        // Timestamp and signature are read from RequestSigner each time getHeaders runs, not
        // stored on the request.
        headers.put("timestamp", RequestSigner.getTimestamp());
        headers.put("signature", RequestSigner.getSignature());
        return headers;
    }

    @Override
    public String getBodyContentType()
    {
        // Replaces JsonObjectRequest's default content type, which carries a charset parameter,
        // with the bare type.
        return "application/json";
    }
}
