/*
 * Closes the login screen on a cancel click. It first drops the Google connection through the
 * activity's static disconnectGoogle, then finishes the activity.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final LoginActivityNew activity;
	CancelClickListener(LoginActivityNew activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		LoginActivityNew.disconnectGoogle();
		activity.finish();
	}
}
