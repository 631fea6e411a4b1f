/*
 * Shows a list of Genre objects as tags in a HashtagView held in a static field, so static helpers
 * and the other tag pages can reach the view without an instance. Setup runs from onViewCreated
 * because it reads getView(), and onDestroy clears the static reference. saveSelectedTags copies
 * the ids of selected genres into the shared AppState.jsonCache, skipping ids already there. Each
 * call to b sums the selections in this view and in the TagSelectionFragment and
 * SlideTagPickerFragment views, then pushes the resulting DiscoverNewFragment.selectedAll flag to
 * all three views through setOverLoad.
 */
package net.alrebex.nhacso.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.greenfrvr.hashtagview.HashtagView;
import com.greenfrvr.hashtagview.d;
import com.greenfrvr.hashtagview.e;

import java.util.ArrayList;
import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Genre;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class SlideTagFragment extends Fragment implements d, e {

    /**
     * Genres passed in through the constructor; they are also saved to and restored from the
     * instance state bundle under "tags", because recreation through the default constructor
     * leaves this field unset.
     */
    private ArrayList<Genre> tags;
    public static HashtagView tagView;

    public SlideTagFragment() {
    }

    @SuppressLint("ValidFragment")
    public SlideTagFragment(ArrayList<Genre> tags) {
        this.tags = tags;
    }

    public static SlideTagFragment newInstance(ArrayList<Genre> tags) {
        SlideTagFragment pageOne = new SlideTagFragment(tags);
        return pageOne;
    }

    /**
     * Requires tagView to be bound. If it is null, or AppState.jsonCache is null, the exception is
     * caught and nothing is stored. Ids are written as strings, which is the form containsTag
     * compares against.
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
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tags", tags);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tag_playout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses reference comparison. Setup runs when no view is bound, or when the static field
        // points at a view other than this layout's, for example one left by another instance.
        if(tagView == null || tagView != view.findViewById(R.id.slide_tagview)) {
            setupTagView();
        }
    }

    /**
     * Matches an element only when it equals the genre id as a string, returning true at the first
     * match and false for an empty array. A JSONException on one element is printed and the scan
     * goes on.
     */
    public static Boolean containsTag(JSONArray jArray, Object obj) {
        if (jArray.length() >= 0) {
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    if (jArray.get(i).equals(((Genre) obj).getId().toString())) {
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
        tagView = (HashtagView) getView().findViewById(R.id.slide_tagview);
        tagView.setTypeface(AppUtils.getRegularTypeface(getActivity().getAssets()));

        tagView.setOnTagClickListener(this);
        tagView.setOnTagSelectListener(this);
        loadTags(this.tags);
        // A cache holding more than two ids, for example three, sets the flag to true before the
        // view is shown. Otherwise the flag keeps whatever value it already had.
        if((AppState.jsonCache != null && (AppState.jsonCache.length() > 2))) {
            DiscoverNewFragment.selectedAll = true;
        }
        tagView.setOverLoad(DiscoverNewFragment.selectedAll);
    }

    private void loadTags(ArrayList<Genre> tags) {
        tagView.a(tags, new SlideTagAdapter(this));
    }

    @Override
    public void a(Object item) {
    }

    @Override
    public void b(Object item) {
        if(DiscoverNewFragment.titleView != null){
            DiscoverNewFragment.titleView.setSelected(false);
        }
        // More than two tags selected across the three pages blocks further selection
        int countAll = TagSelectionFragment.tagView.getSelectedItems().size() + SlideTagFragment.tagView.getSelectedItems().size() + SlideTagPickerFragment.tagView.getSelectedItems().size();
        // With one selection on each of the three pages, countAll is 3, so the toast shows and
        // selectedAll becomes true. Two selections in total set it to false. All three static
        // views must be non-null here.
        if ( countAll > 2){
            try{
                Toast.makeText(getContext(), getString(R.string.cant_choose_more), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
            DiscoverNewFragment.selectedAll = true;
        }
        else{
            DiscoverNewFragment.selectedAll = false;
        }
        // Every page receives the same flag, so all three views agree after each selection change.
        TagSelectionFragment.tagView.setOverLoad(DiscoverNewFragment.selectedAll);
        SlideTagFragment.tagView.setOverLoad(DiscoverNewFragment.selectedAll);
        SlideTagPickerFragment.tagView.setOverLoad(DiscoverNewFragment.selectedAll);

    }

    @Override
    public void onDestroy() {
        // Clears the static reference so that saveSelectedTags and the b callbacks no longer reach
        // this fragment's view once it is destroyed.
        tagView = null;
        super.onDestroy();
    }
}
