/*
 * Shows the signed-in user's profile: name, avatar, account end date, used and total storage, and
 * the app version. onCreate inflates the layout and then calls initViews, which must create
 * Preferences first because loadUserAccount and bindUserInfo both read the stored user-info string
 * from it. loadUserAccount parses that string into a Voucher and starts a UserAccountApi load by
 * its id, attaching a PlatilumSongHandler. bindUserInfo parses the same string again, publishes
 * the result in the shared static AppState.settings and fills the views from it.
 */
package net.alrebex.nhacso.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.UserAccountApi;
import net.alrebex.nhacso.custom.CircleImageView;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;

public class PlatilumActivity extends Activity {
	private TextView logoutButton, versionText, userIdText;
	private TextView storedText;
	private TextView maxStoreText;
	private TextView dateFinishText;
	private CircleImageView avatarImage ;
	private String avatarUrl;
	Preferences preferences;
	DataLoader dataLoader;
	private UserAccountApi userAccountApi;

	private void initViews() {
		preferences = new Preferences(getApplicationContext());
		
		logoutButton = (TextView) findViewById(R.id.btnGifcode_logout);
		avatarImage = (CircleImageView) findViewById(R.id.giftcode_image);
		versionText = (TextView) findViewById(R.id.tv_version_name);
		userIdText = (TextView) findViewById(R.id.gift_userid);
		storedText = (TextView) findViewById(R.id.tv_stored);
		maxStoreText = (TextView) findViewById(R.id.tv_max_store);
		dateFinishText = (TextView) findViewById(R.id.tv_date_finish);
		
		dateFinishText.setTypeface(AppUtils.getLightTypeface(getAssets()));
		maxStoreText.setTypeface(AppUtils.getLightTypeface(getAssets()));
		storedText.setTypeface(AppUtils.getLightTypeface(getAssets()));
		versionText.setTypeface(AppUtils.getLightTypeface(getAssets()));		
		dataLoader = new DataLoader(this);
		
		// Runs before bindUserInfo, so the account request is started before the stored values are
		// shown.
		loadUserAccount();
		// Stays empty if the package lookup fails, which shows "Version: " with nothing after it.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		versionText.setText("Version: "+version);

		bindUserInfo();		
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}


	/**
	 * Does nothing unless stored user info is non-null and non-empty and parses to a Voucher; any
	 * exception is swallowed, so a bad string leaves userAccountApi unset.
	 */
	private void loadUserAccount() {
		Voucher voucher = null;
		try {
			if (preferences != null && preferences.getUserInfo() != null && !preferences.getUserInfo().equalsIgnoreCase("")) {
				voucher = AppUtils2.parseSettings(preferences.getUserInfo());
				if(voucher!=null){
					userAccountApi = new UserAccountApi();
					userAccountApi.loadUser(voucher.getId());
					userAccountApi.handler = new PlatilumSongHandler(this);			
				}
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Picks the largest unit whose value is strictly above 1, rounded to a whole number by
	 * DecimalFormat's default half-even rounding. For example, 1,572,864 gives kb=1536 and mb=1.5,
	 * so it returns "2 MB". Exactly 1024 gives kb=1, which is not above 1, so it returns "1024 B".
	 * A null argument throws when it is unboxed.
	 */
	public String formatBytes(Double bytes) {
		double tb = (bytes / 1024 / 1024 / 1024 / 1024);
		double bt = (bytes / 1024 / 1024 / 1024);
		double mb = (bytes / 1024 / 1024);
		double kb = (bytes / 1024);
		DecimalFormat df = new DecimalFormat("0");
		if (tb > 1)
			return df.format(tb) + " TB";
		else if (bt > 1)
			return df.format(bt) + " GB";
		else if (mb > 1)
			return df.format(mb) + " MB";
		else if (kb > 1)
			return df.format(kb) + " KB";
		return df.format(bytes) + " B"; 
	}

	/**
	 * Expects getUserInfo to return non-null; an empty string skips binding and leaves the views
	 * as they are.
	 */
	public void bindUserInfo() {
		String parsedSettings = preferences.getUserInfo();
		boolean isEmpty =  parsedSettings.equals("");
		if (!isEmpty) {
			Voucher settings = AppUtils2.parseSettings(parsedSettings);
			// Overwrites the app-wide settings that other screens read from AppState.
			AppState.settings = settings;
			userIdText.setText(AppState.settings.getName());
			avatarUrl = AppState.settings.getImgAvatar();
			// With no end date the label is cleared rather than left showing an earlier value.
			if(AppState.settings.getEndDate()!=null){
				dateFinishText.setText(getString(R.string.end_date) + " "+ AppUtils.formatDate(AppState.settings.getEndDate()));				
			}else{
				dateFinishText.setText("");
			}
			maxStoreText.setText(getString(R.string.total_storage) + " " + formatBytes(AppState.settings.getLimitCapacity()));
			storedText.setText(getString(R.string.stored) + " " + formatBytes(AppState.settings.getUsedCapacity()));
			// The default image is shown while the avatar loads and stays if the URL gives
			// nothing.
			Picasso.with(this).load(avatarUrl).fit().centerCrop().placeholder(R.drawable.default_img).into(avatarImage);		
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_user_profile);
		initViews();
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {		
		// On API 19 and above the status bar is made translucent before the base resume runs.
		if (Build.VERSION.SDK_INT >= 19) {
			// Translucent status bar
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		super.onResume();
	}	
}
