/*
 * Starts the Facebook login flow on click by handing off to LoginActivityNew.loginWithFacebook.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class FacebookLoginClickListener implements View.OnClickListener
{
	final LoginActivityNew activity;
	FacebookLoginClickListener(LoginActivityNew activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.loginWithFacebook();
	}
}
