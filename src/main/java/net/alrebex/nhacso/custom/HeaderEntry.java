package net.alrebex.nhacso.custom;

import android.view.View;
import android.view.ViewGroup;

/*
A header view of a HeaderGridView: the view, the full-width container that holds it, its item data
and whether it can be selected.
 */
class HeaderEntry {
    View view;
    ViewGroup container;
    Object data;
    boolean selectable;
}
