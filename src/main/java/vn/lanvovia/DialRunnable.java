/*
 * Opens the phone dialer with the given number filled in; the launcher runs it on the UI thread. A
 * device with no dialer only logs the failure.
 */
package vn.lanvovia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class DialRunnable implements Runnable{
	final vn.lanvovia.AndroidLauncher launcher;
	private final String phoneNumber;

	DialRunnable( vn.lanvovia.AndroidLauncher launcher,  String phoneNumber) {
		this.launcher = launcher;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void run() {
		try {
			final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
			// NEW_TASK lets the dialer start as a task of its own.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launcher.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Log.e("helloandroid dialing example", "Call failed");
		}
	}
}
