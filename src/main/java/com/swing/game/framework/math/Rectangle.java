/*
 * lowerLeft cannot be replaced but its coordinates can change, so a rectangle moves by setting
 * them.
 */
package com.swing.game.framework.math;

/**
 * Axis-aligned rectangle given by its lower-left corner, width and height.
 */
public class Rectangle {
    public final Vector2 lowerLeft;
    public float width, height;

    public Rectangle(float x, float y, float width, float height) {
        this.lowerLeft = new Vector2(x, y);
        this.width = width;
        this.height = height;
    }
}
