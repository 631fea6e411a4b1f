/*
 * Receives the combined search response for SearchResultFragment. It hides the progress bar, then
 * either stores the result and builds the tabs, or shows a failure toast when the result is null.
 * Any exception raised in these steps is caught and ignored, so nothing visible happens in that
 * case.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model.SearchAllResponse;

class SearchResultHandler extends Handler {
    final SearchResultFragment fragment;

    SearchResultHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            fragment.progressBar.setVisibility(View.GONE);
            if (msg.obj != null) {
                fragment.searchResult = (SearchAllResponse) msg.obj;
                fragment.showResult();
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
