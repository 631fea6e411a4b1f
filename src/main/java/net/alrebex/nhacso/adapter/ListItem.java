/*
 * Common base type for the rows CloudSingerAdapter shows; it declares no members.
 */
package net.alrebex.nhacso.adapter;

public abstract class ListItem {
}
