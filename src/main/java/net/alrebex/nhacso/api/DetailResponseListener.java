/*
 * Forwards each successful detail reply to DetailApi.parseDetail, which parses it and notifies the
 * handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class DetailResponseListener implements Response.Listener<JSONObject> {
  final DetailApi owner;

  DetailResponseListener(DetailApi owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(JSONObject response) {
    owner.parseDetail(response);
  }
}
