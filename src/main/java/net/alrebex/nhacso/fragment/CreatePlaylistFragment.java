/*
 * Loads an existing playlist by id, shows its name, description, cover and songs, lets the user
 * replace the cover through a camera or gallery pick followed by a crop app, and saves the edits
 * back. onViewCreated restores the id, clears the shared tag cache AppState.jsonCache and calls
 * initViews, which wires listeners and starts the detail request with a PlaylistLoadHandler bound
 * to this fragment. Picked images flow through onActivityResult (codes 201 and 101) into
 * startCrop, and the crop result (301) is read from tempPhotoFile into selectedBitmap.
 * validateAndSubmit pulls the tags from three tag pages into the cache, checks the fields and
 * hands everything to submitPlaylist.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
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
import net.alrebex.nhacso.adapter.SongEditAdapter;
import net.alrebex.nhacso.api.ListFetcher;
import net.alrebex.nhacso.api.PlaylistLoader;
import net.alrebex.nhacso.api.PlaylistSaveApi;
import net.alrebex.nhacso.custom.CircleIndicator;
import net.alrebex.nhacso.custom.MyListView;
import net.alrebex.nhacso.model.NavItem;
import net.alrebex.nhacso.model.PlaylistDetailResponse;
import net.alrebex.nhacso.model2.Genre;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment for editing an existing playlist: name, description, cover photo, tags and songs.
 */
public class CreatePlaylistFragment extends Fragment implements com.greenfrvr.hashtagview.d, com.greenfrvr.hashtagview.e {
  private EditText nameInput, descriptionInput;
  private TextView createButton;
  private MyListView listView;
  SongEditAdapter listAdapter;
  
  ViewPager pager;
  PlaylistPagerAdapter pagerAdapter;
  CircleIndicator pageIndicator;
  
  /**
   * Index of the last tag page that distributePages filled (1 to 3), or 0 when no genre was
   * placed.
   */
  int pageCount = 0;
  ArrayList<Genre> firstGroup = new ArrayList<>();
  ArrayList<Genre> secondGroup = new ArrayList<>();
  ArrayList<Genre> thirdGroup = new ArrayList<>();
  
  private ListFetcher tagRequest;
  private PlaylistLoader detailRequest;
  private PlaylistSaveApi createRequest;
  
  private ImageView photoView;
  /**
   * Fixed crop output target at the external storage root; startCrop passes it as EXTRA_OUTPUT and
   * request 301 reads it back.
   */
  private File tempPhotoFile = null;
  /**
   * Image handed to the crop app; a gallery result sets it, but a camera result (101) leaves it as
   * is, so it must already point at the capture.
   */
  Uri photoUri;
  /**
   * Null means no new cover was chosen, and validateAndSubmit then sends a null image.
   */
  private Bitmap selectedBitmap = null;
  private LinearLayout contentLayout;
  LoadingHelper loader;
  private String playlistId;
  PlaylistDetailResponse playlistInfo;
  
  public CreatePlaylistFragment() {
  }
  
  /**
   * The no-arg constructor that the framework uses on recreation leaves playlistId null;
   * onViewCreated restores it from the saved state.
   */
  public CreatePlaylistFragment(String plId) {
    playlistId = plId;
  }
  
  private Bitmap decodeSampledBitmap(File f) {
    Bitmap b = null;
    try {
      // Decode image size
      BitmapFactory.Options o = new BitmapFactory.Options();
      // The first pass reads only the dimensions, so no pixels are allocated.
      o.inJustDecodeBounds = true;
      
      FileInputStream fis = new FileInputStream(f);
      BitmapFactory.decodeStream(fis, null, o);
      int width_tmp = o.outWidth, height_tmp = o.outHeight;
      int scale = 1;
      while (true) {
        // Halves while both halved sides stay at least 512; e.g. 3000x2000 gives 1500x1000 with
        // scale 2, then stops because 1000/2 is below 512. A 300x300 crop keeps scale 1.
        if (width_tmp / 2 < 512 || height_tmp / 2 < 512) {
          break;
        }
        width_tmp /= 2;
        height_tmp /= 2;
        scale *= 2;
      }
      
      // Decode with inSampleSize
      BitmapFactory.Options o2 = new BitmapFactory.Options();
      o2.inSampleSize = scale;
      // A fresh stream is opened because the bounds pass has already consumed the first one.
      fis = new FileInputStream(f);
      b = BitmapFactory.decodeStream(fis, null, o2);
    } catch (FileNotFoundException e) {
    }
    // Null when the file is missing or cannot be decoded.
    return b;
  }
  
  private String encodeBase64(Bitmap bitmap) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // JPEG at quality 90. Base64.DEFAULT wraps the output with line breaks.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
    byte[] imageBytes = baos.toByteArray();
    String base64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);
    return base64String;
  }
  
  public static CreatePlaylistFragment newInstance(String playlistId) {
    return new CreatePlaylistFragment(playlistId);
  }
  
  private void initViews() {
    // Same path for every crop, so each new crop overwrites the previous one.
    tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
    loader = new LoadingHelper(getActivity());
    pager = (ViewPager) getView().findViewById(R.id.pager_createPlaylist);

    // Shows the edit-playlist title in the main activity's toolbar.
    MainActivity.setTitle(getString(R.string.edit_playlist_title));
    
    // Find views
    contentLayout = (LinearLayout) getView().findViewById(R.id.root_content_login);
    // Pushes the content below the toolbar by the activity's offset.
    contentLayout.setPadding(0, MainActivity.toolbarTopOffset, 0, 0);
    listView = (MyListView) getView().findViewById(R.id.edit_listview);
    createButton = (TextView) getView().findViewById(R.id.create_playlist);
    nameInput = (EditText) getView().findViewById(R.id.name_playlist);
    photoView = (ImageView) getView().findViewById(R.id.img_photo);
    descriptionInput = (EditText) getView().findViewById(R.id.description_playlist);
    
    // Setup view events
    photoView.setOnClickListener(new PhotoClickListener(this));
    contentLayout.setOnClickListener(new HideKeyboardClickListener(this));
    createButton.setOnClickListener(new CreatePlaylistClickListener(this));
    pageIndicator = (CircleIndicator) getView().findViewById(R.id.indicator_default_createPlaylist);
    
    pagerAdapter = null;
    tagRequest = new ListFetcher();
    
    // Retrieve playlist information
    loadPlaylistInfo(playlistId);
  }
  
  @Override
  public void a(Object tag) {
  }
  
  /**
   * Hides the keyboard whenever a tag is selected.
   */
  @Override
  public void b(Object o) {
    AppUtils2.hideKeyboard(getActivity(), getView());
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 201 && resultCode == Activity.RESULT_OK && data != null) {
      photoUri = data.getData();
      System.out.println("Gallery Image URI : " + photoUri);
      startCrop();
    } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
      System.out.println("Camera Image URI : " + photoUri);
      startCrop();
    } else if (requestCode == 301) {
      try {
        // The crop result code is not checked. The presence of the output file alone decides
        // between showing the image and showing the error toast.
        if (tempPhotoFile.exists()) {
          // Load the cropped image
          selectedBitmap = decodeSampledBitmap(tempPhotoFile);
          photoView.setImageBitmap(selectedBitmap);
        } else {
          try {
            Toast.makeText(getActivity(), "Error while save image", Toast.LENGTH_SHORT).show();
          } catch (Exception ex) {
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
  
  /**
   * The songs are sent as their ids, in the adapter's current order. The name and description are
   * read again from the inputs, not from the parameters.
   */
  private void submitPlaylist(String name, String description, JSONArray tags, String imageData) {
    JSONArray songs = new JSONArray();
    ArrayList<Track> selectedSongs = new ArrayList<>();
    selectedSongs = listAdapter.getSongs();
    for (int i = 0; i < selectedSongs.size(); i++) {
      songs.put(selectedSongs.get(i).getId());
    }
    
    // Save playlist on server
    createRequest = new PlaylistSaveApi();
    // The loader stays visible until the request settles; here it is hidden only when the call
    // throws a JSONException.
    loader.show();
    try {
      // playlistId and the user id must be decimal strings because they are parsed to int.
      createRequest.savePlaylist(Integer.parseInt(playlistId),
              Integer.parseInt(AppState.settings.getId()),
              nameInput.getText().toString(),
              descriptionInput.getText().toString(),
              tags,
              songs,
              imageData
      );
      // The handler bound to this fragment is attached after the request has been started.
      createRequest.handler = new PlaylistSaveHandler(this);
    } catch (JSONException ex) {
      ex.printStackTrace();
      loader.hide();
    }
  }
  
  final void validateAndSubmit() {
    // Collect selected tags
    TagFilterFragment.saveSelectedTags();
    TagFilterGridFragment.saveSelectedTags();
    TagFilterListFragment.saveSelectedTags();
    
    // Collect data
    String name = nameInput.getText().toString();
    String description = descriptionInput.getText().toString();
    // Check valid data
    if (name.length() == 0) {
      // A toast failure, e.g. when the fragment is no longer attached, is swallowed.
      try {
        Toast.makeText(getActivity().getApplicationContext(),
                getResources().getString(R.string.name_playlist_not_empty),
                Toast.LENGTH_SHORT).show();
      } catch (Exception ex) {
      }
    } else if (description.length() == 0) {
      try {
        Toast.makeText(getActivity().getApplicationContext(),
                getResources().getString(R.string.description_playlist_not_empty),
                Toast.LENGTH_SHORT).show();
      } catch (Exception ex) {
      }
    } else if (AppState.jsonCache.length() == 0) {
      try {
        Toast.makeText(getActivity().getApplicationContext(),
                getResources().getString(R.string.tag_playlist_not_empty),
                Toast.LENGTH_SHORT).show();
      } catch (Exception ex) {
      }
    } else {
      // Check if image is setted
      if (selectedBitmap == null) {
        // Save playlist on server
        submitPlaylist(name, description, AppState.jsonCache, null);
      } else {
        // Encode image to base64
        String convertedImage = encodeBase64(selectedBitmap);
        // Save playlist on server
        submitPlaylist(name, description, AppState.jsonCache, convertedImage);
      }
    }
  }
  
  private void loadPlaylistInfo(String playlistId) {
    try {
      detailRequest = new PlaylistLoader();
      detailRequest.loadPlaylist(playlistId, null);
      detailRequest.handler = new PlaylistLoadHandler(this);
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
  }
  
  final void bindPlaylist() {
    // Display playlist data
    nameInput.setText(playlistInfo.getInfoPlaylist().getName());
    descriptionInput.setText(Html.fromHtml(playlistInfo.getInfoPlaylist().getDescription()));
    // The cover is requested at 150 px times the download quality; e.g. a quality of 2 appends
    // "&w=300&h=300".
    AppUtils.loadImage(getActivity(), playlistInfo.getInfoPlaylist().getImageCover() + "&w=" + 150 * AppState.downloadQuality + "&h=" + 150 * AppState.downloadQuality, photoView);
    // The adapter holds the editable song list that submitPlaylist later reads.
    listAdapter = new SongEditAdapter(getActivity(), playlistInfo.getSongOfPlaylist());
    listView.setAdapter(listAdapter);
  }
  
  final void loadTags() {
    try {
      // Requests the first page of tags, sized by DiscoverNewFragment.pageSize.
      tagRequest.fetch(1, DiscoverNewFragment.pageSize);
      tagRequest.handler = new PlaylistTagsHandler(this);
    } catch (JSONException ex) {
      ex.printStackTrace();
      loader.hide();
    }
  }
  
  final void distributePages() {
    // Collect genres to separate pages
    if (DiscoverNewFragment.pageSize == 45) {
      for (int i = 0; i < AppState.genres.size(); ++i) {
        // Split genres into 3 separated parts
        if (i >= 0 && i < 15) {
          // A null genre stops the split at once and returns before the offscreen limit is set.
          if (AppState.genres.get(i) == null) {
            return;
          }
          pageCount = 1;
          firstGroup.add(AppState.genres.get(i));
        } else if (i >= 15 && i < 30) {
          if (AppState.genres.get(i) == null) {
            return;
          }
          pageCount = 2;
          secondGroup.add(AppState.genres.get(i));
        } else if (i >= 30 && i < 45) {
          if (AppState.genres.get(i) == null) {
            return;
          }
          pageCount = 3;
          thirdGroup.add(AppState.genres.get(i));
        }
      }
    } else {
      for (int i = 0; i < AppState.genres.size(); ++i) {
        // Split genres into 3 separated parts
        if (i >= 0 && i < 50) {
          if (AppState.genres.get(i) == null) {
            return;
          }
          pageCount = 1;
          firstGroup.add(AppState.genres.get(i));
        } else if (i >= 50 && i < 100) {
          if (AppState.genres.get(i) == null) {
            return;
          }
          pageCount = 2;
          secondGroup.add(AppState.genres.get(i));
        } else if (i >= 100 && i < 150) {
          if (AppState.genres.get(i) == null) {
            return;
          }
          pageCount = 3;
          thirdGroup.add(AppState.genres.get(i));
        }
      }
    }
    // Set off screen page limit
    pager.setOffscreenPageLimit(pageCount - 1);
  }
  
  final void showPhotoDialog() {
    // The item order matters: PhotoSourceClickListener receives this same array to map the clicked
    // position.
    final CharSequence[] items = {"Capture Photo", "Choose from Gallery", "Cancel"};
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle("Add Photo !");
    builder.setItems(items, new PhotoSourceClickListener(this, items));
    builder.show();
  }
  
  private void startCrop() {
    // Call to cropping app
    ArrayList<NavItem> apps = new ArrayList<NavItem>();
    Intent cropIntent = new Intent("com.android.camera.action.CROP");
    cropIntent.setType("image/*");
    // Looks for activities that handle the crop action for images. With none, only a toast is
    // shown.
    List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(cropIntent, 0);
    int size = list.size();
    if (size == 0) {
      try {
        Toast.makeText(getActivity(), "Cann't find image croping app", Toast.LENGTH_SHORT).show();
      } catch (Exception ex) {
      }
    } else {
      cropIntent.setData(photoUri);
      // Asks for a 300x300 square, scaled, and written to tempPhotoFile, which request 301 reads.
      cropIntent.putExtra("outputX", 300);
      cropIntent.putExtra("outputY", 300);
      cropIntent.putExtra("aspectX", 1);
      cropIntent.putExtra("aspectY", 1);
      cropIntent.putExtra("scale", true);
      cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
      // A single crop app is launched directly. Several are offered in a dialog of NavItems that
      // each carry an explicit intent.
      if (size == 1) {
        Intent i = new Intent(cropIntent);
        ResolveInfo res = list.get(0);
        i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
        startActivityForResult(i, 301);
      } else {
        for (ResolveInfo res : list) {
          NavItem temp = new NavItem();
          temp.title = getActivity().getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
          temp.icon = getActivity().getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
          temp.intent = new Intent(cropIntent);
          temp.intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
          apps.add(temp);
        }
        final CropSelectorAdapter cropAdapter = new CropSelectorAdapter(getActivity(), apps);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Croping App");
        // The dialog cannot be dismissed by back or an outside touch. CropCancelListener handles a
        // cancel.
        builder.setCancelable(false);
        builder.setAdapter(cropAdapter, new CropAppClickListener(this, apps));
        builder.setOnCancelListener(new CropCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
      }
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_edit_playlist, container, false);
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Hide progress indicator
    loader.hide();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Marks menu entry 0 as selected while this screen is shown.
    MainActivity.updateMenuSelection(0);
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("playlistId", playlistId);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (savedInstanceState != null) {
      playlistId = savedInstanceState.getString("playlistId");
    }
    // Starts each visit with no selected tags, so ids from an earlier screen are not submitted.
    AppState.jsonCache = new JSONArray();
    initViews();
  }
}
