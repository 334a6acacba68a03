/*
 * Turns a string into a texture and draws it as one quad. The constructor picks the font, falling
 * back to the default typeface, and fixes the quad's index order. MakeTexture frees any earlier
 * texture and stores text, size and color; RemakeTexture draws that text into a padded bitmap and
 * uploads it through Texture.upload; drawtext then draws the stored texture at a given corner.
 * bloaded links these steps: it is set only after an upload and cleared only after a delete.
 */
package com.swing.game.framework.gl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.swing.game.framework.impl.GLGraphics;

import javax.microedition.khronos.opengles.GL10;

/**
 * One line of text in the font from the assets, rendered into this object's own texture by
 * MakeTexture and drawn outside any sprite batch. The texture is the text's size plus the padding,
 * rounded up to powers of two; one texture pixel is one camera unit.
 */
public class GLText {
    private static final String TAG = "GLText";
    GLGraphics glGraphics;
    Typeface font;
    int padX, padY;
    String text = null;
    int fontSize, color;
    int textureId;
    boolean bloaded = false;
    int textsizex, textsizey;
    Vertices vertices;
    /**
     * Four corners of x, y, u, v.
     */
    float[] verticesBuffer = new float[16];

    public GLText(GLGraphics glGraphics, AssetManager assets, String fontFile, int size, int padX, int padY) {
        this.glGraphics = glGraphics;
        this.fontSize = size;
        this.padX = padX;
        this.padY = padY;
        try {
            font = Typeface.createFromAsset(assets, fontFile);
        } catch (RuntimeException e) {
            Log.v(TAG, "error message" + e.getMessage());
            font = Typeface.DEFAULT;
        }
        vertices = new Vertices(glGraphics, 4, 6);
        // Two triangles over the corners drawtext writes in the order lower-left, lower-right,
        // upper-right, upper-left.
        short[] indices = { 0, 1, 2, 2, 3, 0 };
        vertices.setIndices(indices, 0, indices.length);
    }

    /**
     * Renders text at fontSize pixels in the ARGB color into the texture, replacing the previous
     * text.
     */
    public void MakeTexture(String text, int fontSize, int color) {
        // Frees the old texture before making a new one, so repeated calls do not pile up GL
        // names.
        if (bloaded) {
            GL10 gl = glGraphics.getGL();
            int[] textureIds = { textureId };
            gl.glDeleteTextures(1, textureIds, 0);
            bloaded = false;
        }
        this.text = text;
        this.fontSize = fontSize;
        this.color = color;
        RemakeTexture();
    }

    /**
     * Renders the last text again under a new GL name, after the GL context was lost.
     */
    public void RemakeTexture() {
        // Nothing to draw before the first MakeTexture.
        if (text == null)
            return;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(font);
        paint.setTextSize(fontSize);
        paint.setColor(color);
        Paint.FontMetrics metrics = paint.getFontMetrics();

        // Example: text measuring 90 pixels with padX 4 needs 98, so the width is 128.
        textsizex = powerOfTwo((int) Math.ceil(paint.measureText(text)) + padX * 2);
        // The line is at least fontSize high, also where the font reports no metrics.
        int lineheight = Math.max((int) Math.ceil(metrics.bottom - metrics.top), fontSize);
        textsizey = powerOfTwo(lineheight + padY * 2);

        Bitmap bitmap = Bitmap.createBitmap(textsizex, textsizey, Bitmap.Config.ARGB_8888);
        // Starts fully transparent, since drawText paints only the glyph pixels.
        bitmap.eraseColor(0);
        Canvas canvas = new Canvas(bitmap);
        // metrics.top is negative (above the baseline), so this baseline puts the top of the
        // tallest glyphs at padY.
        canvas.drawText(text, padX, padY - metrics.top, paint);

        textureId = Texture.upload(glGraphics.getGL(), bitmap);
        bloaded = true;
    }

    /**
     * Draws the text texture with its lower-left corner at (x, y).
     */
    public void drawtext(float x, float y) {
        if (!bloaded)
            return;
        GL10 gl = glGraphics.getGL();
        // One texture pixel per unit, so the quad includes the padding and the power-of-two slack.
        float x2 = x + textsizex;
        float y2 = y + textsizey;
        int i = 0;
        // v is 1 at the lower edge because bitmap rows are stored top-down in the texture.
        verticesBuffer[i++] = x;  verticesBuffer[i++] = y;  verticesBuffer[i++] = 0; verticesBuffer[i++] = 1;
        verticesBuffer[i++] = x2; verticesBuffer[i++] = y;  verticesBuffer[i++] = 1; verticesBuffer[i++] = 1;
        verticesBuffer[i++] = x2; verticesBuffer[i++] = y2; verticesBuffer[i++] = 1; verticesBuffer[i++] = 0;
        verticesBuffer[i++] = x;  verticesBuffer[i++] = y2; verticesBuffer[i++] = 0; verticesBuffer[i++] = 0;

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        vertices.setVertices(verticesBuffer, 0, 16);
        vertices.bind();
        vertices.draw(GL10.GL_TRIANGLES, 0, 6);
        vertices.unbind();
    }

    /**
     * Same as drawtext.
     */
    public void drawTexture2(float x, float y) {
        drawtext(x, y);
    }

    /**
     * Height in pixels of the text texture, a power of two such as 32 or 64.
     */
    public int gettextsizey() {
        return textsizey;
    }

    /**
     * Smallest power of two at least n: 100 gives 128, 64 stays 64, and 0 or less gives 1.
     */
    static int powerOfTwo(int n) {
        int p = 1;
        while (p < n)
            p <<= 1;
        return p;
    }
}
