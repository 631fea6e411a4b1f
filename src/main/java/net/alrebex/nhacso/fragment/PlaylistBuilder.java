/*
 * Builds a new playlist from a name, a description, a set of selected tags and an optional cropped
 * cover photo, then sends it to the server together with any tracks passed in. Genres come from
 * the shared AppState.genres. If that list is empty, a ListFetcher request is started and
 * TagsLoadHandler is attached to it. Otherwise setupPages splits the genres into up to three pages
 * for a ViewPager. The photo path runs from showPhotoDialog through onActivityResult into
 * startCropIntent, and then back through the CROP_RESULT branch, which decodes the crop output
 * file. The shared AppState.jsonCache is emptied when the view is created and must hold at least
 * one tag before savePlaylist submits.
 */
package net.alrebex.nhacso.fragment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.CropSelectorAdapter;
import net.alrebex.nhacso.api.ListFetcher;
import net.alrebex.nhacso.api.PlaylistCreateApi;
import net.alrebex.nhacso.custom.CircleIndicator;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.model.NavItem;
import net.alrebex.nhacso.model2.Genre;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements the two hashtag-view callback interfaces d and e; their methods a and b are near the
 * end of the class.
 */
public class PlaylistBuilder extends Fragment implements com.greenfrvr.hashtagview.d, com.greenfrvr.hashtagview.e {
    /**
     * Request codes used to match activity results. The camera result is matched against the
     * literal 101 in onActivityResult.
     */
    private static final int CROP_RESULT = 301;
    private static final int PICK_FROM_GALLERY = 201;
    PlaylistPagerAdapter2 adapter;
    private TextView btn_add;
    Boolean created;
    EditText description_playlist;
    /**
     * Genres for pager pages one, two and three. setupPages only appends to these lists and never
     * clears them.
     */
    ArrayList<Genre> genreArrayListFirstPage = new ArrayList();
    ArrayList<Genre> genreArrayListSecondPage = new ArrayList();
    ArrayList<Genre> genreArrayListThirdPage = new ArrayList();
    private ImageView img_photo;
    CircleIndicator indicator;
    EditText name_playlist;
    /**
     * Set to the number of the highest page that received a genre, so it ends between 0 and 3.
     * setupPages turns it into the offscreen page limit.
     */
    int pageCount = 0;
    ViewPager pager;
    /**
     * The image handed to the crop intent. The gallery branch sets it from the result data; the
     * camera branch uses whatever value it already holds.
     */
    Uri photoCaptureUri;
    /**
     * Stays null until a crop succeeds. When it is null, savePlaylist submits with a null photo.
     */
    private Bitmap photoCropped = null;
    LoadingHelper progress;
    private PlaylistCreateApi req;
    private LinearLayout root;
    private ListFetcher tagsRequest;
    /**
     * Tracks sent with the create request. The no-argument constructor leaves this list empty.
     */
    private ArrayList<Track> tempArr;
    /**
     * The crop intent writes its result to this file, and the CROP_RESULT branch reads it back.
     */
    private File tempImageFile = null;

    public PlaylistBuilder() {
        this.tempArr = new ArrayList();
    }

    /**
     * Android recreates fragments with the no-argument constructor, so after recreation the track
     * list holds nothing.
     */
    public PlaylistBuilder(ArrayList<Track> arr) {
        this.tempArr = arr;
    }

    public static PlaylistBuilder newInstance() {
        return new PlaylistBuilder();
    }

    public static PlaylistBuilder newInstance(ArrayList<Track> arr) {
        return new PlaylistBuilder(arr);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_playlist, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the shared tag cache before the pages are built, so tags from an earlier visit do
        // not pass the empty-tag check in savePlaylist.
        AppState.jsonCache = new JSONArray();
        initViews();
    }

    public void onDestroy() {
        super.onDestroy();
        // Relies on initViews having created progress when the view was created.
        this.progress.hide();
    }

    private void initViews() {
        // The crop output goes to temp.jpg at the root of external storage.
        this.tempImageFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        this.progress = new LoadingHelper(getActivity());
        this.pager = (ViewPager) getView().findViewById(R.id.pager_createPlaylist);
        MainActivity.setTitle(getString(R.string.create_playlist_title));
        this.root = (LinearLayout) getView().findViewById(R.id.root_content_login);
        // Pads the top of the content by the toolbar offset so the toolbar does not cover the
        // form.
        this.root.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
        this.btn_add = (TextView) getView().findViewById(R.id.create_playlist);
        this.name_playlist = (EditText) getView().findViewById(R.id.name_playlist);
        this.img_photo = (ImageView) getView().findViewById(R.id.img_photo);
        this.description_playlist = (EditText) getView().findViewById(R.id.description_playlist);
        this.img_photo.setOnClickListener(new PhotoClickListener2(this));
        this.root.setOnClickListener(new HideKeyboardClickListener2(this));
        this.btn_add.setOnClickListener(new SubmitClickListener(this));
        this.indicator = (CircleIndicator) getView().findViewById(R.id.indicator_default_createPlaylist);
        this.adapter = null;
        this.tagsRequest = new ListFetcher();
        // With no cached genres, this path starts a fetch and returns before setupPages and the
        // adapter run. The adapter stays null here and the pager gets no pages from this method.
        if (AppState.genres == null || AppState.genres.size() == 0) {
            AppState.genres = new ArrayList();
            this.progress.show();
            requestTags();
            return;
        }
        // setupPages must run before the adapter is created, because it fills the page lists and
        // pageCount.
        setupPages();
        this.adapter = new PlaylistPagerAdapter2(this, getChildFragmentManager());
        this.pager.setAdapter(this.adapter);
        this.indicator.setViewPager(this.pager);
    }

    /**
     * First saves the selected tags from the three filter fragments, then checks the name, the
     * description and the tag cache in that order. The first empty one shows a toast and stops the
     * save. The photo is optional and is Base64-encoded only when it is present. Any exception
     * thrown while showing a toast is swallowed, so a failed check never throws.
     */
    final void savePlaylist() {
        TagFilterFragment.saveSelectedTags();
        TagFilterGridFragment.saveSelectedTags();
        TagFilterListFragment.saveSelectedTags();
        String namePlaylist = this.name_playlist.getText().toString();
        String descriptionPlaylist = this.description_playlist.getText().toString();
        if (namePlaylist.length() == 0) {
            try {
                Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.name_playlist_not_empty), Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        } else if (descriptionPlaylist.length() == 0) {
            try {
                Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.description_playlist_not_empty), Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        } else if (AppState.jsonCache.length() == 0) {
            try {
                Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.tag_playlist_not_empty), Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        } else if (this.photoCropped == null) {
            submitPlaylist(namePlaylist, descriptionPlaylist, AppState.jsonCache, null);
        } else {
            submitPlaylist(namePlaylist, descriptionPlaylist, AppState.jsonCache, encodeBitmap(this.photoCropped));
        }
    }

    /**
     * The user id from AppState.settings must parse as an int. If createPlaylist throws a
     * JSONException, the spinner shown above is hidden again.
     */
    private void submitPlaylist(String name, String description, JSONArray json, String photo) {
        this.progress.show();
        this.req = new PlaylistCreateApi();
        try {
            this.req.createPlaylist(Integer.parseInt(AppState.settings.getId()), name, description, json, this.tempArr, photo);
            this.req.handler = new PlaylistSaveHandler2(this);
        } catch (JSONException e) {
            e.printStackTrace();
            this.progress.hide();
        }
    }

    /**
     * Asks for page 1 with the same page size that setupPages later checks. On a JSONException the
     * spinner is hidden and no handler is attached.
     */
    private void requestTags() {
        try {
            this.tagsRequest.fetch(1, DiscoverNewFragment.pageSize);
            this.tagsRequest.handler = new TagsLoadHandler(this);
        } catch (JSONException e) {
            e.printStackTrace();
            this.progress.hide();
        }
    }

    /**
     * Assigns genres to pages by index. When pageSize is 45, each page takes 15 genres (0–14,
     * 15–29, 30–44); otherwise each takes 50 (0–49, 50–99, 100–149). Indexes past the third page
     * end the loop. A null genre returns at once, which also skips the offscreen limit. For
     * example, 20 genres with pageSize 45 put 15 on page one and 5 on page two, so pageCount is 2
     * and the limit is 1. With no genres, pageCount stays 0 and the limit passed is -1.
     */
    final void setupPages() {
        int i;
        if (DiscoverNewFragment.pageSize == 45) {
            for (i = 0; i < AppState.genres.size(); i++) {
                if (i < 0 || i >= 15) {
                    if (i < 15 || i >= 30) {
                        if (i < 30 || i >= 45) {
                            break;
                        }
                        if (AppState.genres.get(i) == null) {
                            return;
                        }
                        this.pageCount = 3;
                        this.genreArrayListThirdPage.add(AppState.genres.get(i));
                    } else if (AppState.genres.get(i) == null) {
                        return;
                    } else {
                        this.pageCount = 2;
                        this.genreArrayListSecondPage.add(AppState.genres.get(i));
                    }
                } else if (AppState.genres.get(i) == null) {
                    return;
                } else {
                    this.pageCount = 1;
                    this.genreArrayListFirstPage.add(AppState.genres.get(i));
                }
            }
        } else {
            for (i = 0; i < AppState.genres.size(); i++) {
                if (i < 0 || i >= 50) {
                    if (i < 50 || i >= 100) {
                        if (i < 100 || i >= 150) {
                            break;
                        }
                        if (AppState.genres.get(i) == null) {
                            return;
                        }
                        this.pageCount = 3;
                        this.genreArrayListThirdPage.add(AppState.genres.get(i));
                    } else if (AppState.genres.get(i) == null) {
                        return;
                    } else {
                        this.pageCount = 2;
                        this.genreArrayListSecondPage.add(AppState.genres.get(i));
                    }
                } else if (AppState.genres.get(i) == null) {
                    return;
                } else {
                    this.pageCount = 1;
                    this.genreArrayListFirstPage.add(AppState.genres.get(i));
                }
            }
        }
        this.pager.setOffscreenPageLimit(this.pageCount - 1);
    }

    /**
     * The items array is passed to PhotoOptionClickListener along with the fragment, so the
     * listener can tell which of the three choices was tapped.
     */
    final void showPhotoDialog() {
        CharSequence[] items = new CharSequence[]{"Capture Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo !");
        builder.setItems(items, new PhotoOptionClickListener(this, items));
        builder.show();
    }

    /**
     * Finds every activity that handles the crop action. If there are none, it shows a toast and
     * stops. If there is exactly one, it launches that activity directly for CROP_RESULT. If there
     * are several, it shows a dialog listing each app's label and icon, with a copy of the intent
     * aimed at that app. CropAppClickListener2 receives this list.
     */
    private void startCropIntent() {
        ArrayList<NavItem> apps = new ArrayList();
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setType("image/*");
        List<ResolveInfo> resolveInfoList = getActivity().getPackageManager().queryIntentActivities(cropIntent, 0);
        int apps_size = resolveInfoList.size();
        if (apps_size == 0) {
            try {
                Toast.makeText(getActivity(), "Cann't find image croping app", Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e2) {
                return;
            }
        }
        cropIntent.setData(this.photoCaptureUri);
        // Asks for a square 300×300 crop, scaled, and written to tempImageFile, which is the file
        // the CROP_RESULT branch decodes.
        cropIntent.putExtra("outputX", 300);
        cropIntent.putExtra("outputY", 300);
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("output", Uri.fromFile(this.tempImageFile));
        if (apps_size == 1) {
            // Copies the intent and makes it explicit, so the system chooser is skipped.
            Intent i = new Intent(cropIntent);
            ResolveInfo res = resolveInfoList.get(0);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            startActivityForResult(i, CROP_RESULT);
            return;
        }
        for (ResolveInfo res2 : resolveInfoList) {
            NavItem navItem = new NavItem();
            navItem.title = getActivity().getPackageManager().getApplicationLabel(res2.activityInfo.applicationInfo);
            navItem.icon = getActivity().getPackageManager().getApplicationIcon(res2.activityInfo.applicationInfo);
            navItem.intent = new Intent(cropIntent);
            navItem.intent.setComponent(new ComponentName(res2.activityInfo.packageName, res2.activityInfo.name));
            apps.add(navItem);
        }
        CropSelectorAdapter adapter = new CropSelectorAdapter(getActivity(), apps);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Croping App");
        builder.setCancelable(false);
        builder.setAdapter(adapter, new CropAppClickListener2(this, apps));
        builder.setOnCancelListener(new CropCancelListener2(this));
        builder.create().show();
    }

    /**
     * Callback from the hashtag view interface; its argument is ignored.
     */
    public void a(Object param) {
    }

    /**
     * Callback that hides the soft keyboard for this fragment's view.
     */
    public void b(Object param) {
        AppUtils2.hideKeyboard(getActivity(), getView());
    }

    /**
     * The value -1 is Activity.RESULT_OK. The gallery result needs non-null data to supply the
     * image URI. Both the gallery and camera branches then go on to crop. The crop branch does not
     * check resultCode; it decides by whether tempImageFile exists. If it exists, the image is
     * decoded and shown; if not, a toast reports the error.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FROM_GALLERY && resultCode == -1 && data != null) {
            this.photoCaptureUri = data.getData();
            System.out.println("Gallery Image URI : " + this.photoCaptureUri);
            startCropIntent();
        } else if (requestCode == 101 && resultCode == -1) {
            System.out.println("Camera Image URI : " + this.photoCaptureUri);
            startCropIntent();
        } else if (requestCode == CROP_RESULT) {
            try {
                if (this.tempImageFile.exists()) {
                    this.photoCropped = decodeSampledBitmap(this.tempImageFile);
                    this.img_photo.setImageBitmap(this.photoCropped);
                    return;
                }
                try {
                    Toast.makeText(getActivity(), "Error while save image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Compresses to JPEG at quality 90. Flag 0 is Base64.DEFAULT, which adds line breaks to the
     * output.
     */
    private String encodeBitmap(Bitmap bmp) {
        ByteArrayOutputStream streamOfBytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, streamOfBytes);
        return Base64.encodeToString(streamOfBytes.toByteArray(), 0);
    }

    /**
     * Decodes in two passes. The first reads only the image size; the second decodes at the chosen
     * sample size. For example, a 2000×1500 image halves once to 1000×750, and the next halving
     * would reach 500, so sampleSize is 2. If the file is missing, this returns null.
     */
    private Bitmap decodeSampledBitmap(File imgFile) {
        Bitmap bm = null;
        int sampleSize = 1;
        try {
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(imgFile), null, options1);
            int mWidth = options1.outWidth;
            int mHeight = options1.outHeight;
            // Double the sample size while both halved sides stay at least 512px
            while (mWidth / 2 >= 512 && mHeight / 2 >= 512) {
                mWidth /= 2;
                mHeight /= 2;
                sampleSize *= 2;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = sampleSize;
            bm = BitmapFactory.decodeStream(new FileInputStream(imgFile), null, options2);
        } catch (FileNotFoundException e) {
        }
        return bm;
    }

    /**
     * Marks menu item 0 as selected and sets a white left-arrow as the toolbar's up icon each time
     * the fragment resumes.
     */
    public void onResume() {
        super.onResume();
        MainActivity.updateMenuSelection(0);
        MainActivity.actionBar.setHomeAsUpIndicator(R.drawable.ic_leftarrow_white_8x14);
    }
}
