/*
 * Handles a tap on a featured slide. With a network connection it pushes a ClassifyVideoFragment,
 * built from the id and name of the item at the stored position, onto the back stack. Without one
 * it shows a short no-connection toast.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.fragment.ClassifyVideoFragment;
import net.alrebex.nhacso.utils.AppUtils2;

class FeaturedClickListener implements View.OnClickListener{
	
	final FeaturedSlideAdapter adapter;
	private final int position;
	
	FeaturedClickListener(FeaturedSlideAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(AppUtils2.isNetworkConnected(adapter.activity)){
			MainActivity.showFragmentWithBackStack(ClassifyVideoFragment.newInstance(adapter.items.get(position).getId(),adapter.items.get(position).getName()));
		}else{
			try {
				Toast.makeText(adapter.activity,adapter.activity.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
	}

}
