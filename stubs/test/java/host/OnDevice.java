/*
 * Stands in for the phone's Android: a test or start that extends this runs under Robolectric (sdk 35, the app's
 * manifest and assets from the resource apk) with libGDX's Android backend instrumented, so the GraphicsShadow answers
 * its GLES 2.0 check. Build the app with new Device(ActivityClass).
 */
package host;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GraphicsShadow.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public abstract class OnDevice {
}
