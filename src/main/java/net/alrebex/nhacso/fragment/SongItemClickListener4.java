/*
 * When a network connection is reported, plays from the tapped row of the song ranking. It hands
 * the shared AppState.searchResults list to the music service as the playlist with the tapped
 * position as the current index, then opens PlayerActivity. Without a connection it shows a short
 * toast.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

class SongItemClickListener4 implements
    AdapterView.OnItemClickListener {
  final SongRankingFragment fragment;

  SongItemClickListener4(SongRankingFragment fragment) {
    this.fragment = fragment;
  }

  public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
    if (AppUtils2.isNetworkConnected(fragment.activity)==true) {
      // The new list is replaced at once, so the playlist is the shared AppState.searchResults
      // object itself.
      ArrayList<Track> songs = new ArrayList<>();
      songs = AppState.searchResults;
      // The position matches a row because SongLoadHandler2 fills AppState.searchResults in list
      // order.
      MainActivity.musicService.setCurrentIndex(position);
      MainActivity.musicService.setPlaylist(songs);
      Intent intent = new Intent(fragment.activity, PlayerActivity.class);
      fragment.activity.startActivity(intent);
    }
    else {
      // Toast failures are swallowed, so the tap then does nothing.
      try {
        Toast.makeText(fragment.activity, fragment.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
      }
      catch(Exception e) {
      }
    }
  }
}
