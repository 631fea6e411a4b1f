/*
 * Handles a tap on a video slide. With a network connection it asks MainActivity to show the video
 * panel for the URL and id of the video at the stored position, ignoring any exception. Without a
 * connection it shows a short no-connection toast.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppUtils2;

class VideoSlideClickListener implements View.OnClickListener{
	
	final VideoSlideAdapter adapter;
	private final int position;
	
	VideoSlideClickListener(VideoSlideAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(AppUtils2.isNetworkConnected(adapter.activity)){
			try{
					MainActivity.showVideoPanel(adapter.videos.get(position).getVideoUrl(),adapter.videos.get(position).getId());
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
