/*
 * Stand-in for the Facebook sign-in service's session (com.facebook.Session, the old Session API the code calls).
 * No network and no login screen: opening the active session opens it at once with an access token for a
 * stand-in user and calls the status callback; closing clears the token.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Session {
	static final String STAND_IN_ACCESS_TOKEN = "stand-in-user-access-token";

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;
	private String accessToken;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public Session(Context context) {
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		session.state = SessionState.OPENED;
		session.accessToken = STAND_IN_ACCESS_TOKEN;
		setActiveSession(session);
		// The callback runs before openActiveSession returns, with no login step in between.
		callback.call(session, session.state, null);
		return session;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
		accessToken = null;
	}

	/** The stand-in opens no login screen, so no activity result is its own. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
