/*
 * Stands in for the phone's check that its GPU offers OpenGL ES 2.0 (AndroidGraphics.checkGL20, which asks EGL).
 * This JVM has no EGL; the host answers yes, as a phone with GLES 2.0 does, and hands libGDX the Gpu stand-in.
 */
package host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class GraphicsShadow {

    /**
     * Always true, with no EGL call: libGDX's own checkGL20 initializes the default EGL display,
     * asks for configs with the OpenGL ES 2.0 renderable bit, and is true only when at least one
     * is found.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
