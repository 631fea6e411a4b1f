/*
 * Handles a tap on the song title in the likes tab by pushing a new ClassifySongFragment through
 * MainActivity.showFragmentWithBackStack.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;

class ShowSongsClickListener implements View.OnClickListener {
    final MyCloudLikeFragment fragment;

    ShowSongsClickListener(MyCloudLikeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.showFragmentWithBackStack(ClassifySongFragment.newInstance());
    }
}
