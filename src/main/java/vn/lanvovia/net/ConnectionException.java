/*
 * Checked exception type with no fields or behaviour of its own.
 */
package vn.lanvovia.net;

public class ConnectionException extends Exception {
}
