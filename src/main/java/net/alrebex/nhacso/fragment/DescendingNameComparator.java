/*
 * Sorts CloudPlaylist objects by name in descending order, casting each raw Comparator argument to
 * CloudPlaylist.
 */
package net.alrebex.nhacso.fragment;

import java.util.Comparator;

import net.alrebex.nhacso.model.CloudPlaylist;

class DescendingNameComparator implements Comparator{

    public int compareByName(CloudPlaylist playlist1, CloudPlaylist playlist2){
        // Swapping the operands reverses String.compareTo, so a playlist named "b" sorts before
        // one named "a".
        return playlist2.getName().compareTo(playlist1.getName());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((CloudPlaylist) lhs, (CloudPlaylist) rhs);
    }
}
