/*
 * Posted to the main looper by loginFacebookWithUi, so the session reset and the new login both
 * run in order on the UI thread.
 */
package vn.lanvovia;

class LoginRunnable implements Runnable{
	final vn.lanvovia.AndroidLauncher launcher;

	LoginRunnable( vn.lanvovia.AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		// clear old session before login
		launcher.closeSession();
		launcher.loginFacebook();
	}
}
