package vn.lanvovia;

import com.badlogic.gdx.h;
import com.badlogic.gdx.w;

public class Settings {
	private w prefs;
	final String packageName;

	public Settings() {
		this.packageName = "vn.lanvovia";
		prefs = h.a.a(packageName);
	}

	public String getUsername() {
		return prefs.a("username");
	}

	public void setUsername( String s ) {
		prefs.a("username", s);
		prefs.a();
	}

	public void setBackgroundMusic( boolean on ) {
		prefs.a("nhacnen", on);
		prefs.a();
	}

	public String getPassword() {
		return prefs.a("password");
	}

	public void setPassword( String s ) {
		prefs.a("password", s);
		prefs.a();
	}

	public void setSoundEnabled( boolean on ) {
		prefs.a("amthanh", on);
		prefs.a();
	}

	public void setNotificationsEnabled( boolean on ) {
		prefs.a("nhanloimoi", on);
		prefs.a();
	}

	public boolean isBackgroundMusic() {
		return prefs.b("nhacnen", true);
	}

	public void setAutoScreenshot( boolean on ) {
		prefs.a("tudongss", on);
		prefs.a();
	}

	public boolean isSoundEnabled() {
		return prefs.b("amthanh", true);
	}

	public boolean isNotificationsEnabled() {
		return prefs.b("nhanloimoi", true);
	}

	public boolean isAutoScreenshot() {
		return prefs.b("tudongss", true);
	}

}
