/*
 * Checks the packed game assets through MonBuster, started in a Robolectric landscape 800 by 480
 * configuration. It checks the list of packed sheets, that every map piece a stage can use opens
 * with both readers, and what a run's first pieces give for springs, monsters, flags and heights.
 * It also checks the size of a texture cut from the packed file. Asset state lives in static
 * fields of Assets, which each check reads after the call.
 */
package com.swing.cbraceforkakao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.swing.game.framework.gl.Texture;

import host.Phone;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AssetsTest {
    final Phone phone = new Phone();
    /**
     * The application Robolectric created for the test, cast to the game's own class.
     */
    final MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();

    /** The game activity on its first surface; its start has packed the character sheets. */
    MonBuster game() {
        Phone.allowMedia();
        return (MonBuster) phone.start(new Intent(app, MonBuster.class));
    }

    /** Reads one piece with both readers; a piece they cannot open leaves the spring count at -1. */
    void read(MonBuster game, int roomcode, int id) {
        // Resetting to -1 before each read means a count left by an earlier read cannot pass the
        // check.
        Assets.mspringnum = -1;
        Assets.loadfirstinfo(game, roomcode, id, id);
        assertTrue("piece " + roomcode + "/" + id, Assets.mspringnum >= 0);
        Assets.mspringnum = -1;
        Assets.loadheight(game, roomcode, id, id, id);
        assertTrue("piece " + roomcode + "/" + id, Assets.mspringnum >= 0);
    }

    @Test
    public void shippedAssetsLoad() throws Exception {
        MonBuster game = game();

        // The assertions below read what these loaders leave in Assets.
        Assets.load1(game, app.mcurlang);
        Assets.load2(game, app.mcurlang);

        assertEquals(80, Assets.mgrpfilecnt);
        // 80 names, so index 79 is the last.
        assertEquals("char5_attack.png", Assets.mfilename[79]);
        // every piece a stage can ask for (World.buildmapids), then the four of the tutorial
        for (int stage = 0; stage < 8; stage++) {
            // Each map id covers four piece ids; for instance, a first id of 2 and a random count
            // of 1 gives pieces 9 to 12.
            int first = Assets.mfirstbottommapid[stage] * 4 + 1;
            for (int id = first; id < first + Assets.mbottommaprandomcnt[stage] * 4; id++)
                read(game, 1, id);
        }
        for (int id = 1; id <= 4; id++)
            read(game, 0, id);
    }

    @Test
    public void runPiecesGiveSpringsMonstersFlagsAndHeights() throws Exception {
        MonBuster game = game();

        // the start of a run, then the step onto the next piece
        Assets.loadfirstinfo(game, 1, 1, 2);
        assertArrayEquals(new int[] { 512, 896, 1536, 1920 }, Arrays.copyOf(Assets.mspringx, Assets.mspringnum));
        assertArrayEquals(new int[] { 384, 768, 1408, 1792 }, Arrays.copyOf(Assets.mmonx, Assets.mmonnum));
        assertArrayEquals(new int[] { 256, 640, 1280, 1664 }, Arrays.copyOf(Assets.mflagx, Assets.mflagnum));
        assertArrayEquals(new int[] { 290, 239, 290, 239 }, Arrays.copyOf(Assets.mflagy, Assets.mflagnum));
        // After this step the spring list keeps its first four entries and gains two more, while
        // the monster and flag lists are cut to their first two.
        Assets.loadheight(game, 1, 2, 3, 4);

        assertArrayEquals(new int[] { 512, 896, 1536, 1920, 2560, 2944 }, Arrays.copyOf(Assets.mspringx, Assets.mspringnum));
        assertArrayEquals(new int[] { 384, 768 }, Arrays.copyOf(Assets.mmonx, Assets.mmonnum));
        assertArrayEquals(new int[] { 256, 640 }, Arrays.copyOf(Assets.mflagx, Assets.mflagnum));
        assertArrayEquals(new int[] { 290, 239 }, Arrays.copyOf(Assets.mflagy, Assets.mflagnum));
        // the next piece's 128 heights, first and last, after its flags' y lines
        assertEquals(200, Assets.mheight2[0]);
        assertEquals(199, Assets.mheight2[127]);
        // Index 128 is past the piece's heights and stays 0.
        assertEquals(0, Assets.mheight2[128]);
    }

    @Test
    public void packedSheetGivesATextureOfTheSheetsSize() throws Exception {
        MonBuster game = game();
        Assets.readgrpinfo(game);

        // as GameScreen.searchgrpdata: past the "001" header and the sheets before it
        int offset = 3, i = 0;
        while (!Assets.mfilename[i].equals("char3_downwhirl_2.png"))
            offset += Assets.mfilesize[i++];
        Texture sheet = new Texture(game, app.getPackname(), app.getGrpfile(), offset, Assets.mfilesize[i]);

        assertEquals(1024, size(sheet, "width"));
        assertEquals(1024, size(sheet, "height"));
    }

    static int size(Texture texture, String side) throws Exception {
        // setAccessible lets the test read the field whatever its declared access.
        Field f = Texture.class.getDeclaredField(side);
        f.setAccessible(true);
        return f.getInt(texture);
    }
}
