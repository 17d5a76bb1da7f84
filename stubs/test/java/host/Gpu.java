/*
 * Stands in for the phone's GPU: an OpenGL ES 2.0 (GL20) that draws nothing. Shaders compile and link, gen and create
 * calls hand out new ids, glGetString names "OpenGL ES 2.0"; every other call does nothing and answers 0. The same
 * handler serves the GL10 handle that a phone's GL thread passes to onSurfaceChanged and onDrawFrame.
 */
package host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

final class Gpu implements InvocationHandler {

    private int lastId;

    static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, new Gpu());
    }

    static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new Gpu());
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        switch (name) {
            case "glGetString":
                // The same text answers every name asked, whether vendor, renderer or extensions,
                // where a real GL gives each its driver's own string.
                return "OpenGL ES 2.0";
            case "glGetShaderiv":
            case "glGetProgramiv":
                int pname = (Integer) args[1];
                IntBuffer params = (IntBuffer) args[2];
                params.put(params.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "GPU stand-in";
        }
        if (name.startsWith("glGen") || name.startsWith("glCreate")) {
            if (type == int.class) return ++lastId;
            if (args.length == 2 && args[1] instanceof IntBuffer) { // glGenTextures(n, ids) and the like
                IntBuffer ids = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, ++lastId);
            }
            return null;
        }
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == String.class) return "";
        // Queries that fill a buffer, such as glGetIntegerv, return void and so leave the buffer
        // as it was, where a real GL writes the value into it.
        return null;
    }
}
