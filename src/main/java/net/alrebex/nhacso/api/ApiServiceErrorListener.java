/*
 * Volley error callback that reports a failed request to its ApiService as a null response, so
 * parseResponse sends a null result.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ApiServiceErrorListener implements Response.ErrorListener {

    final ApiService owner;

    ApiServiceErrorListener(ApiService owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.parseResponse(null);
    }
}
