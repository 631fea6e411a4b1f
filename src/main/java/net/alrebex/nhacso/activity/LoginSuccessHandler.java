/*
 * Completes a login whose user record arrives in msg.obj. The record becomes AppState.settings and
 * is saved as JSON to preferences; the user is then greeted by name and the login activity closes.
 * A null obj shows the login-failure toast and keeps the screen open. Any other exception, such as
 * obj not being a Voucher, hides progress and shows the generic failure toast.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

class LoginSuccessHandler extends Handler
{
	final LoginActivityNew activity;
	LoginSuccessHandler(LoginActivityNew activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			if (msg.obj != null)
			{
				Voucher voucher = (Voucher) msg.obj;
				AppState.settings = voucher;
				try { activity.preferences.saveUser(AppUtils.userToJson(voucher)); } 
				catch (Exception e) { try { Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_SHORT).show(); } catch (Exception ex) {} }
				
				try { Toast.makeText(activity, activity.getString(R.string.login_hi) + " " + voucher.getName(), Toast.LENGTH_SHORT).show(); } catch (Exception e) {}
				// This path sets the static signingIn flag to false, whereas LoginResultHandler
				// sets it to true.
				LoginActivityNew.signingIn = false;
				activity.hideProgress();
				activity.finish();
			}
			else
			{
				activity.hideProgress();
				try { Toast.makeText(activity, activity.getString(R.string.loginfail), Toast.LENGTH_SHORT).show(); } catch (Exception e) {}
			}
		}
		catch (Exception ex) { activity.hideProgress(); try { Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_SHORT).show(); } catch (Exception e) {} }
	}
}
