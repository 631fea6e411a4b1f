/*
 * Forwards each successful collection reply to CollectionApi.parseCollection, which parses it and
 * posts the result.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class CollectionResponseListener implements Response.Listener<JSONObject>
{

  final CollectionApi owner;

  CollectionResponseListener(CollectionApi owner)
  {
    this.owner = owner;
  }

  @Override
  public void onResponse(JSONObject response) {
    owner.parseCollection(response);
  }
}
