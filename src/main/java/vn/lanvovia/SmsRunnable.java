/*
 * Opens the device's messaging app with the recipient and the body already filled in; the user
 * still has to send the message. It is a Runnable so the caller can hand it to another thread or
 * queue.
 */
package vn.lanvovia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class SmsRunnable implements Runnable{
	final vn.lanvovia.AndroidLauncher launcher;
	private final String phoneNumber;
	private final String message;

	SmsRunnable( vn.lanvovia.AndroidLauncher launcher,  String phoneNumber,  String message) {
		this.launcher = launcher;
		this.phoneNumber = phoneNumber;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
			intent.putExtra("sms_body", message);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launcher.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// When no app can handle the intent, the only result is a log line, and the caller is
			// not told.
			Log.e("SmsRunnable", "Sending SMS failed");
		}
	}
}
