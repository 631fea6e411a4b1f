/*
 * When a related video in the list is tapped, broadcasts its URL under the action VIDEO_URL, then
 * loads that video's detail into the owning fragment and records its id.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class VideoItemClickListener implements AdapterView.OnItemClickListener {
	
	private final VideoDetailFragment owner;
	
	VideoItemClickListener(VideoDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent broadcast = new Intent("VIDEO_URL");
		// The tapped position is used directly as an index into the same-category list.
		broadcast.putExtra("url", owner.videoDetail.getVideoSameCategory().get(position).getVideoUrl());
		owner.getActivity().sendBroadcast(broadcast);
		owner.loadVideo(owner.videoDetail.getVideoSameCategory().get(position).getId());
		owner.videoId = owner.videoDetail.getVideoSameCategory().get(position).getId();
	}

}
