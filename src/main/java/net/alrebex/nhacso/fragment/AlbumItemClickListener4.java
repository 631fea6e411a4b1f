/*
 * Opens the album detail screen for the tapped row of the ranking album list, but only when a
 * network connection is reported. Without a connection it shows a short toast asking the user to
 * connect.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

class AlbumItemClickListener4 implements
    AdapterView.OnItemClickListener {
  final RankingAlbumFragment fragment;

  AlbumItemClickListener4(RankingAlbumFragment fragment) {
    this.fragment = fragment;
  }

  public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
    if (AppUtils2.isNetworkConnected(fragment.activity)==true) {
      // The position indexes AppState.artists, the shared list that AlbumLoadHandler appends each
      // loaded page to, so list rows and entries line up.
      MainActivity.showFragmentWithBackStack(AlbumDetailFragment.newInstance(AppState.artists.get(position).getId()));
    }
    else {
      // Any exception from building or showing the toast is swallowed, so the tap then does
      // nothing.
      try {
        Toast.makeText(fragment.activity, fragment.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
      }
      catch(Exception e) {
      }
    }
  }
}
