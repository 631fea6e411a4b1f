/*
 * Pages featured TvShow images in a ViewPager. Each page is inflated from a slide layout, given
 * top padding, a click listener for its position and the item's cover image. The page view itself
 * serves as the key object, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.model.TvShow;
import net.alrebex.nhacso.utils.AppUtils;

public class FeaturedSlideAdapter extends PagerAdapter{
	
	Activity activity;
	/**
	 * The constructor replaces this empty list with its argument, so passing null leaves the field
	 * null and getCount then reports 0.
	 */
	ArrayList<TvShow>items = new ArrayList<TvShow>(); 
	
	public FeaturedSlideAdapter(Activity activity,ArrayList<TvShow>items){
		this.activity = activity;
		this.items  = items;		
	}
	
	/**
	 * Adds the page to the container before returning it, because instantiateItem has to attach
	 * its own view.
	 */
	public View createPage(final ViewGroup container, final int position){
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.slide_image, container, false); 
		ImageView imageDisplay = (ImageView)view.findViewById(R.id.image_display);
		// The padding uses the value of MainActivity.toolbarTopOffset at the moment the page is
		// built; pages that already exist don't pick up later changes.
		imageDisplay.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
		imageDisplay.setOnClickListener(new FeaturedClickListener(this, position));
		// The size text starts with "&", so it only forms extra query parameters when the cover
		// URL already contains a "?" query part.
		AppUtils.loadImage(activity, items.get(position).getImageCover()+"&w=800&h=450",imageDisplay);
		container.addView(view);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
	
	@Override
	public int getCount() {
		int count = 0;
		try {
			count = items.size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}		

}
