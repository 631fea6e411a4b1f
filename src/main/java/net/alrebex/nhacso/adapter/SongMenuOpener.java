/*
 * Click handler that opens the cloud song popup menu at the clicked view, using the adapter's
 * activity as context. The song's URLs, name, id, artists, thumbnail, share link and list position
 * are captured at construction. They are passed unchanged to a SongMenuClickListener, which
 * receives the menu selections.
 */
package net.alrebex.nhacso.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import net.alrebex.nhacso.R;

class SongMenuOpener implements View.OnClickListener {
	final CloudSongAdapter owner;
	private final String mp3Url;
	private final String name;
	private final String id;
	private final String artistNames;
	private final String thumbnail;
	private final String linkShare;
	private final String mp3UrlPlatinum;
	private final String urlLossless;
	private final int position;

	SongMenuOpener(CloudSongAdapter owner, String mp3Url, String name, String id,
			String artistNames, String thumbnail, String linkShare, String mp3UrlPlatinum,
			String urlLossless, int position) {
		this.owner = owner;
		this.mp3Url = mp3Url;
		this.name = name;
		this.id = id;
		this.artistNames = artistNames;
		this.thumbnail = thumbnail;
		this.linkShare = linkShare;
		this.mp3UrlPlatinum = mp3UrlPlatinum;
		this.urlLossless = urlLossless;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		PopupMenu popup = new PopupMenu(owner.activity, view);
		popup.getMenuInflater().inflate(R.menu.mycloud_song, popup.getMenu());
		popup.setOnMenuItemClickListener(new SongMenuClickListener(this, mp3Url, name, id,
				artistNames, thumbnail, linkShare, mp3UrlPlatinum, urlLossless, position));
		popup.show();
	}
}
