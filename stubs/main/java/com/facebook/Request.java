/*
 * Stand-in for the Facebook sign-in service's Graph request (com.facebook.Request): the me-request answers the
 * stand-in user while the session is open (no user otherwise), on the main thread after the caller returns.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {
	private static final GraphUser STAND_IN_USER = new GraphUser() {
	};

	private final Session session;
	private final GraphUserCallback callback;

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				boolean signedIn = session != null && session.isOpened();
				// Nothing goes to the Graph API, and the Response carries neither data nor an
				// error.
				callback.onCompleted(signedIn ? STAND_IN_USER : null, new Response());
			}
		});
	}
}
