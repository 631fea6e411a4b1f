/*
 * Comparator that orders tracks by name, ascending, using a collator at primary strength, so names
 * that differ only in case or accents compare equal.
 */
package net.alrebex.nhacso.fragment;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import net.alrebex.nhacso.model2.Track;

class TitleAscComparator implements Comparator {
	
	public int compareTitles(Track t1, Track t2) {
		
		// Compare trimmed names with a Vietnamese collator, ignoring case and accents
		Locale locale = new Locale("vi_VN");
		Collator col = Collator.getInstance(locale);
		col.setStrength(Collator.PRIMARY);
		return col.compare(t1.getName().trim(), t2.getName().trim());
	}

	@Override
	public int compare(Object o1, Object o2) {
		
		// The raw cast throws ClassCastException for an element that is not a Track, and a null
		// name throws when trimmed.
		return compareTitles((Track) o1, (Track) o2);
	}
	
}
