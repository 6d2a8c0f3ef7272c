/*
 * Host stand-in (not app code): android-all's EGLContextImpl makes a native GL on creation, which
 * Robolectric cannot load. EGL10.EGL_NO_CONTEXT is one of these, so it must be plain.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
