/*
 * Implements the three GLSurfaceView.Renderer callbacks with empty bodies, so a surface using it
 * is never set up, resized or drawn into, and no GL state is kept.
 */
package com.swing.cbraceforkakao;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of RegisterActivity's GLSurfaceView. That view is never added to the screen, so this
 * draws nothing.
 */
public class CubeRenderer implements GLSurfaceView.Renderer {
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}
}
