/*
 * Checks the static state in Settings: options and the current selection are saved to files under
 * the app's save directory, the fields are reset with clearbasic, and loadinfo must restore them.
 * One test reads an empty options file on a separate thread, so that a read which never ends shows
 * up as a failed assertion. Another traces AddExppoint through the sReqExpPoint table loaded by
 * loadgamedata.
 */
package com.swing.cbraceforkakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void optionsAndSelectionAreReadBackByLoadinfo() throws Exception {
        MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();
        // Paths are the save directory concatenated with each file name.
        String opt = app.getsavedir() + app.getoptfile();
        String sel = app.getsavedir() + app.getselfile();
        String buy = app.getsavedir() + app.getbuyfile();

        // Each value is opposite to its neighbour's, so that a mix-up between fields would show
        // after reloading.
        Settings.soundeffect = false;
        Settings.bgmusic = true;
        Settings.leftbuster = false;
        Settings.thirduseroption = false;
        Settings.saveoptions(opt);
        Settings.mcurchar = 3;
        Settings.mcurarm = 2;
        Settings.mcurpet = 1;
        Settings.mcurmaxstage = 4;
        Settings.saveselect(sel);
        // the files are stored encrypted, not as the plain "false|true|false|false|"
        assertFalse(new String(Files.readAllBytes(new File(opt).toPath()), "UTF-8").contains("false|"));

        // After clearbasic, thirduseroption is set to true so the assertion below shows that
        // loading overwrites it with the saved false.
        Settings.clearbasic();
        Settings.thirduseroption = true;
        app.initMyinfo();
        // loadinfo returns 1 when the load succeeds here.
        assertEquals(1, Settings.loadinfo(opt, sel, buy, app));

        assertFalse(Settings.soundeffect);
        assertTrue(Settings.bgmusic);
        assertFalse(Settings.leftbuster);
        assertFalse(Settings.thirduseroption);
        assertEquals(3, Settings.mcurchar);
        assertEquals(2, Settings.mcurarm);
        assertEquals(1, Settings.mcurpet);
        assertEquals(4, Settings.mcurmaxstage);
        // a missing purchase record is created empty
        assertTrue(new File(buy).exists());
        assertEquals(0, Settings.recordflag);
    }

    @Test
    public void emptyOptionFileIsReadAsNoOptions() throws Exception {
        MonbusApp app = (MonbusApp) RuntimeEnvironment.getApplication();
        String opt = app.getsavedir() + app.getoptfile();
        String sel = app.getsavedir() + app.getselfile();

        // Only the options file is empty; the selection file holds real data, so mcurchar 3 must
        // still load.
        new File(opt).createNewFile();
        Settings.mcurchar = 3;
        Settings.saveselect(sel);
        Settings.clearbasic();
        app.initMyinfo();

        // read on a thread of its own, so a read that never ends fails here
        int[] read = {0};
        Thread load = new Thread(() -> read[0] = Settings.loadinfo(opt, sel, app.getsavedir() + app.getbuyfile(), app));
        // A daemon thread cannot keep the JVM alive if the read hangs.
        load.setDaemon(true);
        load.start();
        load.join(10000);

        // If join times out, read[0] is still 0 and this assertion fails.
        assertEquals(1, read[0]);
        assertEquals(3, Settings.mcurchar);
    }

    @Test
    public void addExppointReturnsTheLevelsGained() {
        Settings.loadgamedata();
        Settings.gamelevel = 1;
        Settings.exppoint = 0;

        // sReqExpPoint[n] acts as the experience needed to leave level n: from level 1 with 0
        // points, [1] + [2] + 5 lands on level 3 with 5 left over.
        int twolevels = Settings.sReqExpPoint[1] + Settings.sReqExpPoint[2];
        assertEquals(2, Settings.AddExppoint(null, twolevels + 5));
        assertEquals(3, Settings.gamelevel);
        assertEquals(5, Settings.exppoint);

        // The 5 left over plus [3] - 6 gives [3] - 1, one point short of level 4, so no level is
        // gained.
        assertEquals(0, Settings.AddExppoint(null, Settings.sReqExpPoint[3] - 6));
        assertEquals(3, Settings.gamelevel);
        assertEquals(Settings.sReqExpPoint[3] - 1, Settings.exppoint);

        // no level past 51, the rest stays as experience
        Settings.gamelevel = 50;
        Settings.exppoint = 0;
        assertEquals(1, Settings.AddExppoint(null, Settings.sReqExpPoint[50] + 100000));
        assertEquals(51, Settings.gamelevel);
        assertEquals(100000, Settings.exppoint);
    }
}
