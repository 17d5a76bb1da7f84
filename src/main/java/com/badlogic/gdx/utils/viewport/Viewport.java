/*
 * Holds a world size, a pixel rectangle on the screen and a camera, and keeps them in step.
 * Subclasses compute the rectangle in update. apply pushes the rectangle to the GL viewport and
 * copies the world size into the camera. unproject and the scissor call read the same rectangle
 * back. The rectangle stays at zero until setScreenBounds or a subclass update runs, so update
 * should come before unproject or drawing.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.h;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.aj;
import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.math.al;
import com.badlogic.gdx.scenes.scene2d.b.q;

/**
 * <p>
 * A viewport shows a rectangular portion of the world.
 * </p>
 * 
 * @see StretchViewport
 * @see ScalingViewport
 */
public abstract class Viewport {

	private float worldWidth, worldHeight;
	private int screenX, screenY, screenWidth, screenHeight;
	private com.badlogic.gdx.graphics.a_2 camera;

	/**
	 * Scratch vector reused by every unproject call, so no object is allocated per call.
	 */
	private final al tempVector = new al();

	public com.badlogic.gdx.graphics.a_2 getCamera() {
		return camera;
	}

	/**
	 * Transforms the specified screen coordinate to world coordinates.
	 * 
	 * @param screenCoords
	 *            the coordinate to be modified
	 * @return the vector parameter for chaining.
	 */
	public ak unproject( ak screenCoords ) {
		// The point is copied into the scratch vector with a third component of 1. The vector is
		// then passed to the camera together with the stored screen rectangle. Only the first two
		// components are written back into screenCoords, which is also the return value.
		tempVector.a(screenCoords.d, screenCoords.e, 1f);
		camera.a(tempVector, screenX, screenY, screenWidth, screenHeight);
		screenCoords.a(tempVector.a, tempVector.b);
		return screenCoords;
	}

	/**
	 * Sets the world size of the viewport. This method does not change the screen size.
	 */
	public void setWorldSize( float worldWidth, float worldHeight ) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
	}

	public final void update( int screenWidth, int screenHeight ) {
		// Leaves the camera where it is; use the three-argument form with true to recenter it.
		update(screenWidth, screenHeight, false);
	}

	/**
	 * <p>
	 * Sets the viewport's bounds in screen coordinates.
	 * </p>
	 */
	public void setScreenBounds( int screenX, int screenY, int screenWidth, int screenHeight ) {
		this.screenX = screenX;
		this.screenY = screenY;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public void update( int screenWidth, int screenHeight, boolean centerCamera ) {
		// Default for subclasses that compute no bounds: the screen size arguments are ignored and
		// the current rectangle is applied again.
		apply(centerCamera);
	}

	public void setCamera( com.badlogic.gdx.graphics.a_2 camera ) {
		this.camera = camera;
	}

	public void a( Matrix4 batchTransform, aj area,
			aj scissor ) {
		q.a(camera, screenX, screenY, screenWidth, screenHeight, batchTransform, area, scissor);
	}

	/**
	 * <p>
	 * Sets the GL viewport to the screen bounds, copies the world size to the camera and updates the camera.
	 * </p>
	 * @param centerCamera If true, the camera position is set to the center of the world.
	 */
	public void apply( boolean centerCamera ) {
		// The GL viewport, the camera's world size and the optional recenter are all written
		// before the closing no-argument camera call, so that call always runs after them.
		h.g.glViewport(screenX, screenY, screenWidth, screenHeight);
		camera.j = worldWidth;
		camera.k = worldHeight;
		// Centering puts the camera at half the world size; a 960x540 world places it at (480,
		// 270, 0).
		if (centerCamera) camera.a.a(worldWidth / 2, worldHeight / 2, 0);
		camera.a();
	}

	/** The world width used to calculate the viewport. */
	public float getWorldWidth() {
		return worldWidth;
	}

	/** The world height used to calculate the viewport. */
	public float getWorldHeight() {
		return worldHeight;
	}

	/** The x screen coordinate of the viewport. */
	public int getScreenX() {
		return screenX;
	}

	/** The y screen coordinate of the viewport. */
	public int getScreenY() {
		return screenY;
	}

	/** The width in pixels of the viewport on screen. */
	public int getScreenWidth() {
		return screenWidth;
	}

	/** The height in pixels of the viewport on screen. */
	public int getScreenHeight() {
		return screenHeight;
	}
}
