/*
 * Single callback that AlbumItemClickListener5 calls on the fragment's refreshable field after
 * switching albums.
 */
package net.alrebex.nhacso.fragment;

public interface Refreshable {
	void refresh();
}
