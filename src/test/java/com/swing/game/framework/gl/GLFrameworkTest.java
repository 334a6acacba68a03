/*
 * Checks three parts of the GL framework on a game started through Phone: Camera2D turning surface
 * pixels into GUI units, TextureRegion turning a pixel rectangle into texture coordinates over the
 * PNG's decoded size, and Animation choosing frames in once and loop modes.
 */
package com.swing.game.framework.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.swing.cbraceforkakao.LoginActivity;
import com.swing.game.framework.impl.GLGame;
import com.swing.game.framework.math.Vector2;

import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GLFrameworkTest {
    final Phone phone = new Phone();

    /** A GLGame on its first surface. */
    GLGame game() {
        // Phone.start runs the activity through setup and hands it an 800x480 surface, so the
        // game's graphics and file IO exist before a test uses them.
        return (GLGame) phone.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void touchToWorldScalesSurfacePixelsToTheGui() {
        GLGame game = game();
        // A surface twice the size of the 800x480 camera scales pixels by half: x 200 gives 100,
        // and y 160 of 960, counted down from the top, gives 480 − 80 = 400 counted up from the
        // bottom.
        game.onSurfaceChanged(Phone.GL, 1600, 960);
        Camera2D guiCam = new Camera2D(game.getGLGraphics(), 800, 480);

        Vector2 touch = new Vector2(200, 160);
        guiCam.touchToWorld(touch);

        assertEquals(100, touch.x, 0.001f);
        assertEquals(400, touch.y, 0.001f);
    }

    @Test
    public void regionCoordinatesAreOverTheTexturesRealSize() throws Exception {
        GLGame game = game();
        BitmapFactory.Options png = new BitmapFactory.Options();
        // Reads only the PNG's width and height, so the expected values rest on the image's real
        // size.
        png.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(game.getFileIO().readAsset("policy.png"), null, png);

        Texture policy = new Texture(game, "policy.png");
        TextureRegion check = new TextureRegion(policy, 650, 260, 40, 40);
        assertEquals(650f / png.outWidth, check.u1, 1e-6f);
        // v2 is the region's bottom edge, (260 + 40) over the height.
        assertEquals(300f / png.outHeight, check.v2, 1e-6f);
        // The expected values take these arguments as x 0, y 400 and width 290, so u2 is 290 over
        // the width and v1 is 400 over the height.
        check.ChangeRegion(0, 400, 290, 260);
        assertEquals(290f / png.outWidth, check.u2, 1e-6f);
        assertEquals(400f / png.outHeight, check.v1, 1e-6f);
    }

    @Test
    public void onceAnimationEndsOnItsLastFrameAndLoopWraps() {
        Texture policy = new Texture(game(), "policy.png");
        TextureRegion f0 = new TextureRegion(policy, 0, 0, 10, 10);
        TextureRegion f1 = new TextureRegion(policy, 10, 0, 10, 10);
        TextureRegion f2 = new TextureRegion(policy, 20, 0, 10, 10);
        Animation attack = new Animation(0.1f, f0, f1, f2);

        // With 0.1 s frames, 0.25 s falls in frame 2; mode 1 runs once, so 0.35 s, past the third
        // frame, gives -1.
        assertEquals(2, attack.getCurAniFrame(0.25f, 1));
        assertEquals(-1, attack.getCurAniFrame(0.35f, 1));
        // After the end, both the current frame and -1 give the last region.
        assertSame(f2, attack.getKeyFrame2(attack.GetCurFrame()));
        assertSame(f2, attack.getKeyFrame2(-1));
        assertSame(f2, attack.getKeyFrame(0.95f, 1));
        // Mode 0 loops: 0.35 s is frame 3, which wraps to frame 0.
        assertSame(f0, attack.getKeyFrame(0.35f, 0));
    }
}
