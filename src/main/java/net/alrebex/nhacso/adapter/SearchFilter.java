/*
 * Filter that turns typed text into a search request. performFiltering only trims the constraint
 * and passes it through as the result. publishResults runs on the UI thread: it cancels a
 * still-running search task, starts a new search through the owner's searchApi, and attaches an
 * AdapterUpdateHandler for its results. It then refreshes the owning SearchAdapter, or invalidates
 * it when the list is empty.
 */
package net.alrebex.nhacso.adapter;

import android.os.AsyncTask;
import android.widget.Filter;

import org.json.JSONException;

class SearchFilter extends Filter {

    final SearchAdapter owner;

    SearchFilter(SearchAdapter parent) {
        this.owner = parent;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // A null constraint throws here; whitespace-only input becomes an empty string, which is
        // still sent as a search.
        String filterString = constraint.toString().trim();
        results.values = filterString;
        return results;
    }

    @Override
    protected void publishResults(CharSequence contraint, FilterResults results) {

        // IF the search keyword changes ,We will drop the running task and
        // assign new one
        if (results.values != null) {
            try {
                if (owner.searchApi.task != null) {
                    if (owner.searchApi.task.getStatus() == AsyncTask.Status.RUNNING) {
                        owner.searchApi.task.cancel(true);
                    }
                }

                owner.searchApi.search(results.values.toString(), owner.activity);
                owner.searchApi.handler = new AdapterUpdateHandler(this);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (owner.items != null) {
                if (owner.items != null && owner.items.size() > 0) {
                    owner.notifyDataSetChanged();

                } else {
                    owner.notifyDataSetInvalidated();
                }
            }
        }
    }

}
