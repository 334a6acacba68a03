package com.swing.game.framework.gl;

/**
 * Frame counter the screens keep; nothing is counted.
 */
public class FPSCounter {
}
