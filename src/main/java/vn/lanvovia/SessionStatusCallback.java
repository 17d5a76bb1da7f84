/*
 * Called on each Facebook session state change. Once the session is open, it requests the user's
 * profile asynchronously and lets MeRequestCallback finish the login; other states are ignored.
 */
package vn.lanvovia;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback{
	final vn.lanvovia.AndroidLauncher launcher;

	SessionStatusCallback( vn.lanvovia.AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void call( Session session, SessionState state, Exception exception ) {
		if (session.isOpened()) {
			Request.newMeRequest(session, new MeRequestCallback(this)).executeAsync();
		}
	}
}
