/*
 * An immutable pair of the service's response code and a readable message, built only inside the
 * billing package.
 */
package vn.lanvovia.billing;

/**
 * The outcome of a billing operation: the billing service's response code and a message.
 */
public class IabResult {
	final int response;
	final String message;

	IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/**
	 * Only code 0 counts as success, so a user cancel (code 1) is also a failure.
	 */
	public boolean isSuccess() {
		return response == IabHelper.RESPONSE_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
