/*
 * Runs when an AnimatedPanel's hide timeline fires its callback, and clears the owning dialog's
 * visible and isOpen flags together.
 */
package vn.lanvovia.dialog2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class HideDoneCallback implements TweenCallback {
	final AnimatedPanel panel;
	
	HideDoneCallback(final AnimatedPanel panel) {

		super();

		this.panel = panel;
	}
	
	@Override
	public void onEvent(final int n, final BaseTween<?> source) {
		this.panel.dialog.visible = false;
		this.panel.dialog.isOpen = false;
	}
}
