/*
 * Completes the Facebook login path. The backend's user record arrives in msg.obj, becomes
 * AppState.settings and is saved to preferences; the activity, reached through the owning
 * FacebookUserCallback, then shows its welcome message and closes. A null obj means the login was
 * refused, so progress is hidden and the login-failure message is shown.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

class LoginResultHandler extends Handler
{
	final FacebookUserCallback owner;
	LoginResultHandler(FacebookUserCallback owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			if (msg.obj != null)
			{
				AppState.settings = (Voucher) msg.obj;
				// A failed save hides progress and shows a failure toast, but the code still goes
				// on to the welcome toast and finishes the activity.
				try { owner.activity.preferences.saveUser(AppUtils.userToJson(AppState.settings)); } 
				catch (Exception e) { owner.activity.hideProgress(); try { Toast.makeText(owner.activity, owner.activity.getString(R.string.fail), Toast.LENGTH_SHORT).show(); } catch (Exception ex) {} }
				LoginActivityNew.signingIn = true;
				try { Toast.makeText(owner.activity, owner.activity.welcomeMessage, Toast.LENGTH_SHORT).show(); } catch (Exception e) {}
				owner.activity.hideProgress();
				owner.activity.finish();
			}
			else
			{
				owner.activity.hideProgress();
				try { Toast.makeText(owner.activity, owner.activity.getString(R.string.loginfail), Toast.LENGTH_SHORT).show(); } catch (Exception e) {}
			}
		}
		catch (Exception e) { owner.activity.hideProgress(); try { Toast.makeText(owner.activity, owner.activity.getString(R.string.fail), Toast.LENGTH_SHORT).show(); } catch (Exception ex) {} }
	}
}
