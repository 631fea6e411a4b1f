/*
 * Forwards each successful category reply to CategoryApi.parseCategory, which parses it and posts
 * the result to the handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class CategoryResponseListener implements Response.Listener<JSONObject> {

  final CategoryApi owner;

  CategoryResponseListener(CategoryApi owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(JSONObject response) {
    owner.parseCategory(response);
  }
}
