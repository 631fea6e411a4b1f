/*
 * When run, finishes the login activity reached through the owning FacebookUserCallback.
 */
package net.alrebex.nhacso.activity;

class FinishActivityRunnable implements Runnable
{
	final FacebookUserCallback owner;
	FinishActivityRunnable(FacebookUserCallback owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.activity.finish();
	}
}
