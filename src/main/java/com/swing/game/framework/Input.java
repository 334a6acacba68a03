/*
 * Declares what the game loop polls each frame: touch and key events are handed over per call, and
 * the accelerometer axes are read as current values.
 */
package com.swing.game.framework;

import java.util.List;

/**
 * Touch events and accelerometer values. Touch coordinates are raw view pixels with y pointing
 * down; Camera2D.touchToWorld turns them into camera units.
 */
public interface Input {
    /**
     * Carries no fields; it exists only so getKeyEvents has an element type.
     */
    public static class KeyEvent {
    }

    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        /**
         * One of the TOUCH_ constants above.
         */
        public int type;
        public int x, y;
    }

    public float getAccelX();

    public float getAccelY();

    /**
     * Returns the key events since the previous call; no key events are collected, so the list is
     * empty.
     */
    public List<KeyEvent> getKeyEvents();

    /**
     * Returns a new list with the touch events that arrived since the previous call.
     */
    public List<TouchEvent> getTouchEvents();
}
