/*
 * Formats each Genre as its capitalized name with one space added on each side. It also reports a
 * genre as matched when its id equals, ignoring case, any string in the shared AppState.jsonCache
 * array.
 */
package net.alrebex.nhacso.fragment;

import com.greenfrvr.hashtagview.c;

import net.alrebex.nhacso.model2.Genre;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

class SlideTagPickerAdapter implements c<Genre> {
    final SlideTagPickerFragment owner;
    SlideTagPickerAdapter(SlideTagPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence a(Genre obj) {
        return " " + AppUtils.capitalize(obj.getName()) + " ";
    }

    @Override
    public boolean b(Genre obj) {
        if(AppState.jsonCache != null) {
            // The cache is scanned in order and the scan stops at the first match. An entry that
            // cannot be read is logged or silently skipped, and the scan moves on to the next
            // index.
            for (int i = 0; i < AppState.jsonCache.length(); i++) {
                try {
                    if ((AppState.jsonCache.getString(i)).equalsIgnoreCase(obj.getId())) {
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e){

                } catch (Exception e){

                }
            }
        }
        return false;
    }
}
