/*
 * Tween callback run when the loading panel's hide sequence finishes; it marks the dialog neither
 * visible nor open.
 */
package vn.lanvovia.dialog;

class LoadingEndListener implements aurelienribon.tweenengine.TweenCallback {
	final LoadingScene owner;

	LoadingEndListener(LoadingScene _this) {
		this.owner = _this;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> invoker) {
		this.owner.dialog.visible = false;
		this.owner.dialog.isOpen = false;
	}
}
