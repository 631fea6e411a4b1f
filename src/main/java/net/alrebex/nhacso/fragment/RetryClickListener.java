/*
 * Retries loading the likes tab when its no-internet layout is tapped; while still offline the tap
 * does nothing and the layout stays shown.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.AppUtils2;

class RetryClickListener implements View.OnClickListener {
    final MyCloudLikeFragment fragment;

    RetryClickListener(MyCloudLikeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils2.isNetworkConnected(fragment.getActivity()))
            fragment.loadLikes();
    }
}
