/*
 * Sets up a 2D projection so drawing happens in world units, and maps touches back into the same
 * units. setViewportAndMatrices reads position when called, so after the camera moves it must run
 * again before drawing for the move to show.
 */
package com.swing.game.framework.gl;

import com.swing.game.framework.impl.GLGraphics;
import com.swing.game.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Orthographic camera showing frustumWidth by frustumHeight units around position over the whole
 * surface. position starts at the frustum centre.
 */
public class Camera2D {
    public final Vector2 position;
    final float frustumWidth;
    final float frustumHeight;
    final GLGraphics glGraphics;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
        this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
    }

    public void setViewportAndMatrices() {
        GL10 gl = glGraphics.getGL();
        // The whole surface is used, so a frustum whose aspect differs from the surface's is
        // stretched.
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Bottom lies below top, so world y grows upward, unlike touch pixels.
        gl.glOrthof(position.x - frustumWidth / 2,
                    position.x + frustumWidth / 2,
                    position.y - frustumHeight / 2,
                    position.y + frustumHeight / 2,
                    1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // With an identity modelview, vertices are sent in world units as they are.
        gl.glLoadIdentity();
    }

    /**
     * Turns a touch in surface pixels (y down) into camera units (y up), in place. With an 800 by
     * 480 surface and frustum centred at (400, 240), pixel (100, 80) becomes (100, 400).
     */
    public void touchToWorld(Vector2 touch) {
        touch.x = (touch.x / (float) glGraphics.getWidth()) * frustumWidth;
        touch.y = (1 - touch.y / (float) glGraphics.getHeight()) * frustumHeight;
        // Shifts by the camera's offset from the frustum centre; for the starting position this
        // adds nothing.
        touch.add(position.x, position.y).sub(frustumWidth / 2, frustumHeight / 2);
    }
}
