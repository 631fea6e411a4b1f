/*
 * Shows a list of Genre objects as tags in a HashtagView kept in a static field, rebuilding that
 * binding every time the view is created. The fragment registers itself as both tag listeners, and
 * its b callback only hides the soft keyboard. saveSelectedTags appends the ids of selected genres
 * to AppState.jsonCache when they are not already present, using containsTag for the check. The
 * genre list and filterTags both survive recreation through the instance state bundle.
 */
package net.alrebex.nhacso.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.greenfrvr.hashtagview.HashtagView;
import com.greenfrvr.hashtagview.d;
import com.greenfrvr.hashtagview.e;

import java.util.ArrayList;
import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Genre;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;

public class TagFilterFragment extends Fragment implements d, e {

    private ArrayList<Genre> tags;
    /**
     * Package-private list of strings. It is passed through the constructor and kept in the bundle
     * under "filterTags".
     */
    ArrayList<String> filterTags;
    public static HashtagView tagView;

    public TagFilterFragment() {
    }

    @SuppressLint("ValidFragment")
    public TagFilterFragment(ArrayList<Genre> tags, ArrayList<String> filterTags) {
        this.tags = tags;
        this.filterTags = filterTags;
    }

    public static TagFilterFragment newInstance(ArrayList<Genre> tags, ArrayList<String> filterTags) {
        TagFilterFragment pageOne = new TagFilterFragment(tags, filterTags);
        return pageOne;
    }

    /**
     * Depends on tagView having been bound by onViewCreated. Without it the exception is caught
     * and the cache is left unchanged. A genre id already in the cache is not added a second time.
     */
    public static void saveSelectedTags(){
        try{
            List<Object> tags = tagView.getSelectedItems();
            if (tags.size() > 0){
                for (Object o : tags) {
                    if(!containsTag(AppState.jsonCache,o)){
                        AppState.jsonCache.put(((Genre) o).getId().toString());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            tags = (ArrayList<Genre>) savedInstanceState.getSerializable("tags");
            filterTags = savedInstanceState.getStringArrayList("filterTags");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tags", tags);
        outState.putStringArrayList("filterTags", filterTags);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tag_playout2, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The static reference is always dropped and rebuilt here, so the field points at the
        // newest view even when another instance set it earlier.
        tagView = null;
        setupTagView();
    }

    /**
     * Compares each element by equals against the genre id as a string. It returns true at the
     * first match and false for an empty array. A JSONException on one element is printed and the
     * scan continues.
     */
    public static Boolean containsTag(JSONArray jArray, Object obj) {
        if (jArray.length() >= 0) {
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    if (jArray.get(i).equals(((Genre)obj).getId().toString())) {
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return false;
    }

    private void setupTagView() {
        // getView() is non-null only after onCreateView has returned, which is why setup runs from
        // onViewCreated.
        tagView = (HashtagView) getView().findViewById(R.id.slide_tagview);
        tagView.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));

        tagView.setOnTagClickListener(this);
        tagView.setOnTagSelectListener(this);
        loadTags(this.tags);
    }

    private void loadTags(ArrayList<Genre> tags) {
        tagView.a(tags, new TagFilterAdapter(this));
    }

    @Override
    public void a(Object item) {
    }


    @Override
    public void b(Object item) {
        AppUtils2.hideKeyboard(getActivity(), getView());
    }

}
