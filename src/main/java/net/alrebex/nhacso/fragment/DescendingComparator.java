/*
 * Orders tracks by name in reverse by swapping the operands of the case-sensitive
 * String.compareTo. The song fragment uses it for its "ZA" order.
 */
package net.alrebex.nhacso.fragment;

import java.util.Comparator;

import net.alrebex.nhacso.model2.Track;

class DescendingComparator implements Comparator<Track> {
    final MyCloudSongFragment fragment;

    DescendingComparator(MyCloudSongFragment owner) {
        fragment = owner;
    }

    public int compareByName(Track p1, Track p2) {
        return p2.getName().compareTo(p1.getName());
    }

    public int compare(Track lhs, Track rhs) {
        return compareByName(lhs, rhs);
    }
}
