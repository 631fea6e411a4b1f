/*
 * A JsonObjectRequest used by SearchApi. It sends its body as application/json and adds clientid,
 * timestamp and signature headers to every call, taking the last two from RequestSigner.
 */
package net.alrebex.nhacso.api;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import net.alrebex.nhacso.util.RequestSigner;

import org.json.JSONObject;

class SearchRequest extends JsonObjectRequest {

	final SearchApi owner;

    SearchRequest(SearchApi owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner=owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so every time headers are requested the timestamp and
        // signature are computed afresh.
        Map<String, String> headers = new HashMap<String, String>();
		headers.put("clientid", "YOUR_CLIENT_ID");
		String timestamp = RequestSigner.getTimestamp();
		headers.put("timestamp", timestamp);
		headers.put("signature", RequestSigner.getSignature());
        return headers;
    }

	@Override
	public String getBodyContentType() {
		// Replaces Volley's JSON default, which includes a charset parameter, so the header is
		// exactly application/json.
		return "application/json";
	}
}
