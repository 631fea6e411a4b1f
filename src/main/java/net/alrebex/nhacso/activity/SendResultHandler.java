/*
 * Reports the outcome of a send request from VideoPlayerActivity as a toast. It reads a Boolean
 * success flag from msg.obj, and a null obj shows nothing.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SendResultHandler extends Handler
{
	final VideoPlayerActivity activity;
	SendResultHandler(VideoPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.obj == null) return;
		boolean result = (Boolean) msg.obj;
		try 
		{
			if (result) 
			{ 
				Toast.makeText(activity, "Gửi thành công", Toast.LENGTH_SHORT).show(); 
			} else Toast.makeText(activity, "Gửi thất bại", Toast.LENGTH_SHORT).show();
		} 
		catch (Exception e) {}
	}
}
