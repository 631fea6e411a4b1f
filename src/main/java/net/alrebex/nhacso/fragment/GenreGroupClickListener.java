/*
 * Turns a tap on a group row of an expandable list into navigation to a detail screen. The
 * listener holds the owning ClassifyListFragment and reads two things from it: its imageUrls list
 * and its getString resources. Group 2 opens a ClassifyDetailFragment. Groups 3 to 14 each put a
 * fixed set of id strings into the fragment's jsonData array and open a BrowseTagFragment with
 * that array and the image at the same position. Each handled group also sets the shared static
 * GenreListFragment.currentTitle.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;

import org.json.JSONArray;

/**
 * Keeps a reference to the fragment whose list it serves, because every branch reads from or
 * writes to that fragment's fields.
 */
class GenreGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ClassifyListFragment fragment;

    GenreGroupClickListener(ClassifyListFragment genreListFragment) {
        fragment = genreListFragment;
    }

    /**
     * Dispatches on the group position alone; the id and view arguments are ignored. Every path
     * returns false, so the ExpandableListView still runs its default group handling (expand or
     * collapse) after the navigation below.
     */
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        String id_album;
        switch (groupPosition) {
            // Position 2 is the only branch that needs no JSON array. It passes the number 16
            // straight to ClassifyDetailFragment.newInstance.
            case 2:
                MainActivity.showFragmentWithBackStack(ClassifyDetailFragment.newInstance(16));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_hanquoc);
                return false;
            case 3:
                // A new JSONArray is assigned to the fragment's shared jsonData on every click, so
                // ids from an earlier click are never carried into the next screen.
                fragment.jsonData = new JSONArray();
                id_album = "2028859";
                fragment.jsonData.put(id_album);
                // The image is taken from imageUrls at the index equal to the group position, so
                // imageUrls must hold an entry at each position from 3 to 14.
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(3)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_edm);
                return false;
            case 4:
                fragment.jsonData = new JSONArray();
                id_album = "2028862";
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(4)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_childout);
                return false;
            case 5:
                // This is the only branch that sends two ids: both are appended in order, giving a
                // two-element array to BrowseTagFragment.
                fragment.jsonData = new JSONArray();
                id_album = "2000571";
                fragment.jsonData.put(id_album);
                id_album = "2000574";
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(5)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_trungquan_bichphuong);
                return false;
            case 6:
                id_album = "118";
                fragment.jsonData = new JSONArray();
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(6)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_hiphop);
                return false;
            case 7:
                id_album = "2028863";
                fragment.jsonData = new JSONArray();
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(7)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_deephouse);
                return false;
            case 8:
                id_album = "230";
                fragment.jsonData = new JSONArray();
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(8)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_colection);
                return false;
            case 9:
                id_album = "1";
                fragment.jsonData = new JSONArray();
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(9)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_no_lyric);
                return false;
            case 10:
                id_album = "2000057";
                fragment.jsonData = new JSONArray();
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(10)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_relax);
                return false;
            case 11:
                id_album = "4";
                fragment.jsonData = new JSONArray();
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(11)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_pop_ballad);
                return false;
            case 12:
                id_album = "2000064";
                fragment.jsonData = new JSONArray();
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(12)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_romantic);
                return false;
            case 13:
                id_album = "2000115";
                fragment.jsonData = new JSONArray();
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(13)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_rain);
                return false;
            case 14:
                id_album = "7";
                fragment.jsonData = new JSONArray();
                fragment.jsonData.put(id_album);
                MainActivity.showFragmentWithBackStack(BrowseTagFragment.newInstance(fragment.jsonData, fragment.imageUrls.get(14)));
                GenreListFragment.currentTitle = fragment.getString(R.string.class_country);
                return false;
            // Positions 0, 1 and anything above 14 neither navigate nor change the title or
            // jsonData.
            default:
                return false;
        }
    }
}
