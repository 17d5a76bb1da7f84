package vn.lanvovia;

public interface ConfirmCallback {
	void execute();
}
