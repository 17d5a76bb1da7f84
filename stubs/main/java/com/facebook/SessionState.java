/*
 * Stand-in for the Facebook sign-in service's session states (com.facebook.SessionState), as the stand-in Session uses them.
 */
package com.facebook;

public enum SessionState {
	/**
	 * Only three of the SDK's states; the SDK also has OPENING and CLOSED_LOGIN_FAILED, among
	 * others.
	 */
	CREATED, OPENED, CLOSED
}
