/*
 * On the splash screen, opens AppState.pagingState's store link with an ACTION_VIEW intent when
 * clicked. A link that is empty after trimming does nothing.
 */
package net.alrebex.nhacso.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.alrebex.nhacso.utils.AppState;

class OpenSecondaryLinkListener implements View.OnClickListener
{
	final SplashActivity activity;
	OpenSecondaryLinkListener(SplashActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (AppState.pagingState.getVersionStore().trim() != null && !AppState.pagingState.getVersionStore().trim().equals("") )
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.pagingState.getVersionStore()));
			activity.startActivity(intent);
		}
	}
}
