/*
 * execute calls onConfirm, which calls confirm. Overriding any one step replaces the chain from
 * that point on, and by default nothing happens.
 */
package vn.lanvovia;

public interface ConfirmCallback {
	// Callers call execute(); an implementer writes execute(), onConfirm() or confirm().
	default void execute() {
		onConfirm();
	}

	default void onConfirm() {
		confirm();
	}

	default void confirm() {
	}
}
