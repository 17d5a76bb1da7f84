package vn.lanvovia;

public interface Platform {
	public void dial( String phone );

	public void purchase( String inAppId );

	public void sendSms( String phoneNumber, String message );

	public void sendEmail( String subject, String body );

	public boolean isNetworkAvailable();

	public void exitApp();

	public void showAds();

	public String getDeviceId2();

	public void loginFacebookWithUi();

	public String getCountryCode();

}
