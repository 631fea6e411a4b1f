/*
 * Builds the browse screen: an expandable list whose groups come from loadLabels' titles and image
 * URLs, and whose children come from two static StringPair lists, one for Vietnamese genres and
 * one for US/UK types. onActivityCreated calls setupList, which wires the scroll, child and group
 * listeners, fills the static lists on first use, and passes everything to bindAdapter with a row
 * height derived from the screen size. ClassifyChildClickListener also reads the static genreItems
 * list, so its order must match the rows shown. onResume pops the back stack so that this screen
 * becomes the root.
 */
package net.alrebex.nhacso.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.GroupedListAdapter;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model.StringPair;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONArray;

public class ClassifyListFragment extends Fragment {
	/**
	 * ClassifyDetailFragment reads this as its title; it starts empty.
	 */
	public static String currentTitle = "";
	public static String className = ClassifyListFragment.class
			.getName();
	private ArrayList<String> titles = new ArrayList<String>();
	List<String> imageUrls = new ArrayList<String>();
	JSONArray jsonData;
	private LoadingHelper progressHelper;
	private String[] vietnamNames;
	private String[] usNames;
	private String[] usIds;
	ExpandableListView expandableList;
	private GroupedListAdapter listAdapter;
	/**
	 * These lists are static, so they outlive each fragment instance, and setupList fills them
	 * only while they are null.
	 */
	static ArrayList<StringPair> genreItems;
	private static ArrayList<StringPair> countryItems;

	public static ClassifyListFragment newInstance() {
		ClassifyListFragment fragment = new ClassifyListFragment();
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainActivity.setTitle(getString(R.string.nav_item_browse));
		setupList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_classify_new_test,
				container, false);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			progressHelper.hide();
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pops once for each back stack entry, so returning here clears the screens pushed from
		// it. Because popBackStack is asynchronous, the count read in the loop condition does not
		// drop while the loop runs.
		for (int i = 0; i < MainActivity.fragmentManager.getBackStackEntryCount(); ++i) {
			MainActivity.fragmentManager.popBackStack();
		}

		MainActivity.setTitle(getString(R.string.nav_item_browse));
		MainActivity.updateMenuSelection(R.id.lnMenu_Browser);
	}

	private void setupList() {
		AppUtils.sendScreenView(getActivity().getApplication(),
				"ClassifyFragmentNew");
		progressHelper = new LoadingHelper(getActivity());
		expandableList = (ExpandableListView) getView().findViewById(
				R.id.ex_list);
		// Pads the list by the toolbar offset so its first row starts below the toolbar.
		expandableList.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
		expandableList.setOnScrollListener(new ClassifyScrollHandler(this));
		vietnamNames = getResources()
				.getStringArray(R.array.list_type_vn);
		usNames = getResources().getStringArray(R.array.list_type_us_uk);
		usIds = getResources().getStringArray(R.array.list_type_us_uk_id);

		expandableList.setDividerHeight(0);

		expandableList.setGroupIndicator(null);

		expandableList.setOnChildClickListener(new ClassifyChildClickListener(
				this));

		expandableList.setOnGroupClickListener(new GenreGroupClickListener(this));

		loadLabels();
		// The lists are built only on first use; later instances reuse the static lists.
		if (genreItems == null) {
			genreItems = new ArrayList<StringPair>();

			for (int i = 0; i < vietnamNames.length; ++i) {
				StringPair item = new StringPair();

				// map the list position to its category id
				int typeId = i + 1;
				// Positions 0 to 6 give ids 1 to 7, positions 7 and 8 give 9 and 10, position 9
				// gives 13, and position 10 gives 2000026. For example, i = 8 gives 10, and any
				// position past 10 falls back to i + 1.
				if (i == 7 || i == 8) {
					typeId = i + 2;
				}

				if (i == 9) {
					typeId = i + 4;
				}

				if (i == 10) {
					typeId = 2000026;
				}

				item.setKey(typeId + "");
				item.setValue(vietnamNames[i]);
				genreItems.add(item);
			}
		}

		if (countryItems == null) {
			countryItems = new ArrayList<StringPair>();

			for (int i = 0; i < usNames.length; ++i) {
				StringPair item = new StringPair();
				// Each name takes the id at the same index, so usIds needs at least as many
				// entries as usNames.
				item.setKey(usIds[i]);
				item.setValue(usNames[i]);
				countryItems.add(item);
			}
		}

		bindAdapter(genreItems, countryItems);

		new Handler().postDelayed(new ClassifyShowRunnable(this), 500);
	}

	/**
	 * Copies both lists into fresh static lists so that the adapter and ClassifyChildClickListener
	 * index the same data. It then sizes the rows from the screen's physical diagonal and sets the
	 * adapter.
	 */
	public void bindAdapter(ArrayList<StringPair> genreItems,
			ArrayList<StringPair> countryItems) {
		try {
			ClassifyListFragment.genreItems = new ArrayList<StringPair>();
			ClassifyListFragment.genreItems.addAll(genreItems);

			ClassifyListFragment.countryItems = new ArrayList<StringPair>();
			ClassifyListFragment.countryItems.addAll(countryItems);

			float viewHeight;

			// get height of screen
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);

			// Inches are pixels divided by dpi. For example, 1080 by 1920 pixels at 420 dpi gives
			// about 2.57 by 4.57 inches and a diagonal of about 5.24, so the row height is 1920 /
			// 5.41, about 355 pixels.
			float yInches = metrics.heightPixels / metrics.ydpi;
			float xInches = metrics.widthPixels / metrics.xdpi;
			double diagonalInches = Math.sqrt(xInches * xInches + yInches
					* yInches);
			if (diagonalInches >= 6.5) {
				// 6.5inch device or bigger
				viewHeight = (float) (metrics.heightPixels / 4.88);
			} else {
				// smaller device
				viewHeight = (float) (metrics.heightPixels / 5.41);
			}

			listAdapter = new GroupedListAdapter(this.titles,
					ClassifyListFragment.genreItems,
					ClassifyListFragment.countryItems, imageUrls,
					getActivity(), viewHeight);

			expandableList.setAdapter(listAdapter);
		} catch (Exception ex) {
		}
	}

	/**
	 * Replaces both lists on each call. Each holds 15 entries, in matching order.
	 */
	public void loadLabels() {
		this.titles = new ArrayList<String>();
		titles.add(getString(R.string.class_vietnam));
		titles.add(getString(R.string.class_aumy));
		titles.add(getString(R.string.class_hanquoc));
		titles.add(getString(R.string.class_edm));
		titles.add(getString(R.string.class_childout));
		titles.add(getString(R.string.class_trungquan_bichphuong));
		titles.add(getString(R.string.class_hiphop));
		titles.add(getString(R.string.class_deephouse));
		titles.add(getString(R.string.class_colection));
		titles.add(getString(R.string.class_no_lyric));
		titles.add(getString(R.string.class_relax));
		titles.add(getString(R.string.class_pop_ballad));
		titles.add(getString(R.string.class_romantic));
		titles.add(getString(R.string.class_rain));
		titles.add(getString(R.string.class_country));

		this.imageUrls = new ArrayList<String>();
		imageUrls.add("http://st.cdn.music-app.example/images/app/vietnam.jpg");
		imageUrls.add("http://st.cdn.music-app.example/images/app/aumy.jpg");
		imageUrls.add("http://st.cdn.music-app.example/images/app/korea.jpg");
		imageUrls.add("http://st.cdn.music-app.example/images/app/edm.jpg");
		imageUrls.add("http://st.cdn.music-app.example/images/app/chillout.jpg");
		imageUrls.add("http://st.cdn.music-app.example/images/app/trungquan-bichphuong.jpg");
		imageUrls.add("http://st.cdn.music-app.example/images/app/hiphop.jpg");
		imageUrls.add("http://st.cdn.music-app.example/images/app/depphouse.jpg");
		imageUrls
				.add("http://st.cdn.music-app.example/images/app/cover-brown-Collection.png");
		imageUrls
				.add("http://st.cdn.music-app.example/images/app/cover-brown-nhackhongloi.png");
		imageUrls
				.add("http://st.cdn.music-app.example/images/app/cover-brown-nhacrelax.png");
		imageUrls
				.add("http://st.cdn.music-app.example/images/app/cover-brown-pop-ballad.png");
		imageUrls
				.add("http://st.cdn.music-app.example/images/app/cover-brown-langman.png");
		imageUrls
				.add("http://st.cdn.music-app.example/images/app/cover-brown-mua.png");
		imageUrls
				.add("http://st.cdn.music-app.example/images/app/cover-brown-country.png");
	}
}
