/*
 * Shares the album's share link as text when the device is online. Otherwise it shows a "please
 * connect" toast.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppUtils2;

class DownloadClickListener2 implements View.OnClickListener {

	final AlbumDetailFragment owner;

	DownloadClickListener2(AlbumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils2.isNetworkConnected(owner.getActivity())) {
			// Does nothing until the album detail has loaded and it carries a share link.
			if (owner.detail != null
					&& owner.detail.getInfoAlbum().getLinkShare() != null) {
				AppUtils2.shareText(owner.getActivity(),
						owner.detail.getInfoAlbum().getLinkShare());
			}
		} else {
			// getString fails when the fragment is not attached, so the toast is wrapped to ignore
			// that.
			try {
				Toast.makeText(
						owner.getActivity(),
						owner.getString(R.string.please_connect_internet),
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {

			}
		}
	}
}
