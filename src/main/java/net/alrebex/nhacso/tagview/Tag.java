/*
 * A class with no fields or methods, so its instances carry no state.
 */
package net.alrebex.nhacso.tagview;

public class Tag {
}
