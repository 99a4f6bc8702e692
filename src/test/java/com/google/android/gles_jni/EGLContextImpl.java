package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test stand-in for Android's EGLContextImpl, ahead of android-all on the test class path: the
 * real one makes a native GL binding, which the JVM lacks, when EGL10's constants are made.
 */
public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long ctx) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
