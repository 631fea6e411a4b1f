/*
 * Orders tracks by name with the case-sensitive String.compareTo, so "Zebra" sorts before "apple".
 * The song fragment uses it for its "AZ" order. A track with a null name makes compare throw
 * NullPointerException.
 */
package net.alrebex.nhacso.fragment;

import java.util.Comparator;

import net.alrebex.nhacso.model2.Track;

class AscendingComparator implements Comparator<Track> {
    final MyCloudSongFragment fragment;

    AscendingComparator(MyCloudSongFragment owner) {
        fragment = owner;
    }

    public int compareByName(Track p1, Track p2) {
        return p1.getName().compareTo(p2.getName());
    }

    public int compare(Track lhs, Track rhs) {
        return compareByName(lhs, rhs);
    }

}
