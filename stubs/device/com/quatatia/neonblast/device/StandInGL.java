/*
 * Stand-in for the phone's GPU (stubs/device, see README): libGDX's GL20 and the GL10 that the
 * renderer callbacks get. It draws nothing; it hands out fresh object names, reports shaders as
 * compiled and linked, an OpenGL ES 2.0 version, and 0 for every other query.
 */
package com.quatatia.neonblast.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class StandInGL {
	private static int nextName = 1;

	private StandInGL() {
	}

	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> answer(method, args));
	}

	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> answer(method, args));
	}

	private static synchronized Object answer(Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (name.startsWith("glGen") || name.startsWith("glCreate")) {
			if (type == int.class) {
				return nextName++;
			}
			IntBuffer names = (IntBuffer) args[args.length - 1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names.put(names.position() + i, nextName++);
			}
			return null;
		}
		// Every glGetString query returns this version string, including vendor, renderer and
		// extensions, where a driver answers each one differently.
		if (name.equals("glGetString")) {
			return "OpenGL ES 2.0";
		}
		if (name.startsWith("glGet") && name.endsWith("iv") && args[args.length - 1] instanceof IntBuffer) {
			IntBuffer params = (IntBuffer) args[args.length - 1];
			int pname = (Integer) args[args.length - 2];
			// Any other integer query, such as the maximum texture size, reads 0 here, while a
			// device reports its real limits.
			boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
			params.put(params.position(), ok ? 1 : 0);
			return null;
		}
		if (type == String.class) {
			return "";
		}
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == float.class) {
			return 0f;
		}
		return null;
	}
}
