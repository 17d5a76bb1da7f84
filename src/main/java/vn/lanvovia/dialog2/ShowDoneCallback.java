package vn.lanvovia.dialog2;

import b.a.a_2;
import b.a.m;

/**
 * Completion callback for showAnimated. It holds the panel but does not use it.
 */
class ShowDoneCallback implements m {
    final AnimatedPanel panel;

    ShowDoneCallback(final AnimatedPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void a(final int n, final a_2<?> source) {
        // nothing to do once the panel is shown
    }
}
