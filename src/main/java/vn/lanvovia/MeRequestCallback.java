/*
 * Last step of the Facebook login: when the me request returns a user, the active session's access
 * token is handed to the login screen. A null user does nothing.
 */
package vn.lanvovia;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class MeRequestCallback implements Request.GraphUserCallback{
	final SessionStatusCallback statusCallback;

	MeRequestCallback( SessionStatusCallback statusCallback) {
		this.statusCallback = statusCallback;
	}

	@Override
	public void onCompleted( GraphUser user, Response response ) {
		if (user != null) {
			statusCallback.launcher.game.gameData.loginScreen.loginWithFacebook(Session.getActiveSession().getAccessToken());
		}
	}
}
