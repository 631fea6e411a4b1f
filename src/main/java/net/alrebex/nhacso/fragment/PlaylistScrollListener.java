/*
 * Hides the app bar once the scroll argument j exceeds AppState.pageLimit and shows it again at or
 * below that limit; only on SDK 19 and above, other versions leave it unchanged.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.ScrollViewExt;
import net.alrebex.nhacso.utils.ScrollViewListener;

class PlaylistScrollListener implements ScrollViewListener
{
    final PlaylistFragment host;

    PlaylistScrollListener(PlaylistFragment host)
    {
        this.host = host;
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollviewext, int i, int j, int k, int l)
    {
        if(Build.VERSION.SDK_INT >= 19)
            if(j > AppState.pageLimit)
                MainActivity.actionBar.hide();
            else
            	MainActivity.actionBar.show();
    }
}
