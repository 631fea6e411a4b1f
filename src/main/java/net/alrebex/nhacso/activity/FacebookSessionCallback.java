/*
 * Reacts to Facebook session state changes for the login screen. An opened session moves on to
 * fetching the user's profile through requestUserInfo, and any other state shows the generic
 * failure toast.
 */
package net.alrebex.nhacso.activity;

import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionState;

import net.alrebex.nhacso.R;

class FacebookSessionCallback implements Session.StatusCallback
{
	final LoginActivityNew activity;
	FacebookSessionCallback(LoginActivityNew activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void call(Session session, SessionState state, Exception exception)
	{
		if (session.isOpened())
		{
			activity.requestUserInfo(session);
		}
		else
		{
			// Errors from building or showing the toast are swallowed, so the callback never
			// throws from here.
			try { Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_SHORT).show(); } catch (Exception e) {}
		}
	}
}
