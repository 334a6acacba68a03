/*
 * Loads an image into a GL texture and remembers where it came from so it can be rebuilt. Each
 * constructor records its source fields and loads at once; load, loadpack and readpicture each
 * produce a Bitmap, and the instance upload records its size and hands it to the static upload.
 * reload picks the loader from the same fields, pack first, and bind and dispose act on the
 * current textureId. Asset and pack failures throw, while a URL or file picture that fails becomes
 * a blank square.
 */
package com.swing.game.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.os.Environment;
import android.util.Log;

import com.swing.game.framework.FileIO;
import com.swing.game.framework.impl.GLGame;
import com.swing.game.framework.impl.GLGraphics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL texture from one of three sources: an asset by name, a slice of size bytes at offset of the
 * packed file grpFile in <external storage>/Android/data/packName, or a picture from a URL or
 * file. The source is kept, so reload builds the texture again after the GL context is lost.
 */
public class Texture {
    private static final String TAG = "Texture";
    // Every picture from a URL is scaled to this size, so one TextureRegion fits them all.
    static final int PICSIZE = 64;
    GLGraphics glGraphics;
    FileIO fileIO;
    String fileName;
    /**
     * Remembered so reload goes back down the same branch of load.
     */
    boolean burl = false;
    /**
     * A non-null packName marks a pack texture; reload tests it before anything else.
     */
    String packName, grpFile;
    int offset, size;
    int textureId;
    boolean bloaded = false;
    /**
     * Size of the last uploaded bitmap; always PICSIZE square for pictures from a URL or file.
     */
    int width, height;

    public Texture(GLGame glGame, String fileName) {
        this.glGraphics = glGame.getGLGraphics();
        this.fileIO = glGame.getFileIO();
        this.fileName = fileName;
        load(false);
    }

    public Texture(GLGame glGame, String packName, String grpFile, int offset, int size) {
        this.glGraphics = glGame.getGLGraphics();
        this.fileIO = glGame.getFileIO();
        this.packName = packName;
        this.grpFile = grpFile;
        this.offset = offset;
        this.size = size;
        loadpack();
    }

    /**
     * Picture from a URL or file; burl is always true. A picture that cannot be read gives a blank
     * texture.
     */
    public Texture(GLGame glGame, String url, boolean burl) {
        this.glGraphics = glGame.getGLGraphics();
        this.fileIO = glGame.getFileIO();
        this.fileName = url;
        load(burl);
    }

    /**
     * Changes only the name; nothing is loaded until load or reload.
     */
    public void setfilename(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Loads fileName: an asset when burl is false, a picture from a URL or file when it is true.
     */
    public void load(boolean burl) {
        this.burl = burl;
        if (burl) {
            upload(readpicture(fileName));
            return;
        }
        InputStream in = null;
        try {
            in = fileIO.readAsset(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data it cannot decode; throwing here sends that case
            // through the same RuntimeException with the file name.
            if (bitmap == null)
                throw new IOException("not a picture");
            upload(bitmap);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }
    }

    /**
     * burl stays true afterwards, so reload reads from this URL again.
     */
    public void loadbitmap(String url) {
        this.fileName = url;
        load(true);
    }

    void loadpack() {
        InputStream in = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + packName);
            in = new FileInputStream(new File(dir, grpFile));
            DataInputStream din = new DataInputStream(in);
            din.skipBytes(offset);
            byte[] data = new byte[size];
            // readFully throws EOFException, an IOException, when fewer than size bytes remain, so
            // a short file also ends in the RuntimeException below.
            din.readFully(data);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, size);
            if (bitmap == null)
                throw new IOException("not a picture");
            upload(bitmap);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture " + offset + "+" + size + " of '" + grpFile + "'", e);
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }
    }

    Bitmap readpicture(String url) {
        Bitmap picture = null;
        InputStream in = null;
        try {
            // A string containing :// is opened as a URL; anything else, such as a plain path, is
            // opened as a file.
            if (url.indexOf("://") >= 0)
                in = new URL(url).openStream();
            else
                in = new FileInputStream(url);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                // Scaled to PICSIZE square whatever the aspect; the original is recycled unless
                // the scale returned the same bitmap.
                picture = Bitmap.createScaledBitmap(bitmap, PICSIZE, PICSIZE, true);
                if (picture != bitmap)
                    bitmap.recycle();
            }
        } catch (IOException e) {
            // Read errors are only logged; picture stays null and the blank fallback below
            // applies.
            Log.v(TAG, "error message" + e.getMessage());
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }
        // A new ARGB_8888 bitmap starts with all pixels zero, so the fallback is a transparent
        // square.
        if (picture == null)
            picture = Bitmap.createBitmap(PICSIZE, PICSIZE, Bitmap.Config.ARGB_8888);
        return picture;
    }

    void upload(Bitmap bitmap) {
        // Size is read before the static upload recycles the bitmap.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        textureId = upload(glGraphics.getGL(), bitmap);
        bloaded = true;
    }

    /**
     * Puts bitmap into a new GL texture with linear filtering, recycles the bitmap and returns the
     * texture's name. GLText makes its text textures with it too.
     */
    static int upload(GL10 gl, Bitmap bitmap) {
        int[] textureIds = new int[1];
        gl.glGenTextures(1, textureIds, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Unbinding leaves no texture bound after the upload; drawing needs bind.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        // The bitmap cannot be used after this, so callers must not keep it.
        bitmap.recycle();
        return textureIds[0];
    }

    /**
     * Builds the texture again from its source under a new GL name. The old name is not deleted:
     * after a context loss it may already belong to another texture.
     */
    public void reload() {
        if (packName != null)
            loadpack();
        else
            load(burl);
    }

    public void bind() {
        GL10 gl = glGraphics.getGL();
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }

    /**
     * Deletes the GL texture; a second call does nothing.
     */
    public void dispose() {
        if (!bloaded)
            return;
        GL10 gl = glGraphics.getGL();
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        int[] textureIds = { textureId };
        gl.glDeleteTextures(1, textureIds, 0);
        // The source fields are untouched, so reload can still build a new texture later.
        bloaded = false;
    }
}
