/*
 * Click listener that builds and shows the sort popup anchored to the given view. It first uses
 * reflection to set the popup helper's force-show-icon flag to false, then inflates the sort menu,
 * wires SortItemClickListener and shows the popup. When a forwarding drag-to-open listener exists,
 * its popup is moved up by the anchor's height and shown again.
 */
package net.alrebex.nhacso.fragment;

import android.support.v7.widget.ListPopupWindow.ForwardingListener;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.alrebex.nhacso.R;

class SortMenuOpener implements View.OnClickListener {
		final CloudSongFragment fragment;
		private final View anchor;

		SortMenuOpener(CloudSongFragment fragment, View anchor) {
			this.fragment = fragment;
			this.anchor = anchor;
		}

		@Override
		public void onClick(View view) {
			PopupMenu popup = new PopupMenu(fragment.getActivity(), anchor);
	        
	        try {
	            // Looks for a declared field named mPopup. If none matches, the loop ends without
	            // changes and the popup keeps its default icon setting.
	            Field[] fields = popup.getClass().getDeclaredFields();
	            for (Field field : fields) {
	                if ("mPopup".equals(field.getName())) {
	                    field.setAccessible(true);
	                    Object menuPopupHelper = field.get(popup);
	                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
	                            .getClass().getName());
	                    Method setForceIcons = classPopupHelper.getMethod(
	                            "setForceShowIcon", boolean.class);
	                    setForceIcons.invoke(menuPopupHelper, false);
	                    break;
	                }
	            }
	        } catch (Exception e) {
	            // Reflection failures are only logged, and the menu still opens.
	            e.printStackTrace();
	        }
	        
	        popup.getMenuInflater().inflate(R.menu.sort, popup.getMenu());
	        popup.setOnMenuItemClickListener(new SortItemClickListener(this));
	        popup.show();

	        if (popup.getDragToOpenListener() instanceof ForwardingListener) {
	        	ForwardingListener listener = (ForwardingListener) popup.getDragToOpenListener();
	        	// A negative offset equal to the anchor height lifts the popup over the anchor,
	        	// e.g. a 48 px anchor gives -48. show is called again afterwards.
	        	listener.getPopup().setVerticalOffset(-anchor.getHeight());
	        	listener.getPopup().show();
	        }
		}
	}
