package net.alrebex.nhacso.slidingtab;

import android.support.v4.app.Fragment;

/*
A tab of the cloud pager: it reports its scrolling to the pager's header and follows the header when it moves.
 */
public abstract class CloudTabFragment extends Fragment implements HeaderScrollListener {
    public HeaderScrollListener scrollListener;

    public void setScrollListener(HeaderScrollListener listener) {
        scrollListener = listener;
    }
}
