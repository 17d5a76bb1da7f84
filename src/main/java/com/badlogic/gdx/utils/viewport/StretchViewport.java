/*
 * A ScalingViewport fixed to the bc.stretch scaling mode, so the caller chooses only the world
 * size and the camera.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.utils.bc;

/** A viewport that stretches the world to fill the screen.
 */
public class StretchViewport extends ScalingViewport {
	public StretchViewport( float worldWidth, float worldHeight, com.badlogic.gdx.graphics.a_2 camera ) {
		super(bc.stretch, worldWidth, worldHeight, camera);
	}
}
