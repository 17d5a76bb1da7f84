/*
 * Turns the world size into screen bounds through the scaling object given at construction, then
 * lets the base class apply them. update has to run after each resize for the bounds to follow the
 * screen.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.utils.bc;

/**
 * <p>
 * A viewport that scales the world size to the screen size using a scaling mode and centers the result on the screen.
 * </p>
 */
public class ScalingViewport extends Viewport {

	private bc scaling;

	public ScalingViewport( bc scaling, float worldWidth, float worldHeight,
			com.badlogic.gdx.graphics.a_2 camera ) {
		this.scaling = scaling;
		setWorldSize(worldWidth, worldHeight);
		setCamera(camera);
	}

	@Override
	public void update( int screenWidth, int screenHeight, boolean centerCamera ) {
		ak scaled = scaling.a(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
		int viewportWidth = Math.round(scaled.d);
		int viewportHeight = Math.round(scaled.e);
		// Centers the rounded size. A 1000x600 screen with a 900-pixel-wide result gets x = (1000
		// - 900) / 2 = 50. An odd leftover rounds down through integer division.
		setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);
		apply(centerCamera);
	}
}
