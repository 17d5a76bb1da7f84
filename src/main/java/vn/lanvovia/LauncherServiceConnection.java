/*
 * Tracks the billing service binding for the launcher. On connect it converts the binder with
 * com.a.a.a.b_2.a and stores the result in billingService. On disconnect it clears the field,
 * which onDestroy checks before unbinding.
 */
package vn.lanvovia;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class LauncherServiceConnection implements ServiceConnection{
	final vn.lanvovia.AndroidLauncher launcher;

	LauncherServiceConnection( vn.lanvovia.AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onServiceConnected( ComponentName name, IBinder service ) {
		launcher.billingService = com.a.a.a.b_2.a(service);
	}

	@Override
	public void onServiceDisconnected( ComponentName name ) {
		launcher.billingService = null;
	}
}
