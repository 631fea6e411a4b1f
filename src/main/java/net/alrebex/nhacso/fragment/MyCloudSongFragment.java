/*
 * Shows a singer's tracks in a list. onCreateView binds the views, fills the static songs list
 * from local storage, then calls fetchSongs, which either sends a network request for this singer
 * or, when offline, shows the stored list straight away. The static songs, songListView and
 * selectedIds are shared by every instance and are public, so other classes can read them.
 * refreshAdapter rebuilds the list adapter from songs using the current sort order, and
 * mergeLoadedSongs folds loadedSongs into songs.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.CloudSongAdapter;
import net.alrebex.nhacso.api.ArtistSongsApi;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model.SongFeedResponse;
import net.alrebex.nhacso.model2.ArtistItem;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.DialogHelper;

/**
 *
 * Display singer's song list
 */
public class MyCloudSongFragment extends Fragment {
    /**
     * Static, so every instance shares it. loadSongsFromStore and mergeLoadedSongs replace the
     * reference rather than editing it.
     */
    public static ArrayList<Track> songs;
    public static ListView songListView;
    private static DataLoader songLoader;
    private static Activity hostActivity;
    public static ArrayList<String> selectedIds = new ArrayList<>();
    private LinearLayout sortButton;
    private Preferences session;
    LoadingHelper loader;
    private ArtistSongsApi songRequest;
    ArrayList<Track> loadedSongs = new ArrayList<>();

    private CloudSongAdapter songAdapter;

    ArrayList<ArtistItem> sectionItems = new ArrayList<>();
    private RelativeLayout contentLayout;
    /**
     * "AZ" or "ZA" picks a comparator in refreshAdapter. Any other value, including the empty
     * default, leaves the order as it is.
     */
    String sortOrder = "";
    SongFeedResponse songResponse;
    private int singerId;
    Comparator<Track> ascendingComparator = new AscendingComparator(this);

    Comparator<Track> descendingComparator = new DescendingComparator(this);

    public MyCloudSongFragment() {
    }

    /**
     * parseInt throws on non-numeric input; for example, "42" gives singerId 42.
     */
    public MyCloudSongFragment(String arg) {
        singerId = Integer.parseInt(arg);
    }


    public static MyCloudSongFragment newInstance(String id) {
        return new MyCloudSongFragment(id);
    }

    /**
     * Uses hostActivity, so it only works after onCreateView has assigned it.
     */
    private static ArrayList<Track> loadSongsFromStore() {
        songLoader = new DataLoader(hostActivity);
        songs = new ArrayList<>();
        songs = songLoader.loadSongs();
        return songs;
    }

    /*
    Loads songs request to API
     */
    private void fetchSongs() {

        String deviceId = session.getDeviceId();
        songRequest = new ArtistSongsApi();
        loader = new LoadingHelper(getActivity());
        if (AppUtils2.isNetworkConnected(getActivity())) {
            // An empty device id shows the login dialog instead, and the loader is never shown.
            if (!deviceId.equals("")) {

                try {
                    loader.show();
                    // Asks for page 1 with 50 tracks, passing the user id parsed from settings. A
                    // parse failure or request exception is caught below.
                    songRequest.loadArtistSongs(singerId, Integer.parseInt(AppState.settings.getId()), 50, 1);
                    songRequest.handler = new SongLoadHandler(this);
                } catch (Exception e) {
                    // The toast is guarded on its own so that a failing toast still lets the
                    // loader be dismissed.
                    try {
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    } catch (Exception exc) {

                    }

                    loader.dismiss();
                }
            } else {
                DialogHelper.showLoginDialog(getActivity());
            }
        } else {
            refreshAdapter();
        }
    }

    public void refreshAdapter() {
        // Collections.sort reorders in place, so the shared static list is reordered for every
        // reader.
        switch (sortOrder) {

            case "AZ":
                Collections.sort(songs, ascendingComparator);

                break;

            case "ZA":
                Collections.sort(songs, descendingComparator);

                break;
            default:
                break;
        }

        songAdapter = null;
        // A fresh adapter is built each time because mergeLoadedSongs may have replaced the songs
        // reference.
        songAdapter = new CloudSongAdapter(getActivity(), songs);

        songListView.setAdapter(songAdapter);
        songListView.setOnItemClickListener(new SongItemClickListener3(this));
    }

    /**
     * Keeps stored tracks whose id matches a loaded id (ignoring case), in loadedSongs order, then
     * appends loaded tracks with no match. Stored tracks missing from loadedSongs are dropped. For
     * example, songs [A,B] and loaded [b,C] give [B,C], with B taken from songs.
     */
    public void mergeLoadedSongs() {
        if (songs.size() > 0) {
            ArrayList<Track> exceptedList = new ArrayList<>();
            ArrayList<Track> tmpSongs = new ArrayList<>();
            for (int i = 0; i < loadedSongs.size(); i++) {
                Boolean found = false;
                for (int j = 0; j < songs.size(); j++) {
                    try {
                        if (songs != null
                                && songs.get(j).getId() != null
                                && loadedSongs.get(i).getId() != null
                                && songs.get(j).getId().equalsIgnoreCase(loadedSongs.get(i).getId())) {
                            found = true;
                            tmpSongs.add(songs.get(j));
                            break;

                        }
                    } catch (NullPointerException e) {

                    } catch (Exception e) {

                    }

                }
                if (!found) {
                    exceptedList.add(loadedSongs.get(i));
                }
            }

            tmpSongs.addAll(exceptedList);

            // Replaces the shared static reference, so refreshAdapter must run afterwards to show
            // the result.
            songs = tmpSongs;
        } else {

            // With no stored tracks, the loaded ones are appended unchanged.
            songs.addAll(loadedSongs);

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the id on recreation, because the no-arg constructor leaves it at 0.
        if (savedInstanceState != null) {
            singerId = savedInstanceState.getInt("singerId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("singerId", singerId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_mycloud_singer_song, container,
                false);
        hostActivity = getActivity();
        session = new Preferences(getActivity());
        songListView = (ListView) layout.findViewById(R.id.list_cloud);
        contentLayout = (RelativeLayout) layout.findViewById(R.id.rlMyCloud_song_content);
        // Pads the top by MainActivity's toolbar offset.
        contentLayout.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        sortButton = (LinearLayout) layout.findViewById(R.id.ln_sort_song);
        sortButton.setOnClickListener(new SortMenuClickListener(this, layout));
        // Must come before fetchSongs, because the offline path sorts and displays songs right
        // away.
        loadSongsFromStore();

        fetchSongs();

        return layout;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Closes any loader still showing when the view goes; failures are ignored.
        try {
            loader.dismiss();
        } catch (Exception e) {
        }

    }

}
