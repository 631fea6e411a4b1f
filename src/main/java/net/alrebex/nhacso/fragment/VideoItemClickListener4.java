/*
 * When a network connection is reported, opens the video panel for the tapped row of the video
 * ranking, using that video's URL and id. Without a connection it shows a short toast.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

class VideoItemClickListener4 implements
    AdapterView.OnItemClickListener {
  final VideoRankingFragment fragment;

  VideoItemClickListener4(VideoRankingFragment fragment) {
    this.fragment = fragment;
  }

  public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
    if (AppUtils2.isNetworkConnected(fragment.activity)==true) {
      // The position indexes AppState.videos, which VideoLoadHandler fills in the same order the
      // adapter shows.
      String videoURL = AppState.videos.get(position).getVideoUrl();
      MainActivity.showVideoPanel(videoURL,AppState.videos.get(position).getId());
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
