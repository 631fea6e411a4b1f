/*
 * Handles the server's reply to a gift-code redemption, which arrives as a numeric string in
 * msg.obj, and updates the screen through the owning GiftCodeClickListener's activity. Code 0
 * marks the stored user as platinum, saves the user and closes the screen. Codes 1, 2 and 3 each
 * show their own message, clear the code input and hide the progress view so the user can try
 * again. A null obj, or any code outside 0 to 3, leaves the screen as it is.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

class GiftCodeResultHandler extends Handler
{
	final GiftCodeClickListener owner;
	GiftCodeResultHandler(GiftCodeClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.obj != null)
		{
			String s = (String) msg.obj;
			int code = Integer.valueOf(s);
			if (code == 0)
			{
				try { Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.gifcode_success), Toast.LENGTH_SHORT).show(); } catch (Exception e) {} 
				// The platinum flag is set on the shared settings before saving, so it stays set
				// in memory even if the save below fails.
				AppState.settings.setPlatinum(true);
				try { owner.activity.session.saveUser(AppUtils.userToJson(AppState.settings)); } catch (Exception e) { try { Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show(); } catch (Exception ex) {} }
				owner.activity.resources.hide();
				owner.activity.finish();	
			}
			else if (code == 1)
			{
				try { Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.gifcode_used), Toast.LENGTH_SHORT).show(); } catch (Exception e) {}
				owner.activity.codeInput.setText("");
				owner.activity.resources.hide();
			}
			else if (code == 2)
			{
				try { Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.gifcode_not_exit), Toast.LENGTH_SHORT).show(); } catch (Exception e) {}
				owner.activity.codeInput.setText("");
				owner.activity.resources.hide();
			}
			else if (code == 3)
			{
				try { Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.gifcode_run_out), Toast.LENGTH_SHORT).show(); } catch (Exception e) {}
				owner.activity.codeInput.setText("");
				owner.activity.resources.hide();
			}
		}
	}
}
