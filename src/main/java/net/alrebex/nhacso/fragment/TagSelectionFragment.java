/*
 * Shows one page of genre tags in a HashtagView and keeps the combined selection across this page,
 * SlideTagFragment and SlideTagPickerFragment at two. The view is stored in a static field, so the
 * static saveSelectedTags can copy selected genre ids into the shared AppState.jsonCache without
 * an instance. The same cache decides the overload state when a page is built. Only the most
 * recently set up instance's view is reachable through the static field.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.greenfrvr.hashtagview.HashtagView;

import java.util.ArrayList;
import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Genre;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class TagSelectionFragment extends Fragment implements com.greenfrvr.hashtagview.d, com.greenfrvr.hashtagview.e{
    private ArrayList<Genre> tags;
    /**
     * Shared by the static methods and by the other tag pages; onDestroy clears it.
     */
    public static HashtagView tagView;

    public TagSelectionFragment() {
    }
    public TagSelectionFragment(ArrayList<Genre> tags) {
        this.tags = tags;
    }

    /**
     * Compares each cached entry with the genre's id as a string, so the ids must be stored as
     * strings. An empty array gives false, and tagId must be a Genre.
     */
    public static Boolean containsTag(JSONArray array, Object tagId) {
        Boolean flag = false;
        if (array.length() >= 0) {
            for (int j = 0; j < array.length(); j++) {
                try {
                    if (array.get(j).equals(((Genre) tagId).getId().toString())) {
                        flag = true;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }
    public static TagSelectionFragment newInstance(ArrayList<Genre> tags) {
        TagSelectionFragment fragment = new TagSelectionFragment(tags);
        return fragment;
    }


    /**
     * Appends the id of each selected genre that is not already cached, so repeated calls add no
     * duplicates. Any failure, e.g. when tagView is null, leaves the cache as it is.
     */
    public static void saveSelectedTags() {
        try {
            List<Object> selectedTags;
            selectedTags = tagView.getSelectedItems();
            if (selectedTags.size() > 0) {
                for (Object tagId :
                        selectedTags) {
                    if (!containsTag(AppState.jsonCache, tagId)) {
                        AppState.jsonCache.put(((Genre) tagId).getId().toString());
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    private void setupTagView() {
        tagView = (HashtagView) getView().findViewById(R.id.slide_tagview);
        tagView.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));
        tagView.setOnTagClickListener(this);
        tagView.setOnTagSelectListener(this);
        loadTags(tags);

        // Three or more cached ids mark the selection as full. Two or fewer leave the previous
        // flag unchanged.
        if (AppState.jsonCache != null && AppState.jsonCache.length() > 2) {
            DiscoverNewFragment.selectedAll = true;
        }
        tagView.setOverLoad(DiscoverNewFragment.selectedAll);
    }


    private void loadTags(ArrayList<Genre> genres) {
        tagView.a(genres, new TagViewCallback(this));
    }

    @Override
    public void a(Object o) {
    }

    /**
     * On each selection it clears the title view's selected state and sums the selections of all
     * three pages. E.g. 2 + 1 + 0 = 3 exceeds 2, so it shows a toast and sets the full flag. The
     * other two pages' static views must be set.
     */
    @Override
    public void b(Object o) {
        if (DiscoverNewFragment.titleView != null) {
            DiscoverNewFragment.titleView.setSelected(false);
        }
        if (tagView.getSelectedItems().size() + SlideTagFragment.tagView.getSelectedItems().size() + SlideTagPickerFragment.tagView.getSelectedItems().size() > 2) {
            try {
                Toast.makeText(getContext(), getString(R.string.cant_choose_more), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
            DiscoverNewFragment.selectedAll = true;
        } else {
            DiscoverNewFragment.selectedAll = false;
        }
        // The flag is pushed to all three views so that every page blocks or allows further picks
        // together.
        tagView.setOverLoad(DiscoverNewFragment.selectedAll);
        SlideTagFragment.tagView.setOverLoad(DiscoverNewFragment.selectedAll);
        SlideTagPickerFragment.tagView.setOverLoad(DiscoverNewFragment.selectedAll);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the genre list, because the no-arg constructor used on recreation leaves it
            // null.
            tags = (ArrayList<Genre>) savedInstanceState.getSerializable("tags");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tags", tags);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tag_playout, container, false);
    }

    @Override
    public void onDestroy() {
        // Reset views to prevent memory leak
        tagView = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets up only when the static field is empty or holds another page's view, so the same
        // view is not bound twice.
        if (tagView == null || tagView != view.findViewById(R.id.slide_tagview)) {
            setupTagView();
        }
    }
}
