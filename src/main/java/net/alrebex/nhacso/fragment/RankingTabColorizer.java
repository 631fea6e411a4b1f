/*
 * Gives every tab of the ranking screen's sliding tab strip the same indicator color resource,
 * whatever the tab index.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.slidingtab.TabColorizer;

class RankingTabColorizer implements
    TabColorizer {
  final RankingFragment fragment;

  RankingTabColorizer(RankingFragment fragment) {
    this.fragment = fragment;
  }

  public int getIndicatorColor(int i) {
    return fragment.getResources().getColor(R.color.title_purple_e5002b);
  }
}
