/*
 * Adds no methods; implementers must supply ViewPager's page scroll, selection and scroll-state
 * callbacks.
 */
package net.alrebex.nhacso.utils;

import android.support.v4.view.ViewPager;

public abstract interface PagerChangeListener
  extends ViewPager.OnPageChangeListener {
}
