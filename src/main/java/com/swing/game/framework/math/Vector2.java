/*
 * Mutable 2D vector whose setters and arithmetic change this object and return it, so calls chain.
 * len and dist are Euclidean lengths.
 */
package com.swing.game.framework.math;

public class Vector2 {
    /**
     * Degrees times TO_RADIANS gives radians, so 180 gives π.
     */
    public static final float TO_RADIANS = (1 / 180.0f) * (float) Math.PI;
    static final float TO_DEGREES = (1 / (float) Math.PI) * 180;
    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 other) {
        this.x = other.x;
        this.y = other.y;
        return this;
    }

    public Vector2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public Vector2 sub(float x, float y) {
        this.x -= x;
        this.y -= y;
        return this;
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Turns the vector by angle degrees, counterclockwise.
     */
    public Vector2 rotate(float angle) {
        float rad = angle * TO_RADIANS;
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);

        // Standard rotation: (1, 0) turned by 90 gives about (0, 1), with small float error.
        float newX = this.x * cos - this.y * sin;
        float newY = this.x * sin + this.y * cos;

        this.x = newX;
        this.y = newY;

        return this;
    }

    /**
     * Index 0 to 7 of the nearest of eight directions, counterclockwise from +x in 45 degree
     * steps. (1, 0) gives 0, (0, 1) gives 2 and (0, -1) gives 6.
     */
    public int angleindex() {
        float angle = (float) Math.atan2(y, x) * TO_DEGREES;
        // atan2 gives -180 to 180 degrees; this shifts the result into 0 to 360.
        if (angle < 0)
            angle += 360;
        // The modulo folds 360 back to 0. For example, (1, -0.1) is about 354.3 degrees, and 354.3
        // / 45 rounds to 8, giving 0.
        return Math.round(angle / 45) % 8;
    }

    /**
     * Distance from this point to (x, y); this vector is not changed.
     */
    public float dist(float x, float y) {
        float distX = this.x - x;
        float distY = this.y - y;
        return (float) Math.sqrt(distX * distX + distY * distY);
    }
}
