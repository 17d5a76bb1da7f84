package vn.lanvovia.dialog2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Completion callback for showAnimated. It holds the panel but does not use it.
 */
class ShowDoneCallback implements TweenCallback {
    final AnimatedPanel panel;

    ShowDoneCallback(final AnimatedPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void onEvent(final int n, final BaseTween<?> source) {
        // nothing to do once the panel is shown
    }
}
