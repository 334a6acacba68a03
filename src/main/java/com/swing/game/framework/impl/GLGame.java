/*
 * Runs the game loop on the GL render thread and keeps the screen's lifecycle in step with the
 * activity's. onSurfaceCreated starts or resumes the screen, and onDrawFrame updates and presents
 * it while Running. onPause, on the UI thread, asks the GL thread to leave the screen and waits
 * until it has. Both threads share state, which is guarded and signalled through the stateChanged
 * monitor.
 */
package com.swing.game.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.swing.game.framework.Audio;
import com.swing.game.framework.FileIO;
import com.swing.game.framework.Game;
import com.swing.game.framework.Graphics;
import com.swing.game.framework.Input;
import com.swing.game.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Activity that runs one Screen at a time in a GLSurfaceView and is the view's renderer. The
 * start screen is made on the first surface; every frame updates and presents the screen with
 * the seconds since the previous frame. Screens draw in a GUI of screenx by screeny units, plus
 * camfactory units of height on displays taller than 5:3.
 */
public abstract class GLGame extends Activity implements Game, Renderer {
    /**
     * Initialized holds until the first surface. Paused and Finished are requests set by onPause,
     * and Idle means the GL thread has carried one out.
     */
    enum GLGameState {
        Initialized,
        Running,
        Paused,
        Finished,
        Idle
    }

    public GLSurfaceView glView;
    GLGraphics glGraphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;
    GLGameState state = GLGameState.Initialized;
    Object stateChanged = new Object();
    /**
     * Time of the previous frame, reset on each new surface so that time spent paused does not
     * enter the first delta.
     */
    long startTime = SystemClock.uptimeMillis();
    // The thread the renderer is called on, so onPause can tell whether it runs on it.
    Thread glThread;

    public int screenx = 800;
    public int screeny = 480;
    public int camfactory = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        setContentView(glView);

        glGraphics = new GLGraphics();
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        // Input registers on glView, so the view is made first.
        input = new AndroidInput(this, glView);

        // The game is landscape: the longer side of the display is its width.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = Math.max(metrics.widthPixels, metrics.heightPixels);
        int height = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Worked example: 1024 by 768 gives 800 * 768 / 1024 - 480 = 120 extra units. 854 by 480
        // gives 449 - 480, below 0, so 0. A zero width leaves camfactory at 0.
        if (width > 0) {
            camfactory = screenx * height / width - screeny;
            if (camfactory < 0)
                camfactory = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glThread = Thread.currentThread();
        glGraphics.setGL(gl);

        synchronized (stateChanged) {
            // Only the first surface makes the start screen; later ones, after Idle, resume the
            // screen already held.
            if (state == GLGameState.Initialized)
                screen = getStartScreen();
            state = GLGameState.Running;
            screen.resume();
            startTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        glGraphics.setGL(gl);
        glGraphics.setSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLGameState state = null;

        // The state is copied under the lock so that update and present run without holding it.
        synchronized (stateChanged) {
            state = this.state;
        }

        if (state == GLGameState.Running) {
            long now = SystemClock.uptimeMillis();
            // Example: frames 16 ms apart give a deltaTime of 0.016.
            float deltaTime = (now - startTime) / 1000.0f;
            startTime = now;

            screen.update(deltaTime);
            screen.present(deltaTime);
        }

        if (state == GLGameState.Paused || state == GLGameState.Finished) {
            synchronized (stateChanged) {
                leaveScreen();
            }
        }
    }

    /**
     * Pauses the screen, and disposes it too when the activity finishes; then wakes onPause. Runs
     * on the GL thread with stateChanged held.
     */
    void leaveScreen() {
        screen.pause();
        if (state == GLGameState.Finished)
            screen.dispose();
        // Idle stops later frames from updating the screen until the next surface sets Running.
        state = GLGameState.Idle;
        stateChanged.notifyAll();
    }

    /**
     * The screen is paused on the GL thread before the view pauses. When the renderer is called on
     * this same thread, that happens here; otherwise this waits for the next frame to do it.
     */
    @Override
    public void onPause() {
        synchronized (stateChanged) {
            // In any other state there is nothing to leave, and the view is paused at once.
            if (state == GLGameState.Running) {
                if (isFinishing())
                    state = GLGameState.Finished;
                else
                    state = GLGameState.Paused;

                // Waiting on the GL thread itself would deadlock, since no frame could run to wake
                // it.
                if (glThread == Thread.currentThread()) {
                    leaveScreen();
                } else {
                    while (state != GLGameState.Idle) {
                        try {
                            // wait releases the monitor so onDrawFrame can take it; the loop also
                            // covers spurious wakeups.
                            stateChanged.wait();
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
            }
        }
        glView.onPause();
        super.onPause();
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        // Screens draw through getGLGraphics instead.
        throw new IllegalStateException("GLGame draws with OpenGL and has no Graphics");
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    /**
     * Called on the GL thread, from the current screen's update or present.
     */
    @Override
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");

        // The old screen is paused and disposed, then the new one is resumed and updated with a
        // zero delta before it becomes current. That way it has run an update before its first
        // present.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }

    @Override
    public void HideDialog() {
    }
}
