/*
 * Header row for CloudSingerAdapter, whose title is drawn in bold.
 */
package net.alrebex.nhacso.adapter;

public final class SectionHeaderItem extends ListItem {
  public final String title;

  public SectionHeaderItem(String title) {
    this.title = title;
  }
}
