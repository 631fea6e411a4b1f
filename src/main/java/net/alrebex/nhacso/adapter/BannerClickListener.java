/*
 * Handles a tap on one banner page. With a network connection it reads the banner at the stored
 * position and acts on its object type: it opens a playlist or album screen on the back stack,
 * shows the video panel, or builds a one-track playlist for the shared music service and starts
 * the player. Without a connection it only shows a short toast. Exceptions in either branch are
 * caught and ignored.
 */
package net.alrebex.nhacso.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.fragment.AlbumDetailFragment;
import net.alrebex.nhacso.fragment.PlaylistFragment;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppUtils2;

class BannerClickListener implements View.OnClickListener{
		
		final BannerSlideAdapter adapter;
		/**
		 * Index into the adapter's banners list, fixed when the listener is built; the banner is
		 * looked up at that index only when the tap happens.
		 */
		private final int position;
		
		BannerClickListener(BannerSlideAdapter adapter, int position){
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if(AppUtils2.isNetworkConnected(adapter.activity)){
				try{

					// The object types are tested with separate ifs, not else-if, and a type that
					// matches none of the four strings does nothing.
					if(adapter.banners.get(position).getObjectType().equals("playlist")){
							MainActivity.showFragmentWithBackStack(PlaylistFragment.newInstance(adapter.banners.get(position).getId()));
						}
						if(adapter.banners.get(position).getObjectType().equals("album")){
							MainActivity.showFragmentWithBackStack(AlbumDetailFragment.newInstance(adapter.banners.get(position).getId()));
						}
						if(adapter.banners.get(position).getObjectType().equals("video")){
							MainActivity.showVideoPanel(adapter.banners.get(position).getVideoUrl(),adapter.banners.get(position).getId());
						}
						if(adapter.banners.get(position).getObjectType().equals("song")){
							// The song case copies the banner's fields into a new Track, so the
							// music service receives a playlist holding only this song, which is
							// why the current index is set to 0.
							ArrayList<Track> tracks = new ArrayList<Track>();
							Track track = new Track();
							track.setId(adapter.banners.get(position).getId());
							track.setImageCover(adapter.banners.get(position).getImageCover());
							track.setMp3Url(adapter.banners.get(position).getMp3Url());
							track.setName(adapter.banners.get(position).getName());
							new ArrayList<>();
							track.setSingers(adapter.banners.get(position).getSingers());
							tracks.add(track);
							MainActivity.musicService.setPlaylist(tracks);
							MainActivity.musicService.setCurrentIndex(0);
							Intent intent = new Intent(adapter.activity, PlayerActivity.class);
							adapter.activity.startActivity(intent);
						}
					}
					catch(Exception e){
						
					}
			}else{
				try {
					Toast.makeText(adapter.activity,adapter.activity.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
				}
			}
		}
		
	}
