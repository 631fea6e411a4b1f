/*
 * Supplies the indicator colour for the tab at a given position.
 */
package net.alrebex.nhacso.slidingtab;

public interface TabColorizer {
    int getIndicatorColor(int position);
}
