/*
 * Extends GridView with header rows above the items. addHeaderView wraps each view in a
 * HeaderContainer and records it in the headers list. setAdapter hands that same list and the
 * caller's adapter to a HeaderListAdapter, and onMeasure keeps the wrapper's column count in step
 * with the grid. Headers must come before a plain adapter is set, and child clipping stays off.
 */
package net.alrebex.nhacso.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView that can show header views above its items.
 * 
 * When header views exist, the adapter passed to setAdapter is wrapped in a HeaderListAdapter.
 * Header views must be added before setAdapter is called with a plain adapter.
 */
public class HeaderGridView extends GridView {
    

    private ArrayList<HeaderEntry> headers;

    public HeaderGridView(Context context) {
        super(context);
        init();
    }
    
    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
    		headers = new ArrayList<>();
        // The override below ignores every call, so clipping is switched off here by going
        // straight to the superclass.
        super.setClipChildren(false);
    }
    
    public void addHeaderView(View child) {
        addHeaderView(child, null, true);
    }
    
    public void addHeaderView(View child, Object data, boolean selectable) {
        ListAdapter adapter = getAdapter();
        // A plain adapter has no wrapper to take headers, so the call is refused; with no adapter
        // yet, the header is just stored for setAdapter.
        if (adapter != null) {
            if ( !(adapter instanceof HeaderListAdapter)) {
                throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
            }
        }
        
        HeaderEntry entry = new HeaderEntry();
        FrameLayout fl = new HeaderContainer(this, getContext());
        fl.addView(child);
        
        entry.view = child;
        entry.container = fl;
        entry.data = data;
        entry.selectable = selectable;
        headers.add(entry);
        
        // An existing wrapper already holds this headers list, so it only needs telling that the
        // list grew.
        if (adapter != null) {
            HeaderListAdapter chadapter = (HeaderListAdapter)adapter;
            chadapter.notifyHeadersChanged();
        }
    }
    
    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter instanceof HeaderListAdapter) {
            HeaderListAdapter hadapter = (HeaderListAdapter)adapter;
            // The column count is settled by the superclass measure, so the wrapper is updated
            // after it on every pass.
            int numColumns = getNumColumns();
            hadapter.setNumColumns(numColumns);
        }
    }

    @Override
    //If we have header views, wrap adapter, if not just pass thru
    public void setAdapter(ListAdapter adapter) {

        if (headers.size() > 0) {
            HeaderListAdapter chadapter = new HeaderListAdapter(headers, adapter);
            
            int numColumns = getNumColumns();
            // A count of one or less leaves the wrapper's own setting until onMeasure supplies the
            // measured count.
            if (numColumns > 1) {
                chadapter.setNumColumns(numColumns);
            }
            super.setAdapter(chadapter);
        }
        else {
            super.setAdapter(adapter);
        }
        
    }
    
    /**
     * Child clipping stays disabled; calls are ignored.
     */
    @Override
    public void setClipChildren(boolean clipChildren) {
    }
}
