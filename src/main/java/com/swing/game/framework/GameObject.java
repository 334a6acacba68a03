/*
 * Pairs a centre point with a rectangle of the given size placed around it.
 */
package com.swing.game.framework;

import com.swing.game.framework.math.Rectangle;
import com.swing.game.framework.math.Vector2;

/**
 * Object with a centre position and bounds of the given size around it.
 */
public class GameObject {
    public final Vector2 position;
    public final Rectangle bounds;

    public GameObject(float x, float y, float width, float height) {
        this.position = new Vector2(x, y);
        // Centre (10, 6) with size 4 by 2 gives a rectangle starting at (8, 5).
        this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
    }
}
