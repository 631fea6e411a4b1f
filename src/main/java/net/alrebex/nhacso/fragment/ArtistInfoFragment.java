/*
 * Info tab of an artist page: shows the artist's name in bold, decoded from HTML, a cover image
 * and a list of similar artists. Tapping a similar artist replaces the current fragment with that
 * artist's ArtistFragment. Both the artist and the list come from the constructor.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.SearchArtistAdapter2;
import net.alrebex.nhacso.custom.MyListView;
import net.alrebex.nhacso.model2.ArtistItem;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class ArtistInfoFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ArtistItem artistInfo;
    private ArrayList<ArtistItem> similarArtists = new ArrayList<ArtistItem>();
    private ImageView coverImage;
    private TextView nameView;
    private MyListView similarList;
    private SearchArtistAdapter2 similarAdapter;

    public ArtistInfoFragment() {
    }

    /**
     * A null similar list keeps the empty default, so the adapter and item clicks always have a
     * list.
     */
    public ArtistInfoFragment(ArtistItem artistInfo, ArrayList<ArtistItem> similarArtists) {
        this.artistInfo = artistInfo;
        if (similarArtists != null)
            this.similarArtists = similarArtists;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coverImage = (ImageView) view.findViewById(R.id.imgArtist_Cover);
        nameView = (TextView) view.findViewById(R.id.tvArtist_Info_Name);
        similarList = (MyListView) view.findViewById(R.id.listArtist_Similar);
        nameView.setTypeface(AppUtils.getBoldTypeface(getActivity().getAssets()));
        // Without an artist the name and cover stay empty, while the similar list is still set up.
        if (artistInfo != null) {
            nameView.setText(Html.fromHtml(artistInfo.getName()));
            // The image size in the URL scales with AppState.downloadQuality: at 2 it asks for
            // w=720 and h=720.
            AppUtils.loadImage(getActivity(), artistInfo.getImageCover() + "&w=" + AppState.downloadQuality * 360
                    + "&h=" + AppState.downloadQuality * 360, coverImage);
        }
        similarAdapter = new SearchArtistAdapter2(getActivity(), similarArtists);
        similarList.setAdapter(similarAdapter);
        similarList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes similarArtists, the list the adapter shows; this uses replaceFragment
        // rather than showFragmentWithBackStack as the album screens do.
        MainActivity.replaceFragment(ArtistFragment.newInstance(similarArtists.get(position).getId()));
    }
}
