/*
 * Loaded image that reports its size and pixel format; dispose releases it.
 */
package com.swing.game.framework;

public interface Pixmap {
    public int getWidth();

    public int getHeight();

    public Graphics.PixmapFormat getFormat();

    public void dispose();
}
