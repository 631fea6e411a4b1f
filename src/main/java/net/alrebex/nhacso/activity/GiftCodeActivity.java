/*
 * Account screen for entering a gift code. It shows the signed-in user's name, avatar, used and
 * total storage and the app version, and wires the logout and accept buttons to PlaceholderViews
 * and GiftCodeClickListener. initViews runs from onCreate and creates Preferences first, because
 * loadStorageInfo and loadUserInfo both read the stored user data. loadStorageInfo starts a
 * UserAccountApi request whose result goes to GiftCodeUserHandler. loadUserInfo also stores the
 * parsed settings in the shared AppState.settings.
 */
package net.alrebex.nhacso.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.UserAccountApi;
import net.alrebex.nhacso.custom.CircleImageView;
import net.alrebex.nhacso.helper.LoadingHelper;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

@SuppressWarnings({"deprecation", "unused"})
public class GiftCodeActivity extends Activity {
    EditText codeInput;
    private TextView acceptButton;
    private TextView versionText;
    private TextView logoutButton;
    public LoadingHelper resources;
    private CircleImageView avatar;
    private String avatarUrl;
    Preferences session;
    DataLoader dataLoader;
    private UserAccountApi storageLoader;
    private TextView userIdText;
    private TextView storedText;
    private TextView maxStoreText;

    /**
     * init all widgets in layout file
     */
    private void initViews() {
        session = new Preferences(getApplicationContext());
        resources = new LoadingHelper(this);
        codeInput = (EditText) findViewById(R.id.dtgiftcode_input);
        acceptButton = (TextView) findViewById(R.id.btnGifcode_accept_gifcode);
        versionText = (TextView) findViewById(R.id.tv_version_name);
        logoutButton = (TextView) findViewById(R.id.btnGifcode_logout);
        avatar = (CircleImageView) findViewById(R.id.giftcode_image);
        userIdText = (TextView) findViewById(R.id.gift_userid);
        storedText = (TextView) findViewById(R.id.tv_stored);
        maxStoreText = (TextView) findViewById(R.id.tv_max_store);
        maxStoreText.setTypeface(AppUtils.getRegularTypeface(getAssets()));
        versionText.setTypeface(AppUtils.getRegularTypeface(getAssets()));
        loadStorageInfo();
        // If the package lookup fails, the label reads just "Version: ".
        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText("Version: " + version);
        loadUserInfo();
        logoutButton.setOnClickListener(new PlaceholderViews(this));
        setupAcceptButton();
    }

    // Starts a request only when the stored user data is non-empty and parses into a Voucher; that
    // Voucher's id is what the API loads. Any exception is swallowed, leaving the screen without
    // the fetched details.
    private void loadStorageInfo() {
        try {
            if (session != null) {
                if (session.getUserData() != null) {
                    if (!session.getUserData().equalsIgnoreCase("")) {
                        Voucher sett = AppUtils2.parseSettings(session.getUserData());
                        if (sett != null) {
                            storageLoader = new UserAccountApi();
                            storageLoader.loadUser(sett.getId());
                            storageLoader.handler = new GiftCodeUserHandler(this);
                        }
                    }
                }
            }
        } catch (NullPointerException e){}
        catch (Exception e){}
    }

    // Picks the largest unit whose value is strictly above 1 and rounds to a whole number with
    // DecimalFormat's default half-even rounding. For example, 5,000,000 bytes is about 4.77 MB
    // and prints "5 MB". Exactly 1024 bytes gives a kilobyte value of 1.0, which is not above 1,
    // so it prints "1024 B".
    public String formatBytes(Double bytes) {
        double kilobyte = (bytes / 1024);
        double megabyte = ((bytes / 1024) / 1024);
        double gigabyte = (((bytes / 1024) / 1024) / 1024);
        double terabyte = ((((bytes / 1024) / 1024) / 1024) / 1024);
        DecimalFormat form = new DecimalFormat("0");

        if (terabyte > 1) {
            return form.format(terabyte)+ " TB";
        } else if (gigabyte > 1) {
            return form.format(gigabyte) + " GB";
        } else if (megabyte > 1) {
            return form.format(megabyte) + " MB";
        } else if (kilobyte > 1) {
            return form.format(kilobyte) + " KB";
        } else {
            return  form.format(bytes) + " B";
        }
    }
    /**
     * load user info then show in UI
     */
    public void loadUserInfo() {
        // An empty stored string skips every update. Otherwise any parse or lookup failure is
        // printed, and the views set before the failure keep their new text.
        String settings = session.getUserData();
        if (!settings.equals("")) {
            try {
                AppState.settings = AppUtils2.parseSettings(settings);
                userIdText.setText(AppState.settings.getName());
                avatarUrl = AppState.settings.getImgAvatar();
                maxStoreText.setText(getString(R.string.total_storage) + " " + formatBytes(Double.valueOf(AppState.settings.getLimitCapacity())));
                storedText.setText(getString(R.string.stored) + " " + formatBytes(Double.valueOf(AppState.settings.getUsedCapacity())));
                // Picasso loads the avatar asynchronously, scales it to fill the view and shows
                // default_img until the download finishes.
                Picasso.with(this).load(avatarUrl).fit().centerCrop()
                        .placeholder(R.drawable.default_img)
                        .into(avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setup accept button to get data from server
     */
    public void setupAcceptButton() {
        codeInput.setText("");
        acceptButton.setOnClickListener(new GiftCodeClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_giftcode);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the LoadingHelper holds; that helper is created in initViews, so this
        // relies on onCreate having got that far.
        resources.release();
    }

    @Override
    public void onResume() {
        // On API 19 and above the status bar is made translucent on every resume, before
        // super.onResume runs.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onResume();
    }
}
