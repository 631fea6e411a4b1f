/*
 * Tells the hashtag view how to label a genre and whether that genre starts out selected.
 */
package net.alrebex.nhacso.fragment;

import org.json.JSONException;

import net.alrebex.nhacso.model2.Genre;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

class TagViewCallback implements com.greenfrvr.hashtagview.c<Genre> {
    final TagSelectionFragment fragment;

    TagViewCallback(TagSelectionFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Pads the unescaped genre name with one space on each side.
     */
    @Override
    public CharSequence a(Genre genre) {
        return " " + AppUtils.unescapeText(genre.getName()) + " ";
    }

    /**
     * Returns true when any entry of AppState.jsonCache matches the genre id, ignoring case. A
     * null cache gives false, and an entry that throws is skipped.
     */
    @Override
    public boolean b(Genre genre) {
        boolean flag = false;
        if (AppState.jsonCache != null) {
            for (int j = 0; j < AppState.jsonCache.length(); j++) {
                try {
                    if (AppState.jsonCache.getString(j).equalsIgnoreCase(genre.getId())) {
                        flag = true;
                        break;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                } catch (NullPointerException nullPointerException) {
                } catch (Exception ex) {
                }
            }
        }
        return flag;
    }
}
