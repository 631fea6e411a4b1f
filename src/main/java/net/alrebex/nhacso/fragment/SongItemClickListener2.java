/*
 * Plays a tapped liked song: the whole liked song list becomes the music service's playlist, the
 * tapped index starts playing, and PlayerActivity opens. No network check is made.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.utils.AppState;

class SongItemClickListener2 implements AdapterView.OnItemClickListener {
     final MyCloudLikeFragment fragment;

    SongItemClickListener2(MyCloudLikeFragment fragment) {
          super();
          this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The playlist is set before playSong, so index i refers to this list, the same one the
        // song adapter shows.
        MainActivity.musicService.setPlaylist(AppState.selectedPlaylist.getSong());
        MainActivity.musicService.playSong(i);
        Intent intent = new Intent(fragment.getActivity(), PlayerActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
