/*
 * Passes the GL10 and the surface size from GLGame's renderer callbacks to screens; the setters
 * are package-private. gl is null and the sizes are 0 until the first callbacks.
 */
package com.swing.game.framework.impl;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL of the current surface and the surface size in pixels, both set by GLGame from the
 * renderer callbacks.
 */
public class GLGraphics {
    GL10 gl;
    int width, height;

    void setGL(GL10 gl) {
        this.gl = gl;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public GL10 getGL() {
        return gl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
