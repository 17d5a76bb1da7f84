package vn.lanvovia.dialog;

/**
 * Marks the dialog invisible when the hide tween finishes.
 */
class LoadingEndListener implements b.a.m {
	final LoadingScene owner;

	LoadingEndListener(LoadingScene _this) {
		this.owner = _this;
	}

	@Override
	public void a(int type, b.a.a_2<?> invoker) {
		this.owner.dialog.visible = false;
	}
}
