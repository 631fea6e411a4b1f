/*
 * Keeps MainActivity's chrome in step with the draggable player panel. Maximizing hides the action
 * bar, makes the status bar transparent and marks the panel open, and minimizing reverses that.
 * Closing the panel to either side restores the status bar colour, makes the panel non-clickable
 * and pauses the video player if one exists. All this state lives in MainActivity's static fields.
 */
package net.alrebex.nhacso.activity;

import com.github.pedrovgs.DraggableListener;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.fragment.VideoFragment;

class MainPlayerListener implements DraggableListener {
    final MainActivity activity;

    MainPlayerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMaximized() {
        MainActivity.actionBar.hide();
        MainActivity.draggablePanel.setClickable(true);
        MainActivity.statusBarTinter.setStatusBarTintDrawable(activity.getResources()
                .getDrawable(android.R.color.transparent));
        // Closing to a side does not touch isPanelOpen; in this listener only maximize and
        // minimize update it.
        MainActivity.isPanelOpen = true;
    }

    @Override
    public void onMinimized() {
        MainActivity.actionBar.show();
        MainActivity.statusBarTinter.setStatusBarTintDrawable(activity.getResources()
                .getDrawable(R.color.statusMenuBackground));

        MainActivity.draggablePanel.setClickable(false);
        MainActivity.statusBarTinter.setStatusBarTintDrawable(activity.getResources()
                .getDrawable(R.color.statusMenuBackground));
        MainActivity.isPanelOpen = false;
    }

    @Override
    public void onClosedToLeft() {
        MainActivity.draggablePanel.setClickable(false);
        MainActivity.statusBarTinter.setStatusBarTintDrawable(activity.getResources()
                .getDrawable(R.color.statusMenuBackground));
        // Pausing is skipped while the static video player is null.
        if (VideoFragment.player != null) {
            VideoFragment.player.getPlayerControl()
                    .pause();
        }
    }

    @Override
    public void onClosedToRight() {
        MainActivity.statusBarTinter.setStatusBarTintDrawable(activity.getResources()
                .getDrawable(R.color.statusMenuBackground));
        MainActivity.draggablePanel.setClickable(false);
        if (VideoFragment.player != null) {
            VideoFragment.player.getPlayerControl()
                    .pause();
        }
    }

}
