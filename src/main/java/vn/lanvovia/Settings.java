/*
 * Stores the player's username and password and four on/off options in libGDX Preferences named
 * after the package. Every setter flushes right after writing, so each change is persisted at
 * once. The boolean options read as true until they have been saved.
 */
package vn.lanvovia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	private Preferences prefs;
	final String packageName;

	public Settings() {
		this.packageName = "vn.lanvovia";
		// Gdx.app must already exist, so Settings can only be built once the application has
		// started, as Display.create does.
		prefs = Gdx.app.getPreferences(packageName);
	}

	public String getUsername() {
		return prefs.getString("username");
	}

	public void setUsername( String s ) {
		prefs.putString("username", s);
		prefs.flush();
	}

	public void setBackgroundMusic( boolean on ) {
		prefs.putBoolean("nhacnen", on);
		prefs.flush();
	}

	public String getPassword() {
		return prefs.getString("password");
	}

	public void setPassword( String s ) {
		prefs.putString("password", s);
		prefs.flush();
	}

	public void setSoundEnabled( boolean on ) {
		prefs.putBoolean("amthanh", on);
		prefs.flush();
	}

	public void setNotificationsEnabled( boolean on ) {
		prefs.putBoolean("nhanloimoi", on);
		prefs.flush();
	}

	public boolean isBackgroundMusic() {
		return prefs.getBoolean("nhacnen", true);
	}

	public void setAutoScreenshot( boolean on ) {
		prefs.putBoolean("tudongss", on);
		prefs.flush();
	}

	public boolean isSoundEnabled() {
		return prefs.getBoolean("amthanh", true);
	}

	public boolean isNotificationsEnabled() {
		return prefs.getBoolean("nhanloimoi", true);
	}

	public boolean isAutoScreenshot() {
		return prefs.getBoolean("tudongss", true);
	}

	// The names the settings dialog and the login screen use: background music ("nhạc nền"),
	// sound ("âm thanh"), accept invitations ("nhận lời mời"), auto ready ("tự động sẵn sàng").

	public boolean getAutoPlay() {
		// Each pair below shares one key with a method above. AutoPlay uses "nhacnen",
		// ButtonsEnabled uses "amthanh", AnimationsOn uses "nhanloimoi" and Vibrate uses
		// "tudongss", so both names read and write the same stored value.
		return isBackgroundMusic();
	}

	public void saveAutoPlay( boolean on ) {
		setBackgroundMusic(on);
	}

	public boolean getButtonsEnabled() {
		return isSoundEnabled();
	}

	public void saveButtonsEnabled( boolean on ) {
		setSoundEnabled(on);
	}

	public boolean getAnimationsOn() {
		return isNotificationsEnabled();
	}

	public void saveAnimationsOn( boolean on ) {
		setNotificationsEnabled(on);
	}

	public boolean getVibrate() {
		return isAutoScreenshot();
	}

	public void saveVibrate( boolean on ) {
		setAutoScreenshot(on);
	}

}
