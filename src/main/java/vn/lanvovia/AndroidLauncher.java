/*
 * Android activity that starts the libGDX game and serves as its Platform. It turns the game's
 * requests (dialing, SMS, purchases, Facebook login, network and country checks) into Android
 * calls. Work that needs the UI thread is wrapped in small Runnable classes and posted with
 * runOnUiThread or a main-looper Handler. Purchases go through the BillingHelper created in
 * onCreate, and onActivityResult hands incoming results first to the Facebook session and then to
 * billing. The start, resume and stop callbacks pass the activity to com.appsflyer.c_2, and
 * onDestroy releases the billing objects.
 */
package vn.lanvovia;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.AppEventsLogger;
import com.facebook.Session;

import java.util.Locale;

public class AndroidLauncher extends com.badlogic.gdx.backends.android.AndroidApplication implements Platform {
	BillingHelper billingHelper;
	public Display game;

	/**
	 * Tries the SIM country first and then, on non-CDMA phones, the network country. Only
	 * two-letter codes are accepted, and they are lowercased, so a SIM code "VN" gives "vn".
	 * Returns null when both sources fail or any call throws.
	 */
	public static String getCountryCode( Context ctx ) {
		try {
			TelephonyManager teleMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			String countryCode = teleMgr.getSimCountryIso();
			if (countryCode != null && countryCode.length() == 2) return countryCode.toLowerCase(Locale.US);

			// The network country is skipped on CDMA phones, so those return null when the SIM has
			// no usable code.
			if (teleMgr.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
				countryCode = teleMgr.getNetworkCountryIso();
				if (countryCode != null && countryCode.length() == 2) return countryCode.toLowerCase(Locale.US);
			}
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The Display needs this activity as its Platform before initialize starts the game.
		game = new Display(this);

		initialize(game, config);

		try {
			// Any failure while setting the window flags is swallowed, so it cannot stop startup.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
		}

		com.appsflyer.c_2.b("");
		com.appsflyer.c_2.a(getApplicationContext());
		com.appsflyer.c_2.a(true);

		// purchase, onActivityResult and onDestroy all check billingHelper for null before using
		// it.
		billingHelper = new BillingHelper(this);
		billingHelper.setup();
	}

	void loginFacebook() {
		Session.openActiveSession(this, true, new SessionStatusCallback(this));
	}

	/**
	 * Leaves no active session either way. An existing session is closed and its token cleared if
	 * it is still open. When none exists, a fresh one is made active only to clear any stored
	 * token. Finally the active session is set to null.
	 */
	void closeSession() {
		Session session = Session.getActiveSession();
		if (session != null) {
			if (!session.isClosed()) {
				session.closeAndClearTokenInformation();
			}
		} else {
			session = new Session(getApplicationContext());
			Session.setActiveSession(session);
			session.closeAndClearTokenInformation();
		}
		Session.setActiveSession(null);
	}

	/**
	 * Connection whose callbacks fill and clear billingService; onDestroy unbinds only while
	 * billingService is non-null.
	 */
	ServiceConnection billingConnection = new LauncherServiceConnection(this);

	@Override
	public void dial( String phoneNumber ) {
		runOnUiThread(new DialRunnable(this, phoneNumber));
	}

	@Override
	public void purchase( String itemId ) {
		// The loading indicator is shown before billing starts. ConsumeListener hides it after a
		// successful consume or when the helper was disposed.
		game.gameData.loginPanel.showLoading();
		if (billingHelper != null) {
			// The item id is lowercased before use as the SKU, so "Gold100" becomes "gold100".
			billingHelper.purchase(itemId.toLowerCase());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (billingService != null) unbindService(billingConnection);

		if (billingHelper != null) {
			billingHelper.dispose();
		}
	}

	com.a.a.a.a_2 billingService;

	@Override
	public void sendSms( final String message, final String phoneNumber ) {
		runOnUiThread(new SmsRunnable(this, phoneNumber, message));
	}

	@Override
	public void sendEmail( String subject, String body ) {
	}

	@Override
	protected void onActivityResult( int requestCode, int responseCode, Intent data ) {
		super.onActivityResult(requestCode, responseCode, data);

		// Every result reaches the Facebook session first; billing sees it afterwards, and only
		// when its helper exists.
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(this, requestCode, responseCode, data);
		}

		if (billingHelper == null) return;

		Log.d(BillingHelper.TAG, "onActivityResult(" + requestCode + "," + responseCode + "," + data);
		if (billingHelper.helper == null) return;

		// When the billing helper does not claim the result, the result is passed to the
		// superclass once more.
		if (!billingHelper.helper.handleActivityResult(requestCode, responseCode, data)) {
			// not handled by the billing helper, pass to the superclass
			System.out.println("Not a purchase");
			super.onActivityResult(requestCode, responseCode, data);
		} else {
			Log.d(BillingHelper.TAG, "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		com.appsflyer.c_2.a(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.appsflyer.c_2.a(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.appsflyer.c_2.b(this);
	}

	@Override
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and is both available and connected;
		// getActiveNetworkInfo is queried for each of the three checks.
		return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected());
	}

	@Override
	public void exitApp() {
		System.exit(80);
	}

	@Override
	public void showAds() {
	}

	@Override
	public void logEvent( String event, String value ) {
	}

	@Override
	public void onLoggedIn() {
	}

	@Override
	public String getDeviceId2() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The value comes straight from TelephonyManager and is returned without a null check.
		String deviceId = tm.getDeviceId();
		return deviceId;
	}

	@Override
	public void loginFacebookWithUi() {
		// The loading indicator is shown on the caller's thread, while the session reset and login
		// are posted to the main looper.
		game.gameData.loginPanel.showLoading();
		new Handler(getMainLooper()).post(new LoginRunnable(this));
	}

	@Override
	public void onBackPressed() {
		// do nothing
	}

	@Override
	public String getCountryCode() {
		// Delegates to the static helper, with this activity as the Context.
		return getCountryCode(this);
	}
}
