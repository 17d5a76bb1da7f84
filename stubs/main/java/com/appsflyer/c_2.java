/*
 * Stand-in for the AppsFlyer install-tracking SDK's entry class, under the obfuscated name the code calls
 * (com.appsflyer.c_2). It tracks nothing and the code reads nothing back.
 */
package com.appsflyer;

import android.content.Context;

public class c_2 {
	public static void a(Context context) {
	}

	public static void a(boolean enabled) {
	}

	public static void b(String key) {
	}

	public static void b(Context context) {
	}
}
