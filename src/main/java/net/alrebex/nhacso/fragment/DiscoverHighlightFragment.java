/*
 * Shows a paged grid of playlists on the discover screen, backed by the shared AppState.chartSongs
 * list so loaded results outlive the fragment. Setup reads the saved tag array from Preferences.
 * If its first tag equals AppState.storageLimit, it pages the "highlight" list through
 * TypedPageLoader; otherwise it pages playlists for the saved tags through TagSongsLoader. Replies
 * arrive in Handler subclasses, which append to chartSongs, advance the static page counter and
 * call showAdapter. HighlightScrollListener asks for the next page when the bottom of the grid is
 * visible, and the floating button opens DiscoverNewFragment to change tags.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.PlaylistDiscoverAdapter;
import net.alrebex.nhacso.api.TagSongsLoader;
import net.alrebex.nhacso.api.TypedPageLoader;
import net.alrebex.nhacso.api.VersionChecker;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.floating.FloatingActionButton;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class DiscoverHighlightFragment extends Fragment {
    GridView gridView;
    PlaylistDiscoverAdapter adapter;

    /**
     * Set true while a page request is pending or after an empty page, which stops the scroll
     * listener from asking for more; showAdapter sets it back to false.
     */
    public boolean reachedEnd;
    /**
     * Next page to request, counting from 1; it is static so the handlers and listeners share it,
     * and it is reset to 1 whenever chartSongs is rebuilt.
     */
    public static int page = 1;
    ProgressBar progressBar;
    private TypedPageLoader highlightRequest;
    private TagSongsLoader discoverRequest;
    ArrayList<Playlist> newItems;
    private Preferences store;
    LoadingHelper controller;
    private FloatingActionButton fab;
    LinearLayout reloadLayout;

    /**
     * Saved tag selection; it stays null if the stored JSON does not parse, and a null array
     * routes loading to loadDiscover.
     */
    JSONArray tags = null;

    public Activity activity;

    public DiscoverHighlightFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_discover_hightlight, container, false);

        // This local grid only receives the padding for the toolbar offset; setupViews later looks
        // up the same id into the field.
        GridView gridView = (GridView) view.findViewById(R.id.gridDiscover_Highlight);
        gridView.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        gridView = null;
        // The loading indicator is hidden in each teardown callback so it does not stay on screen
        // after this fragment goes away.
        controller.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        controller.hide();
    }

    @Override
    public void onDetach() {
        controller.hide();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.setTitle(getString(R.string.nav_item_discover));
        MainActivity.updateMenuSelection(R.id.lnMenu_Discover);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.setTitle(getString(R.string.nav_item_discover));

        setupViews();
    }

    /**
     * Wires views and listeners, then either reuses cached playlists or starts loading page 1; it
     * looks up children through getView(), so it has to run after the view exists.
     */
    private void setupViews() {
        controller = new LoadingHelper(getActivity());

        AppUtils.sendScreenView(getActivity().getApplication(), "DiscoverHighlightFragment");

        this.store = new Preferences(getActivity());

        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar_discover_more);
        highlightRequest = new TypedPageLoader();
        discoverRequest = new TagSongsLoader();
        gridView = (GridView) getView().findViewById(R.id.gridDiscover_Highlight);
        reloadLayout = (LinearLayout) getView().findViewById(R.id.lnDiscoverHighlightReload);
        reloadLayout.setVisibility(View.GONE);
        reloadLayout.setOnClickListener(new HighlightReloadListener(this));

        try {
            // readJson returns the saved tag array as a JSON string, in the form written by
            // AllDiscoverClickListener and DiscoverNewFragment.saveAndExit.
            tags = new JSONArray(store.readJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Clearing the adapter makes showAdapter build a new one for this grid instead of
        // notifying an adapter that belonged to an earlier view.
        adapter = null;
        if(AppState.chartSongs != null && AppState.chartSongs.size() != 0) {
            showAdapter();
        }else{
            page = 1;
            AppState.chartSongs = new ArrayList<Playlist>();
            controller.show();
            try {
                // Example: a saved array whose first element equals AppState.storageLimit loads
                // highlights, while a saved array of genre tags loads tag-based discovery.
                if (tags != null && tags.get(0) != null && tags.get(0).toString().equalsIgnoreCase(AppState.storageLimit))
                    loadHighlight(null);
                else
                    loadDiscover();
            } catch (JSONException e) {
                e.printStackTrace();
            }catch(NullPointerException e){

            }catch (Exception e){

            }

        }

        gridView.setOnItemClickListener(new HighlightItemClickListener(this));

        fab = (FloatingActionButton) getView().findViewById(R.id.fab);
        // The grid gets both the direction listener and the paging scroll listener through the
        // floating button.
        fab.attachToListView(gridView, new HighlightFabListener(this), new HighlightScrollListener(this));
        fab.setOnClickListener(new DiscoverTabClickListener(this));

        // The action bar is shown again after half a second.
        new Handler().postDelayed(new HighlightShowFabRunnable(this), 500);
    }

    /**
     * Builds the adapter on the first data and afterwards only notifies it, since the adapter
     * holds the same chartSongs list that the handlers append to. Resetting reachedEnd lets
     * scrolling ask for the next page.
     */
    final void showAdapter()
    {
        try {
            reachedEnd = false;
            if(AppState.chartSongs.size() > 0 && adapter == null) {
                adapter = new PlaylistDiscoverAdapter(activity, AppState.chartSongs);
                gridView.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Requests page `page` of 24 playlists for the saved tags, with HighlightLoadHandler receiving
     * the result. When no paging state is cached, it also fetches one, and HighlightCountHandler
     * stores the reply in AppState.pagingState.
     */
    public void loadDiscover() {
        try {
            discoverRequest.loadTagSongs(page, 24, tags);
            discoverRequest.handler = new HighlightLoadHandler(this);

            if(AppState.pagingState == null) {
                VersionChecker versionChecker = null;
                try {
                    versionChecker = new VersionChecker();
                    versionChecker.checkVersion(null);
                    versionChecker.handler = new HighlightCountHandler(this);
                } catch (JSONException e) {

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page `page` of 24 "highlight" playlists and passes `status` through to the loader,
     * with HighlightMoreHandler appending the result; it also starts a VersionChecker request on
     * every call.
     */
    public void loadHighlight(ProgressBar status) {
        try {
            highlightRequest.loadTypedPage(page, 24, "highlight", status);
            highlightRequest.handler = new HighlightMoreHandler(this);

            VersionChecker versionChecker = null;
            try {
                versionChecker = new VersionChecker();
                versionChecker.checkVersion(null);
                versionChecker.handler = new HighlightUserHandler(this);
            } catch (JSONException e) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
