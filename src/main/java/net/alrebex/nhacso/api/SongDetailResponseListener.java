/*
 * Forwards each successful lyric reply to SongDetailApi.parseSong, which extracts the lyric and
 * notifies the handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class SongDetailResponseListener implements Response.Listener<JSONObject>
{

  final SongDetailApi owner;

  SongDetailResponseListener(SongDetailApi owner)
  {
    this.owner = owner;
  }

  @Override
  public void onResponse(JSONObject response) {
    owner.parseSong(response);
  }
}
