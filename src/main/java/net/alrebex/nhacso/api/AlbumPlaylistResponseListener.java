/*
 * Routes a successful reply to the album or playlist parser of its AlbumPlaylistApi, based on the
 * type that fetch stored.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class AlbumPlaylistResponseListener implements Response.Listener<JSONObject> {

  final AlbumPlaylistApi owner;

  AlbumPlaylistResponseListener(AlbumPlaylistApi owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(JSONObject response) {
    // Any other value, such as the initial empty string, drops the reply, and the handler gets no
    // Message.
    switch (owner.currentType) {
      case "album":
        owner.parseAlbum(response);
        break;
      case "playlist":
        owner.parsePlaylist(response);
        break;
    }
  }
}
