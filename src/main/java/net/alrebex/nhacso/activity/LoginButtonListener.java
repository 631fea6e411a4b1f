/*
 * Forwards a click on the login button to LoginActivityNew.performLogin.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class LoginButtonListener implements View.OnClickListener
{
	final LoginActivityNew activity;
	LoginButtonListener(LoginActivityNew activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.performLogin();
	}
}
