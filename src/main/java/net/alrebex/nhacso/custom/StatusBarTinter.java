/*
 * Tints the status bar by adding a full-width view, as tall as the system status bar, at the top
 * of the activity window's decor view. The view starts hidden: setEnabled shows it and
 * setTintDrawable or setStatusBarTintDrawable fills it. setTranslucent adds or clears the
 * translucent-status flag on the window so the bar lets the view beneath it show.
 */
package net.alrebex.nhacso.custom;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/*
Colours the system status bar: a view of the status bar's height laid at the top of the window's decor,
shown through a translucent status bar.
 */
public class StatusBarTinter {
    private final Activity activity;
    private final View tintView;

    public StatusBarTinter(Activity activity) {
        this.activity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight());
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        decorView.addView(tintView);
    }

    private int statusBarHeight() {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform's status_bar_height dimension; if that resource is
        // not found the view gets height 0 and shows nothing.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void setEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTranslucent(boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setStatusBarTintDrawable(Drawable drawable) {
        tintView.setBackground(drawable);
    }

    public void setTintDrawable(Drawable drawable) {
        setStatusBarTintDrawable(drawable);
    }
}
