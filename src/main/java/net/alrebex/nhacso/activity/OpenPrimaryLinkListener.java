/*
 * On the splash screen, opens AppState.pagingState's version link with an ACTION_VIEW intent when
 * clicked. It does nothing when the trimmed link is empty.
 */
package net.alrebex.nhacso.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.alrebex.nhacso.utils.AppState;

class OpenPrimaryLinkListener implements View.OnClickListener
{
	final SplashActivity activity;
	OpenPrimaryLinkListener(SplashActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (AppState.pagingState.getVersionLink().trim() != null && !AppState.pagingState.getVersionLink().trim().equals(""))
		{
			// The trimmed link is the one parsed, so surrounding spaces never reach Uri.parse.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.pagingState.getVersionLink().trim()));
			activity.startActivity(intent);
		}
	}
}
