/*
 * Turns a Facebook Graph user result into an account registration. It reads id, first and last
 * name, email and gender from the user's JSON. It writes the large-picture avatar URL into the
 * static LoginActivityNew.avatarUrl, stores a greeting on the activity, calls
 * userAccountApi.registerUser and then sets a LoginResultHandler on that API. A missing email
 * stops registration and finishes the activity two seconds later. A null user only shows a failure
 * toast.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import net.alrebex.nhacso.R;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookUserCallback implements Request.GraphUserCallback
{
	final LoginActivityNew activity;
	FacebookUserCallback(LoginActivityNew activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCompleted(GraphUser user, Response response)
	{
		String fbId = "", firstName = "", lastName = "", email = "", gender = "";
		// Reset on every call so an earlier id is never appended twice; if the id can't be read it
		// stays the bare prefix.
		LoginActivityNew.avatarUrl = "https://graph.facebook.com/";
		if (user != null)
		{			
			JSONObject obj = user.getInnerJSONObject();
			try { fbId = obj.getString("id"); LoginActivityNew.avatarUrl = LoginActivityNew.avatarUrl + fbId + "/picture?type=large"; } 
			catch (JSONException e) { e.printStackTrace(); }
			catch (Exception e) {}
			try { firstName = obj.getString("first_name"); } 
			catch (JSONException e) { e.printStackTrace(); }
			catch (Exception e) {}
			try { lastName = obj.getString("last_name"); } 
			catch (JSONException e) { e.printStackTrace(); }
			catch (Exception e) {}
			// Only email aborts when absent: a toast is shown and the method returns before any
			// registration call.
			try { email = obj.getString("email"); } 
			catch (JSONException e) 
			{ 
				try { Toast.makeText(activity.getApplicationContext(), 
						MainActivity.currentActivity.getString(R.string.check_email), Toast.LENGTH_SHORT).show(); } catch (Exception ex) {}
				Handler mHandler = new Handler();
				mHandler.postDelayed(new FinishActivityRunnable(this), 2000);
				return;
			}
			catch (Exception e) {}
			// For example "female" becomes "0" and "male" or any other value becomes "1"; a
			// missing field leaves it empty.
			try { gender = obj.getString("gender"); if (gender.equals("female")) gender = "0"; else gender = "1"; } 
			catch (JSONException e) { e.printStackTrace(); }
			catch (Exception e) {}
			activity.welcomeMessage = activity.getString(R.string.login_hi) + " " + firstName + " " + lastName;			
			try
			{
				activity.userAccountApi.registerUser(fbId, email, firstName, lastName, gender, null);
				activity.userAccountApi.handler = new LoginResultHandler(this);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				activity.hideProgress();
			}
			catch (Exception e) { activity.hideProgress(); }
			
		}
		else { try { Toast.makeText(activity, activity.getString(R.string.fail), Toast.LENGTH_SHORT).show(); } catch (Exception e) {} }
	}
}
