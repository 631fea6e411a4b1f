/*
 * Opens the sort popup for the song list, anchored to the fragment's root layout. Before inflating
 * the menu, it uses reflection to reach the popup's internal helper and call
 * setForceShowIcon(false). Item clicks go to SortMenuItemClickListener2, which reaches the
 * fragment through this listener.
 */
package net.alrebex.nhacso.fragment;

import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.alrebex.nhacso.R;

class SortMenuClickListener implements View.OnClickListener {
    final MyCloudSongFragment fragment;
    private final View anchorView;

    SortMenuClickListener(MyCloudSongFragment owner, View layout) {
        fragment = owner;
        anchorView = layout;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), anchorView);
        try {
            // Scans the declared fields for one named mPopup. If the field is absent, nothing
            // happens; if any reflective call fails, the stack trace is printed. In both cases the
            // menu still opens.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, false);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.sort,
                popupMenu.getMenu());
        popupMenu
                .setOnMenuItemClickListener(new SortMenuItemClickListener2(
                        this));
        popupMenu.show();
        // When the drag-to-open listener is a ForwardingListener, its ListPopupWindow is moved up
        // by the anchor's height and shown again, so the popup covers the anchor instead of
        // sitting below it.
        View.OnTouchListener listener = popupMenu.getDragToOpenListener();
        if (listener instanceof ListPopupWindow.ForwardingListener) {
            ListPopupWindow.ForwardingListener fListener = (ListPopupWindow.ForwardingListener) popupMenu.getDragToOpenListener();
            ListPopupWindow bListPopupWindow = fListener.getPopup();
            bListPopupWindow.setVerticalOffset(-anchorView.getHeight());
            bListPopupWindow.show();
        }
    }
}
