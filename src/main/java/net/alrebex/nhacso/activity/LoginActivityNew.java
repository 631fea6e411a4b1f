/*
 * Login screen offering three sign-in routes: typed email and password, a Facebook session, and a
 * Google+ account through GoogleApiClient. onCreate builds the shared Google client and initViews
 * hands this activity to click listener objects, which lead into performLogin, loginWithFacebook
 * or connectGoogle. The Google route loops through onConnectionFailed, a resolution screen
 * launched with request code 0, and onActivityResult reconnecting, until onConnected reads the
 * profile and sends it through UserAccountApi. Each request shows the progress dialog and attaches
 * a response handler to the shared userAccountApi.
 */
package net.alrebex.nhacso.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.util.Arrays;
import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.UserAccountApi;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

public class LoginActivityNew extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private Button loginButton;
	private List<String> permissions = Arrays.asList("public_profile, email, user_birthday, user_friends");
	private Button signInButton;
	private TextView loginLabel,closeText;
	private ProgressDialog progressDialog;
	UserAccountApi userAccountApi;
	Preferences preferences;
	private EditText emailField;
	private EditText passwordField;	
	/**
	 * Filled in handleGooglePerson as the login_hi string followed by family and given name.
	 */
	String welcomeMessage = "";
	/**
	 * Reset to empty on each Google profile read, then set to the profile image URL when one can
	 * be read.
	 */
	public static String avatarUrl;
	/**
	 * Static so disconnectGoogle can reach it without an instance; each onCreate replaces it with
	 * a client bound to the new activity.
	 */
	private static GoogleApiClient googleApiClient;
	public static boolean signingIn = false;
	/**
	 * Set once a Google resolution screen has been launched, so further connection failures do not
	 * launch another.
	 */
	private boolean resolutionInProgress = false;
	/**
	 * Marks that the user asked for a Google connect; only then may onConnectionFailed start a
	 * resolution.
	 */
	private boolean connectRequested = false;

	/**
	 * Builds a new Session and opens it for reading only when a cached token is loaded or login UI
	 * is allowed, otherwise returns null. It becomes the active session so that onActivityResult
	 * can forward results to it.
	 */
	private Session openSession(Activity activity, boolean allowLoginUI, List<String> permissions, Session.StatusCallback callback) {
		Session.OpenRequest openRequest = new Session.OpenRequest(activity).setPermissions(permissions).setCallback(callback);

		Session session = new Session.Builder(activity).build();
		if (SessionState.CREATED_TOKEN_LOADED.equals(session.getState()) || allowLoginUI) {
			Session.setActiveSession(session);
			session.refreshPermissions();
			session.openForRead(openRequest);
			return session;
		}
		return null;
	}

	/**
	 * Does nothing unless connected; clearing the default account before disconnecting makes the
	 * next connect ask for an account again.
	 */
	public static void disconnectGoogle() {
		if (googleApiClient != null && googleApiClient.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(googleApiClient);
			googleApiClient.disconnect();
		}
	}

	final void requestUserInfo(Session session) {
		showProgress();
		Request request = Request.newMeRequest(session, new FacebookUserCallback(this));

		Bundle parameters = new Bundle();
		// The fields parameter limits the returned profile to these values.
		parameters.putString("fields", "id,first_name,last_name,name,email,gender, birthday");
		request.setParameters(parameters);
		request.executeAsync();
	}

	private void showProgress() {
		// Each call creates a new dialog and the field keeps only the latest, which is the one
		// hideProgress cancels.
		progressDialog = ProgressDialog.show(this, getString(R.string.waiting), getString(R.string.fpt_id_login), true);
	}

	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	private void initViews() {
		signInButton = (Button) findViewById(R.id.sign_in_button);
		signInButton.setTypeface(AppUtils.getRegularTypeface(getAssets()));
		emailField = (EditText) findViewById(R.id.editLogin_UserName);
		passwordField = (EditText) findViewById(R.id.editLogin_Password);
		emailField.setTypeface(AppUtils.getRegularTypeface(getAssets()));
		passwordField.setTypeface(AppUtils.getRegularTypeface(getAssets()));

		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setTypeface(AppUtils.getRegularTypeface(getAssets()));
		loginButton.setOnClickListener(new LoginButtonListener(this));
		loginLabel = (TextView) findViewById(R.id.relativeLogin_DangNhap);
		closeText = (TextView) findViewById(R.id.login_close);

		signInButton.setOnClickListener(new GooglePlayCheckListener(this));

		closeText.setOnClickListener(new CancelClickListener(this));
		loginLabel.setOnClickListener(new FacebookLoginClickListener(this));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		userAccountApi = new UserAccountApi();
		UserAccountApi.currentActivity = this;
	}

	final void loginWithFacebook() {
		// allowLoginUI is true, so openSession always opens the session here.
		openSession(this, true, permissions, new FacebookSessionCallback(this));
	}

	final void connectGoogle() {
		connectRequested = true;
		googleApiClient.connect();
	}

	final void performLogin() {
		// Both values are trimmed, so input of only spaces counts as empty; email is checked
		// first, so a blank email with a blank password only reports the email.
		String email = emailField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		if (email.length() == 0) {
			try{
				Toast.makeText(this, getString(R.string.please_enter_email), Toast.LENGTH_SHORT).show();
			}catch(Exception e){

			}
		} else if (password.length() == 0) {
			try{
				Toast.makeText(this, getString(R.string.please_enter_pass), Toast.LENGTH_SHORT).show();
			}catch(Exception e){

			}
		} else if (email.length() > 0 && password.length() > 0) {
			showProgress();
			userAccountApi.login(email, password, null);
			// The response for this request goes to a LoginSuccessHandler bound to this activity.
			userAccountApi.handler = new LoginSuccessHandler(this);
		} else {
			try{
				Toast.makeText(this, getString(R.string.please_enter_info), Toast.LENGTH_SHORT).show();
			}catch(Exception e){

			}
		}
	}

	/**
	 * Each profile value is read in its own try block, so a part that throws stays an empty string
	 * while the rest are still filled. With no current person nothing is sent and the dialog is
	 * closed.
	 */
	private void handleGooglePerson() {
		showProgress();
		if (Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
			Person currentPerson = Plus.PeopleApi.getCurrentPerson(googleApiClient);
			String firstName = "";
			String lastName = "";
			String email = "";
			String uploaderGoogleId = "";
			String gender = "";
			avatarUrl = "";
			try {
				uploaderGoogleId = currentPerson.getId();
				Person.Image image = currentPerson.getImage();
				avatarUrl = image.freeze().getUrl();
			} catch (Exception e) {

			}
			try {
				lastName = currentPerson.getName().getFamilyName();
			} catch (Exception e) {

			}
			try {
				firstName = currentPerson.getName().getGivenName();
			} catch (Exception e) {

			}
			try {
				email = Plus.AccountApi.getAccountName(googleApiClient);
			} catch (Exception e) {

			}
			try {
				// Gender arrives as an int and is sent as its decimal string.
				gender = Integer.toString(currentPerson.getGender());
			} catch (Exception e) {

			}

			// For family name "Nguyen" and given name "An" this gives the login_hi text plus "
			// Nguyen An".
			welcomeMessage = getString(R.string.login_hi) + " " + lastName + " " +firstName;
			
			try {
				userAccountApi.updateUserProfile(uploaderGoogleId, email, lastName, firstName, gender, null);
				userAccountApi.handler = new LoginResponseHandler(this);
			} catch (JSONException e) {
				e.printStackTrace();
				hideProgress();
			} catch (Exception e) {
				hideProgress();
			}
		} else {
			hideProgress();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try{
			// Wrapped because there may be no active Facebook session when the result comes from
			// the Google resolution.
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}catch(Exception e){

		}
		switch (requestCode) {
		// Request code 0 is the one used for the resolution in onConnectionFailed; if the user
		// cancels, connectRequested is cleared, so the reconnect that follows only re-enables the
		// button on failure.
		case 0:
			if (resultCode != RESULT_OK) {
				connectRequested = false;
			}
			resolutionInProgress = false;
			googleApiClient.connect();
			break;
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		connectRequested = false;
		handleGooglePerson();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Failures during a running resolution or without a user request just re-enable the
		// sign-in button.
		if (resolutionInProgress || !connectRequested) {
			signInButton.setEnabled(true);
		} else if (result.hasResolution()) {
			try {
				startIntentSenderForResult(result.getResolution().getIntentSender(), 0, null, 0, 0, 0);
				// If the resolution cannot be sent, the flag stays false and connection is retried
				// at once.
				resolutionInProgress = true;
			} catch (IntentSender.SendIntentException e) {
				resolutionInProgress = false;
				googleApiClient.connect();
			}
		} else {
			try{
				Toast.makeText(this, getString(R.string.loginfail), Toast.LENGTH_SHORT).show();
			}catch(Exception e){

			}
		}
	}

	@Override
	public void onConnectionSuspended(int i) {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_signin);
		preferences = new Preferences(getApplicationContext());
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The client uses this activity for both callbacks and asks for the Plus login scope that
		// getCurrentPerson needs.
		googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();

		initViews();
	}

	@Override
	protected void onDestroy() {
		// Closes any open dialog before the window goes away.
		hideProgress();
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {		
		// The translucent status bar flag is set on API 19 and later before the superclass
		// resumes.
		if (Build.VERSION.SDK_INT >= 19) {
			// Translucent status bar
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		super.onResume();
	}
}
