/*
 * Holds vertex and index data in direct, native-order buffers that GL10 reads in place. Callers
 * fill them with setVertices and setIndices, call bind, draw any number of index ranges, then call
 * unbind. Data stays until the next set call, so one upload can serve many draws.
 */
package com.swing.game.framework.gl;

import com.swing.game.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Vertex store for textured 2D vertices: x, y, u, v per vertex, drawn through an index list. It
 * has no per-vertex colour, so the current glColor4f applies.
 */
public class Vertices {
    /**
     * Bytes per vertex: four floats of four bytes each, used as the stride for both pointers.
     */
    static final int VERTEX_SIZE = 4 * 4;
    final GLGraphics glGraphics;
    final FloatBuffer vertices;
    final ShortBuffer indices;

    public Vertices(GLGraphics glGraphics, int maxVertices, int maxIndices) {
        this.glGraphics = glGraphics;

        ByteBuffer buffer = ByteBuffer.allocateDirect(maxVertices * VERTEX_SIZE);
        buffer.order(ByteOrder.nativeOrder());
        vertices = buffer.asFloatBuffer();

        // Short.SIZE is in bits, so each index takes two bytes.
        buffer = ByteBuffer.allocateDirect(maxIndices * Short.SIZE / 8);
        buffer.order(ByteOrder.nativeOrder());
        indices = buffer.asShortBuffer();
    }

    /**
     * length counts floats, not vertices, so one quad is 16. Putting more than the capacity throws
     * BufferOverflowException, and flip limits reads to what was put.
     */
    public void setVertices(float[] vertices, int offset, int length) {
        this.vertices.clear();
        this.vertices.put(vertices, offset, length);
        this.vertices.flip();
    }

    public void setIndices(short[] indices, int offset, int length) {
        this.indices.clear();
        this.indices.put(indices, offset, length);
        this.indices.flip();
    }

    public void bind() {
        GL10 gl = glGraphics.getGL();

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        vertices.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_SIZE, vertices);

        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // Position is counted in floats, so 2 starts the texture pointer at u, eight bytes into
        // each vertex; it is set back to 0 afterwards.
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_SIZE, vertices);
        vertices.position(0);
    }

    public void draw(int primitiveType, int offset, int numIndices) {
        GL10 gl = glGraphics.getGL();

        // offset and numIndices count indices, not bytes or triangles.
        indices.position(offset);
        gl.glDrawElements(primitiveType, numIndices, GL10.GL_UNSIGNED_SHORT, indices);
    }

    public void unbind() {
        GL10 gl = glGraphics.getGL();
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }
}
