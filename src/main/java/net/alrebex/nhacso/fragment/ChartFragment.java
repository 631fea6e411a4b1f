/*
 * Shows the chart hub: three banner images and three text links, each of which pushes a ranking
 * screen onto the back stack. onCreateView inflates the layout. onViewCreated then sets the title
 * and calls setupViews, which looks up the views, applies typefaces, registers this fragment as
 * the click listener for all six, schedules the action bar to reappear and starts the banner
 * downloads. onClick then picks the ranking screen by view id. onResume sets the title again and
 * marks the chart entry in the menu.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class ChartFragment extends Fragment implements View.OnClickListener {
	public static String className = ChartFragment.class.getName();
	private ImageView bannerVietnam;
	private ImageView bannerAustralia;
	private ImageView bannerKorea;
	private TextView tvVietnam;
	private TextView tvAustralia;
	private TextView tvKorea;

	private TextView tvVietnamSong;
	private TextView tvVietnamAlbum;
	private TextView tvVietnamVideo;

	public static ChartFragment newInstance() {
		ChartFragment fragment = new ChartFragment();
		return fragment;
	}

	/**
	 * Every lookup goes through getView(), so this must run after the view exists; it is called
	 * only from onViewCreated.
	 */
	private void setupViews() {
		AppUtils.sendScreenView(getActivity().getApplication(),
				"ChartFragment");
		bannerVietnam = (ImageView) getView().findViewById(R.id.chart_vietnam);
		bannerAustralia = (ImageView) getView().findViewById(R.id.chart_aumy);
		bannerKorea = (ImageView) getView().findViewById(R.id.chart_hanquoc);
		tvVietnam = (TextView) getView().findViewById(R.id.tv_vn);
		tvAustralia = (TextView) getView().findViewById(R.id.tv_aumy);
		tvKorea = (TextView) getView().findViewById(R.id.tv_hanquoc);

		tvVietnamSong = (TextView) getView().findViewById(R.id.tv_vn_song);
		tvVietnamAlbum = (TextView) getView().findViewById(R.id.tv_vn_album);
		tvVietnamVideo = (TextView) getView().findViewById(R.id.tv_vn_video);

		tvVietnam.setTypeface(AppUtils.getRegularTypeface(getActivity()
				.getAssets()));
		tvAustralia.setTypeface(AppUtils.getRegularTypeface(getActivity()
				.getAssets()));
		tvKorea.setTypeface(AppUtils.getRegularTypeface(getActivity()
				.getAssets()));

		tvVietnamSong.setTypeface(AppUtils.getBoldTypeface(getActivity()
				.getAssets()));
		tvVietnamAlbum.setTypeface(AppUtils.getBoldTypeface(getActivity()
				.getAssets()));
		tvVietnamVideo.setTypeface(AppUtils.getBoldTypeface(getActivity()
				.getAssets()));

		bannerVietnam.setOnClickListener(this);
		bannerAustralia.setOnClickListener(this);
		bannerKorea.setOnClickListener(this);

		tvVietnamSong.setOnClickListener(this);
		tvVietnamAlbum.setOnClickListener(this);
		tvVietnamVideo.setOnClickListener(this);

		// Half a second after setup, DelayedShowRunnable shows the action bar again, which the
		// list scroll handlers may have hidden.
		new Handler().postDelayed(new DelayedShowRunnable(this), 500);

		// The banner size requested in the URL scales with AppState.downloadQuality; for example,
		// a quality of 2 asks for w=900 and h=400. An exception from one load skips the loads
		// after it and is dropped.
		try {
			AppUtils.loadImage(getActivity(), AppState.chartVnUrl + "&w="
					+ AppState.downloadQuality * 450 + "&h="
					+ AppState.downloadQuality * 200,
					bannerVietnam);
			AppUtils.loadImage(getActivity(), AppState.chartUsUrl + "&w="
					+ AppState.downloadQuality * 450 + "&h="
					+ AppState.downloadQuality * 200,
					bannerAustralia);
			AppUtils.loadImage(getActivity(), AppState.chartKoreaUrl + "&w="
					+ AppState.downloadQuality * 450 + "&h="
					+ AppState.downloadQuality * 200,
					bannerKorea);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// The Vietnam banner and the song link both open RankingFragment with 0, while the album
		// and video links pass 1 and 2. The two other banners open their own ranking fragments,
		// which take no argument.
		switch (v.getId()) {
		case R.id.chart_vietnam:
			MainActivity.showFragmentWithBackStack(RankingFragment
					.newInstance(0));
			break;
		case R.id.chart_aumy:
			MainActivity.showFragmentWithBackStack(UsRankingFragment
					.newInstance());
			break;
		case R.id.chart_hanquoc:
			MainActivity.showFragmentWithBackStack(KoRankingFragment
					.newInstance());
			break;
		case R.id.tv_vn_song:
			MainActivity.showFragmentWithBackStack(RankingFragment
					.newInstance(0));
			break;
		case R.id.tv_vn_album:
			MainActivity.showFragmentWithBackStack(RankingFragment
					.newInstance(1));
			break;
		case R.id.tv_vn_video:
			MainActivity.showFragmentWithBackStack(RankingFragment
					.newInstance(2));
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is padded by the toolbar offset so the content starts below the toolbar.
		View view = inflater.inflate(R.layout.fragment_chart, container, false);
		LinearLayout progress = (LinearLayout) view
				.findViewById(R.id.chart_root);
		progress.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);

		return view;
	}

	@Override
	public void onDestroy() {
		// Only the three banner references are cleared; the text views keep theirs.
		this.bannerVietnam = null;
		this.bannerAustralia = null;
		this.bannerKorea = null;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// The title and menu selection are set on every resume, so they are restored when the user
		// comes back from a ranking screen.
		MainActivity.setTitle(getString(R.string.nav_item_chart));
		MainActivity.updateMenuSelection(R.id.lnMenu_Chart);
		
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		MainActivity.setTitle(getString(R.string.nav_item_chart));
		this.setupViews();
	}
}
