/*
 * Stand-in for the phone's EGL (stubs/device, see README). There is no GPU under Robolectric,
 * and the platform's EGLContext loads native classes. This one answers as a device with one
 * OpenGL ES 2.0 configuration; it comes before android-all on the test class path.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglChooseConfig":
					((int[]) args[4])[0] = 1;
					return true;
				case "eglInitialize":
					return true;
				default:
					return method.getReturnType() == boolean.class ? false : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
