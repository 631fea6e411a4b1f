/*
 * Handles a tap on a search result. It dismisses the search dialog and pops every back stack
 * entry, then routes by the result's object type. A video opens the video panel; an album, artist
 * or playlist opens its screen. A song becomes a one-track playlist played in PlayerActivity. The
 * position is read against adapter.items at click time.
 */
package net.alrebex.nhacso.adapter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.fragment.AlbumDetailFragment;
import net.alrebex.nhacso.fragment.ArtistFragment;
import net.alrebex.nhacso.fragment.PlaylistFragment;
import net.alrebex.nhacso.model2.Track;

class SearchResultClickListener implements View.OnClickListener {
    private final int position;
    final SearchAdapter adapter;

    SearchResultClickListener(SearchAdapter searchAdapter, int position) {
        this.adapter = searchAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog is a static field that may not be set yet, hence the null check.
        if (MainActivity.searchDialog != null) {
            MainActivity.searchDialog.dismiss();
        }
        //If opening detail page, clear all fragment first
        for (int i = 0; i < MainActivity.fragmentManager.getBackStackEntryCount(); i++) {
            // popBackStack only queues a pop, so the entry count in the loop condition stays fixed
            // during the loop and one pop is queued per entry; three entries queue three pops.
            MainActivity.fragmentManager.popBackStack();
        }
        // A switch on a null type throws a NullPointerException; a type matching no case leaves
        // the emptied back stack with nothing new opened.
        switch (adapter.items.get(this.position).getObjectType()) {
            case "video":
                // Both the video URL and the result id are passed.
                MainActivity.showVideoPanel(adapter.items.get(this.position).getVideoUrl(), adapter.items.get(this.position).getId());
                break;
            case "album":
                // Album, artist and playlist results use replaceFragment, not the
                // showFragmentWithBackStack call used elsewhere in this package.
                MainActivity.replaceFragment(AlbumDetailFragment.newInstance(adapter.items.get(this.position).getId()));
                break;
            case "artist":
                MainActivity.replaceFragment(ArtistFragment.newInstance(adapter.items.get(this.position).getId()));
                break;
            case "song":
                // A Track is built from the search result so the music service can play it; only
                // the fields set below are copied.
                Track track = new Track();
                track.setId(adapter.items.get(this.position).getId());
                track.setName(adapter.items.get(this.position).getName());
                track.setImageCover(adapter.items.get(this.position).getImageCover());
                track.setMp3Url(adapter.items.get(this.position).getMp3Url());
                track.setMp3UrlPlatinum(adapter.items.get(this.position).getMp3UrlPlatinum());
                track.setUrlLossless(adapter.items.get(this.position).getUrlLossless());
                // The type copied here is always "song", since that is the case being handled.
                track.setType(adapter.items.get(this.position).getObjectType());
                track.setIsDownload(adapter.items.get(this.position).getIsDownload());
                track.setLinkShare(adapter.items.get(this.position).getLinkShare());

                ArrayList<Track> tracks = new ArrayList();
                tracks.add(track);
                // The one-track list replaces the service's playlist, and index 0 selects its only
                // track before PlayerActivity opens.
                MainActivity.musicService.setPlaylist(tracks);
                MainActivity.musicService.setCurrentIndex(0);

                Intent playIntent = new Intent(adapter.activity, PlayerActivity.class);
                adapter.activity.startActivity(playIntent);
                break;
            case "playlist":
                MainActivity.replaceFragment(PlaylistFragment.newInstance(adapter.items.get(this.position).getId()));
                break;
        }
    }
}
