/*
 * A ClassifyListFragment subclass with an empty body that inherits all of its behaviour.
 */
package net.alrebex.nhacso.fragment;

public class GenreListFragment extends ClassifyListFragment {
}
