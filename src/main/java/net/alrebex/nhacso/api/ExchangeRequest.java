/*
 * Volley JSON request for UserAccountApi that sends a JSON body and adds client identification and
 * signing headers to each attempt. The success and error listeners passed to the constructor
 * receive the outcome, and the owner reference is kept next to them.
 */
package net.alrebex.nhacso.api;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import net.alrebex.nhacso.util.RequestSigner;

import org.json.JSONObject;

class ExchangeRequest extends JsonObjectRequest {

        final UserAccountApi owner;

        ExchangeRequest(UserAccountApi owner, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
        }

/**
 * Declares the body as plain application/json, without the charset suffix that JsonObjectRequest
 * would otherwise add.
 */
@Override public String getBodyContentType() {
        return "application/json";
        }

/**
 * Builds a new map on every call, so the timestamp and signature are taken again from
 * RequestSigner each time Volley asks for headers, including on retries.
 */
@Override public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("clientid", "YOUR_API_CLIENT_ID");
        headers.put("timestamp", RequestSigner.timestamp());
        headers.put("signature", RequestSigner.signature());
        return headers;
        }
        }
