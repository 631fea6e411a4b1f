/*
 * On click, reloads the singer fragment's singers, but only when a network connection exists;
 * offline clicks do nothing.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.AppUtils2;

class SingerRetryClickListener implements View.OnClickListener {
    final MyCloudSingerFragment fragment;

    SingerRetryClickListener(MyCloudSingerFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected(fragment.getActivity()))
            fragment.loadSingers();

    }
}
