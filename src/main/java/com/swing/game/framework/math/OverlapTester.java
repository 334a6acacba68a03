/*
 * Tests rectangles against each other, and against points, by comparing lower-left corners and far
 * edges on each axis.
 */
package com.swing.game.framework.math;

public class OverlapTester {
    public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
        // The comparisons are strict, so rectangles that only share an edge, such as x 0 with
        // width 10 against x 10, do not overlap.
        if (r1.lowerLeft.x < r2.lowerLeft.x + r2.width &&
            r1.lowerLeft.x + r1.width > r2.lowerLeft.x &&
            r1.lowerLeft.y < r2.lowerLeft.y + r2.height &&
            r1.lowerLeft.y + r1.height > r2.lowerLeft.y)
            return true;
        else
            return false;
    }

    /**
     * Edges count as inside.
     */
    public static boolean pointInRectangle(Rectangle r, Vector2 p) {
        return r.lowerLeft.x <= p.x && r.lowerLeft.x + r.width >= p.x &&
               r.lowerLeft.y <= p.y && r.lowerLeft.y + r.height >= p.y;
    }
}
