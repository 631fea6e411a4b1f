/*
 * On click, checks that Google Play services are usable before connecting to Google for login. If
 * they are not, it shows the platform's error dialog for the returned status.
 */
package net.alrebex.nhacso.activity;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

class GooglePlayCheckListener implements View.OnClickListener
{
	final LoginActivityNew activity;
	GooglePlayCheckListener(LoginActivityNew activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Integer status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.getApplicationContext());
		if (status == ConnectionResult.SUCCESS)
		{
			activity.connectGoogle();
		}
		else
		{
			// getErrorDialog can return null when the status has no resolution dialog, and then
			// nothing is shown.
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status, activity, 0);
			if (errorDialog != null) errorDialog.show();
		}
	}
}
