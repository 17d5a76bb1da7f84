package vn.lanvovia.dialog2;

import b.a.a_2;
import b.a.m;

class HideDoneCallback implements m {
	final AnimatedPanel panel;
	
	HideDoneCallback(final AnimatedPanel panel) {

		super();

		this.panel = panel;
	}
	
	@Override
	public void a(final int n, final a_2<?> source) {
		// Ends with the dialog flagged as hidden after the hide animation.
		this.panel.dialog.visible = false;
	}
}
