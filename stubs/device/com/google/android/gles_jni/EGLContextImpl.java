/*
 * Stand-in for the platform's native EGL context (stubs/device, see README): it holds no GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		// Null here; the platform's context returns its GL object.
		return null;
	}
}
