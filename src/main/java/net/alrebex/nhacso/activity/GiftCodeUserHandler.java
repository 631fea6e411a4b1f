/*
 * Takes a refreshed user record from msg.obj and makes it the app-wide AppState.settings. It then
 * saves the record as JSON and redraws the user info through loadUserInfo; a failed save is
 * ignored and the redraw still runs.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

class GiftCodeUserHandler extends Handler
{
	final GiftCodeActivity activity;
	GiftCodeUserHandler(GiftCodeActivity activity)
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
				AppState.settings = (Voucher) msg.obj;
				try { activity.session.saveUser(AppUtils.userToJson(AppState.settings)); } catch (Exception e) {}
				activity.loadUserInfo();
			}
		}
		catch (Exception e) {}
	}
}
