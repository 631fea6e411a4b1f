/*
 * Watches the scrolling of DiscoverHighlightFragment's grid for two jobs. On KitKat and later it
 * hides the action bar when the first visible position moves down the list and shows it when the
 * position moves back up. It also asks for the next page once the last item is on screen, with
 * reachedEnd acting as a latch so only one request starts until showAdapter resets it.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

class HighlightScrollListener implements AbsListView.OnScrollListener {
    final DiscoverHighlightFragment owner;
    /**
     * First visible position from the previous callback, used to tell which way the grid scrolled.
     */
    int lastFirstVisible;

    HighlightScrollListener(DiscoverHighlightFragment fragment) {
        this.owner = fragment;
        this.lastFirstVisible = 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.gridView != null && view.getId() == owner.gridView.getId() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int visiblePos = owner.gridView.getFirstVisiblePosition();
            // Example: moving from position 0 to 3 hides the bar and moving from 3 back to 1 shows
            // it; an unchanged position leaves the bar as it is.
            if (visiblePos > lastFirstVisible) {
                MainActivity.actionBar.hide();
            } else if (visiblePos < lastFirstVisible) {
                MainActivity.actionBar.show();
            }
            lastFirstVisible = visiblePos;
        }
        // True once the visible window reaches the last item, for example 18 + 6 >= 24 when items
        // 18–23 of 24 are showing.
        if (!owner.reachedEnd && firstVisibleItem + visibleItemCount >= totalItemCount) {
            owner.reachedEnd = true;
            // Before page 1 has produced an adapter, nothing is requested here, because setupViews
            // already started loading that page.
            if (DiscoverHighlightFragment.page == 1 && owner.adapter == null) {

            } else {
                try {
                    if (owner.tags != null && owner.tags.get(0) != null && owner.tags.get(0).toString().equalsIgnoreCase(AppState.storageLimit)) {
                        owner.loadHighlight(null);
                    } else {
                        owner.loadDiscover();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch(NullPointerException e){

                }catch (Exception e){

                }

                // Shows the bottom spinner, which HighlightMoreHandler hides when its reply
                // arrives.
                if (owner.progressBar != null) {
                    owner.progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
