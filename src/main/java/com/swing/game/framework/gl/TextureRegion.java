/*
 * Maps a pixel rectangle of a texture to texture coordinates from 0 to 1, with u1, v1 at its top
 * left and u2, v2 at its bottom right.
 */
package com.swing.game.framework.gl;

/**
 * Pixel rectangle of a texture, x and y measured from the top left of the image. The texture
 * coordinates are computed over the texture's real pixel size.
 */
public class TextureRegion {
    float u1, v1;
    float u2, v2;
    final Texture texture;

    public TextureRegion(Texture texture, float x, float y, float width, float height) {
        this.texture = texture;
        ChangeRegion(x, y, width, height);
    }

    /**
     * Points the region at another rectangle of the same texture.
     */
    public void ChangeRegion(float x, float y, float width, float height) {
        // Example: a texture 512 wide with x 64 and width 32 gives u1 0.125 and u2 0.1875.
        this.u1 = x / texture.width;
        this.v1 = y / texture.height;
        this.u2 = this.u1 + width / texture.width;
        this.v2 = this.v1 + height / texture.height;
    }
}
