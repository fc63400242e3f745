// Stand-in for AndEngine (not the real library): GL state whose calls do nothing (nothing is drawn).
package org.andengine.opengl.util;

public class GLState {
    public void enableDither() {
    }

    public void pushModelViewGLMatrix() {
    }

    public void popModelViewGLMatrix() {
    }

    public void translateModelViewGLMatrixf(float x, float y, float z) {
    }
}
