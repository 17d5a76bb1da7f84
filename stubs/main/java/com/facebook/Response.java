/*
 * Stand-in for the Facebook sign-in service's Graph response (com.facebook.Response); the code reads nothing from it.
 */
package com.facebook;

public class Response {
	Response() {
	}
}
