/*
 * The services the shared game code asks of the device, implemented by the Android launcher. The
 * default methods are alternate names that forward to the abstract ones, so an implementer writes
 * only the abstract methods.
 */
package vn.lanvovia;

public interface Platform {
	public void dial( String phone );

	public void purchase( String inAppId );

	public void sendSms( String message, String phoneNumber );

	public void sendEmail( String subject, String body );

	public boolean isNetworkAvailable();

	public void exitApp();

	public void showAds();

	public String getDeviceId2();

	public void loginFacebookWithUi();

	public String getCountryCode();

	// The names the other files call these by

	default String getCountry() {
		return getCountryCode();
	}

	default void onAppExit() {
		exitApp();
	}

	default void call( String phone ) {
		dial(phone);
	}

	// the Facebook icon of the login screen
	default void openSupport() {
		loginFacebookWithUi();
	}

	// an in-app purchase of the given product id
	default void requestPayment( String inAppId ) {
		purchase(inAppId);
	}

	/**
	 * Same as requestPayment; both forward the id to purchase unchanged.
	 */
	default void send( String inAppId ) {
		purchase(inAppId);
	}

	// the account activation SMS: content to the number, as the server gave them
	default void requestActivation( String number, String content ) {
		// The argument order swaps here: the number comes first in this method but second in
		// sendSms.
		sendSms(content, number);
	}

	// analytics
	public void logEvent( String event, String value );

	// The SMS top-up: the message text and the number
	default void logMessage( String text, String number ) {
		sendSms(text, number);
	}

	// called once the server has accepted the login
	public void onLoggedIn();

}
