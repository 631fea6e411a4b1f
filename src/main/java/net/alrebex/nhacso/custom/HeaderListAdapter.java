/*
 * Lays headers and wrapped items out as one flat list of positions for a grid of numColumns
 * columns. Each header fills a row of numColumns positions: the first holds the header's container
 * and the rest are invisible placeholders. Positions from headers times numColumns onward map to
 * the wrapped adapter by subtracting that count. The HeaderEntry list is stored by reference, so
 * after it changes the owner has to call notifyHeadersChanged. setNumColumns has to track the
 * grid's real column count for the rows to line up.
 */
package net.alrebex.nhacso.custom;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/*
Wraps the adapter of a HeaderGridView: each header takes a whole row (the header in the first column,
invisible placeholders in the others), then the wrapped adapter's items follow.
 */
class HeaderListAdapter implements WrapperListAdapter, Filterable {
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    private final ListAdapter adapter;
    private final boolean isFilterable;
    private final ArrayList<HeaderEntry> headers;
    /**
     * Starts at one column, so until setNumColumns is called each header takes a single position.
     */
    private int numColumns = 1;
    private boolean areAllHeadersSelectable;

    HeaderListAdapter(ArrayList<HeaderEntry> headers, ListAdapter adapter) {
        this.adapter = adapter;
        this.isFilterable = adapter instanceof Filterable;
        this.headers = headers;
        // Cached here and recomputed only in notifyHeadersChanged, so a changed selectable flag
        // goes unseen until that call.
        this.areAllHeadersSelectable = allSelectable();
    }

    private boolean allSelectable() {
        for (HeaderEntry entry : headers) {
            if (!entry.selectable) {
                return false;
            }
        }
        return true;
    }

    private int getHeadersCount() {
        return headers.size();
    }

    void setNumColumns(int numColumns) {
        // Zero columns would divide by zero in the position arithmetic below.
        if (numColumns < 1) {
            throw new IllegalArgumentException("Number of columns must be 1 or more");
        }
        // An unchanged count sends no notification.
        if (this.numColumns != numColumns) {
            this.numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    void notifyHeadersChanged() {
        areAllHeadersSelectable = allSelectable();
        notifyDataSetChanged();
    }

    void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }

    @Override
    public boolean isEmpty() {
        return (adapter == null || adapter.isEmpty()) && getHeadersCount() == 0;
    }

    @Override
    public int getCount() {
        if (adapter != null) {
            // For example, 2 headers in 3 columns plus 5 items give 2*3+5 = 11 positions.
            return getHeadersCount() * numColumns + adapter.getCount();
        }
        return getHeadersCount() * numColumns;
    }

    @Override
    public boolean areAllItemsEnabled() {
        if (adapter != null) {
            return areAllHeadersSelectable && adapter.areAllItemsEnabled();
        }
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        int numHeadersAndPlaceholders = getHeadersCount() * numColumns;
        if (position < numHeadersAndPlaceholders) {
            // Only a header's first cell can be enabled; placeholders never are. With 3 columns,
            // position 3 is header 1 and position 4 is a disabled placeholder.
            return (position % numColumns == 0) && headers.get(position / numColumns).selectable;
        }
        int adjPosition = position - numHeadersAndPlaceholders;
        if (adapter != null && adjPosition < adapter.getCount()) {
            return adapter.isEnabled(adjPosition);
        }
        // A position past the last item, or any item position when there is no wrapped adapter,
        // throws.
        throw new ArrayIndexOutOfBoundsException(position);
    }

    @Override
    public Object getItem(int position) {
        int numHeadersAndPlaceholders = getHeadersCount() * numColumns;
        if (position < numHeadersAndPlaceholders) {
            if (position % numColumns == 0) {
                return headers.get(position / numColumns).data;
            }
            return null;
        }
        int adjPosition = position - numHeadersAndPlaceholders;
        if (adapter != null && adjPosition < adapter.getCount()) {
            return adapter.getItem(adjPosition);
        }
        throw new ArrayIndexOutOfBoundsException(position);
    }

    @Override
    public long getItemId(int position) {
        int numHeadersAndPlaceholders = getHeadersCount() * numColumns;
        if (adapter != null && position >= numHeadersAndPlaceholders) {
            int adjPosition = position - numHeadersAndPlaceholders;
            if (adjPosition < adapter.getCount()) {
                return adapter.getItemId(adjPosition);
            }
        }
        // Headers, placeholders and out-of-range positions all give -1 instead of throwing.
        return -1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter != null && adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int numHeadersAndPlaceholders = getHeadersCount() * numColumns;
        if (position < numHeadersAndPlaceholders) {
            // The same container is returned every time for a header's cell, and the recycled
            // convertView is not used for it.
            View headerContainer = headers.get(position / numColumns).container;
            if (position % numColumns == 0) {
                return headerContainer;
            }
            if (convertView == null) {
                convertView = new View(parent.getContext());
            }
            convertView.setVisibility(View.INVISIBLE);
            // The placeholder takes the header's current height so the row's other cells match it;
            // before the header is laid out that height is 0.
            convertView.setMinimumHeight(headerContainer.getHeight());
            return convertView;
        }
        int adjPosition = position - numHeadersAndPlaceholders;
        if (adapter != null && adjPosition < adapter.getCount()) {
            return adapter.getView(adjPosition, convertView, parent);
        }
        throw new ArrayIndexOutOfBoundsException(position);
    }

    @Override
    public int getItemViewType(int position) {
        int numHeadersAndPlaceholders = getHeadersCount() * numColumns;
        if (position < numHeadersAndPlaceholders && (position % numColumns != 0)) {
            // Placeholders get the extra type just past the wrapped adapter's own types (1 with no
            // adapter), the one getViewTypeCount adds, so they are recycled only among themselves.
            return adapter != null ? adapter.getViewTypeCount() : 1;
        }
        if (adapter != null && position >= numHeadersAndPlaceholders) {
            int adjPosition = position - numHeadersAndPlaceholders;
            if (adjPosition < adapter.getCount()) {
                return adapter.getItemViewType(adjPosition);
            }
        }
        // Header cells and out-of-range positions report the header/footer type, which the list
        // does not recycle.
        return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    @Override
    public int getViewTypeCount() {
        if (adapter != null) {
            return adapter.getViewTypeCount() + 1;
        }
        return 2;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The observer is attached both here, for header and column changes, and to the wrapped
        // adapter, so a change from either source triggers a refresh.
        dataSetObservable.registerObserver(observer);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public Filter getFilter() {
        if (isFilterable) {
            return ((Filterable) adapter).getFilter();
        }
        return null;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }
}
