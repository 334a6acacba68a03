/*
 * Builds many textured quads on the CPU and sends them to GL in one draw per batch. The index
 * pattern is filled once in the constructor; drawSprite appends four vertices per sprite to
 * verticesBuffer, and endBatch copies the used part into vertices and draws it. bufferIndex is
 * always 16 times numSprites, and both return to 0 at beginBatch and after each flush. The texture
 * bound in beginBatch stays bound for every flush in the batch.
 */
package com.swing.game.framework.gl;

import com.swing.game.framework.impl.GLGraphics;
import com.swing.game.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects sprites of one texture between beginBatch and endBatch and draws them at endBatch,
 * with positions and texture coordinates only, so the glColor4f in effect then applies. A full
 * batch is drawn and started again.
 */
public class SpriteBatcher {
    final float[] verticesBuffer;
    int bufferIndex;
    final Vertices vertices;
    int numSprites;
    final int maxSprites;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.maxSprites = maxSprites;
        this.verticesBuffer = new float[maxSprites * 4 * 4];
        this.vertices = new Vertices(glGraphics, maxSprites * 4, maxSprites * 6);
        this.bufferIndex = 0;
        this.numSprites = 0;

        // Sprite k uses vertices 4k to 4k+3 as triangles (4k, 4k+1, 4k+2) and (4k+2, 4k+3, 4k);
        // sprite 1 gets 4, 5, 6, 6, 7, 4. j is a short, so maxSprites up to 8192 keeps every index
        // in range.
        short[] indices = new short[maxSprites * 6];
        int len = indices.length;
        short j = 0;
        for (int i = 0; i < len; i += 6, j += 4) {
            indices[i + 0] = (short) (j + 0);
            indices[i + 1] = (short) (j + 1);
            indices[i + 2] = (short) (j + 2);
            indices[i + 3] = (short) (j + 2);
            indices[i + 4] = (short) (j + 3);
            indices[i + 5] = (short) (j + 0);
        }
        vertices.setIndices(indices, 0, indices.length);
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch() {
        // An empty batch issues no GL calls.
        if (numSprites == 0)
            return;
        vertices.setVertices(verticesBuffer, 0, bufferIndex);
        vertices.bind();
        // Only the filled part is drawn: 3 sprites use 18 indices.
        vertices.draw(GL10.GL_TRIANGLES, 0, numSprites * 6);
        vertices.unbind();
        numSprites = 0;
        bufferIndex = 0;
    }

    /**
     * Draws region as a width by height sprite centred at (x, y).
     */
    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        // A full batch is flushed with the texture still bound, and filling starts again from the
        // start of the buffer.
        if (numSprites == maxSprites)
            endBatch();

        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float x1 = x - halfWidth;
        float y1 = y - halfHeight;
        float x2 = x + halfWidth;
        float y2 = y + halfHeight;

        // Corners go lower-left, lower-right, upper-right, upper-left to match the index pattern.
        verticesBuffer[bufferIndex++] = x1;
        verticesBuffer[bufferIndex++] = y1;
        verticesBuffer[bufferIndex++] = region.u1;
        // Lower corners take v2 and upper corners v1, as image rows run top-down in texture space.
        verticesBuffer[bufferIndex++] = region.v2;

        verticesBuffer[bufferIndex++] = x2;
        verticesBuffer[bufferIndex++] = y1;
        verticesBuffer[bufferIndex++] = region.u2;
        verticesBuffer[bufferIndex++] = region.v2;

        verticesBuffer[bufferIndex++] = x2;
        verticesBuffer[bufferIndex++] = y2;
        verticesBuffer[bufferIndex++] = region.u2;
        verticesBuffer[bufferIndex++] = region.v1;

        verticesBuffer[bufferIndex++] = x1;
        verticesBuffer[bufferIndex++] = y2;
        verticesBuffer[bufferIndex++] = region.u1;
        verticesBuffer[bufferIndex++] = region.v1;

        numSprites++;
    }

    /**
     * Same as the other drawSprite, turned by angle degrees counterclockwise about (x, y).
     */
    public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region) {
        if (numSprites == maxSprites)
            endBatch();

        float halfWidth = width / 2;
        float halfHeight = height / 2;

        float rad = angle * Vector2.TO_RADIANS;
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);

        // Each corner offset is turned by the 2D rotation (x cos - y sin, x sin + y cos). At 90
        // degrees with width 2 and height 4, corner (-1, -2) becomes (2, -1).
        float x1 = -halfWidth * cos - (-halfHeight) * sin;
        float y1 = -halfWidth * sin + (-halfHeight) * cos;
        float x2 = halfWidth * cos - (-halfHeight) * sin;
        float y2 = halfWidth * sin + (-halfHeight) * cos;
        float x3 = halfWidth * cos - halfHeight * sin;
        float y3 = halfWidth * sin + halfHeight * cos;
        float x4 = -halfWidth * cos - halfHeight * sin;
        float y4 = -halfWidth * sin + halfHeight * cos;

        // Moving after the rotation makes (x, y) the pivot.
        x1 += x;
        y1 += y;
        x2 += x;
        y2 += y;
        x3 += x;
        y3 += y;
        x4 += x;
        y4 += y;

        // Same corner order and texture coordinates as the unrotated form, so the image turns with
        // the quad.
        verticesBuffer[bufferIndex++] = x1;
        verticesBuffer[bufferIndex++] = y1;
        verticesBuffer[bufferIndex++] = region.u1;
        verticesBuffer[bufferIndex++] = region.v2;

        verticesBuffer[bufferIndex++] = x2;
        verticesBuffer[bufferIndex++] = y2;
        verticesBuffer[bufferIndex++] = region.u2;
        verticesBuffer[bufferIndex++] = region.v2;

        verticesBuffer[bufferIndex++] = x3;
        verticesBuffer[bufferIndex++] = y3;
        verticesBuffer[bufferIndex++] = region.u2;
        verticesBuffer[bufferIndex++] = region.v1;

        verticesBuffer[bufferIndex++] = x4;
        verticesBuffer[bufferIndex++] = y4;
        verticesBuffer[bufferIndex++] = region.u1;
        verticesBuffer[bufferIndex++] = region.v1;

        numSprites++;
    }
}
