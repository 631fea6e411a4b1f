/*
 * Shows the A–Z / Z–A sort menu for the cloud playlist tab, anchored to the fragment's root view.
 * Choosing an item is handled by SortMenuItemClickListener, which reaches the fragment through
 * this listener's field.
 */
package net.alrebex.nhacso.fragment;

import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import java.lang.reflect.Field;

import net.alrebex.nhacso.R;

class SortButtonClickListener implements View.OnClickListener {
    final MyCloudPlaylistFragment fragment;

    SortButtonClickListener(MyCloudPlaylistFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupmenu = new PopupMenu(fragment.getActivity(), fragment.getView());
        try {
            // Reach the menu's hidden popup helper and switch off its item icons
            Field fields[] = popupmenu.getClass().getDeclaredFields();
            int length = fields.length;
            for (int index = 0; index < length; index++) {
                Field field = fields[index];
                // Only the first field named mPopup is used. If it is missing or the call fails,
                // the exception is printed and the menu still shows, unchanged.
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object popupHelper = field.get(popupmenu);
                    Class.forName(popupHelper.getClass().getName()).getMethod("setForceShowIcon", new Class[]{Boolean.TYPE}).invoke(popupHelper, new Object[]{
                            Boolean.valueOf(false)
                    });
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupmenu.getMenuInflater().inflate(R.menu.sort, popupmenu.getMenu());
        // The menu is inflated and wired after the reflection step, so a failure there does not
        // stop the menu from working.
        popupmenu.setOnMenuItemClickListener(new SortMenuItemClickListener(this));
        popupmenu.show();
        // With a forwarding drag listener, its popup is moved up by the fragment view's height and
        // shown again; e.g. a view 800 px tall gives an offset of -800.
        if (popupmenu.getDragToOpenListener() instanceof ListPopupWindow.ForwardingListener) {
            ListPopupWindow.ForwardingListener forwardinglistener = (ListPopupWindow.ForwardingListener) popupmenu.getDragToOpenListener();
            forwardinglistener.getPopup().setVerticalOffset(-fragment.getView().getHeight());
            forwardinglistener.getPopup().show();
        }
    }
}
