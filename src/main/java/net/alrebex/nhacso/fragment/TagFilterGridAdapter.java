/*
 * Formats Genre labels as a space-padded, capitalized name. It reports a genre as matched when its
 * id equals, ignoring case, any entry of the owning TagFilterGridFragment's filterTags list.
 */
package net.alrebex.nhacso.fragment;

import com.greenfrvr.hashtagview.c;

import net.alrebex.nhacso.model2.Genre;
import net.alrebex.nhacso.utils.AppUtils;

class TagFilterGridAdapter implements c<Genre> {
    final TagFilterGridFragment owner;

    TagFilterGridAdapter(TagFilterGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence a(Genre obj) {
        return " " + AppUtils.capitalize(obj.getName()) + " ";
    }

    @Override
    public boolean b(Genre obj) {
        if (owner.filterTags != null) {
            for (int i = 0; i < owner.filterTags.size(); i++) {
                try {
                    // A null entry throws NullPointerException here. It is caught and the loop
                    // moves on to the next entry.
                    if ((owner.filterTags.get(i)).equalsIgnoreCase(obj.getId())) {
                        return true;
                    }
                } catch (NullPointerException e) {

                } catch (Exception e) {

                }
            }
        }
        return false;
    }
}
