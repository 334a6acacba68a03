/*
 * Stand-in for the phone itself: the launcher, the screen, the touch panel and the GL thread.
 * It starts the application and the manifest's launcher activity under Robolectric, follows every
 * activity the app starts or finishes, calls the renderer of a GL activity about 30 times a second
 * of Robolectric's clock with a GL10 stand-in, feeds touches and Back from the steps in -Dsteps,
 * and prints after each step the activity, the screen and the lobby's alert state, then each Toast
 * or dialog text that appeared. Run it with the README's start command.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.swing.cbraceforkakao.MonbusApp;
import com.swing.game.framework.impl.GLGame;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Phone {
    static int glNames;
    /** A GL10 whose calls do nothing; glGen* fills in ids so textures get a name. */
    public static final GL10 GL = (GL10) Proxy.newProxyInstance(Phone.class.getClassLoader(),
            new Class<?>[] { GL10.class }, (proxy, method, args) -> {
                if (method.getName().startsWith("glGen") && args != null && args[1] instanceof int[]) {
                    int[] ids = (int[]) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++)
                        ids[(Integer) args[2] + i] = ++glNames;
                }
                // Queries get false, 0, empty text or null rather than a driver's state, so
                // glGetError always reports no error.
                Class<?> r = method.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class) return 0;
                if (r == String.class) return "";
                return null;
            });

    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    int toasts, dialogs;

    /**
     * Lets MediaPlayer "play" any asset: Robolectric otherwise refuses unknown data sources. Each
     * track lasts an hour: Robolectric restarts a looping track with two next-loop events, so a
     * short track doubles its events every loop until memory runs out.
     */
    public static void allowMedia() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    @Test
    public void run() throws Exception {
        allowMedia();
        GameServer server = new GameServer();
        server.start(MonbusApp.SERVERPORT);
        try {
            launch();
            print();
            for (String step : System.getProperty("steps", "wait:3000").trim().split("\\s+")) {
                step(step);
                print();
            }
        } finally {
            server.stop();
        }
    }

    /** Closes every activity and taps the app's icon in the launcher. */
    public void launch() {
        for (int i = stack.size() - 1; i >= 0; i--)
            stack.remove(i).pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setComponent(new ComponentName(app, ri.activityInfo.name));
        start(launch);
    }

    /** Runs one step: wait:MS, tap:X,Y, drag:X1,Y1,X2,Y2, back or launch (the app's icon again). */
    public void step(String step) throws Exception {
        String[] p = step.split("[:,]");
        if (p[0].equals("wait")) {
            for (long t = 0; t < Long.parseLong(p[1]); t += 33)
                frame();
        } else if (p[0].equals("tap")) {
            touch(MotionEvent.ACTION_DOWN, p[1], p[2]);
            frame();
            touch(MotionEvent.ACTION_UP, p[1], p[2]);
            frame();
        } else if (p[0].equals("drag")) {
            float x1 = Float.parseFloat(p[1]), y1 = Float.parseFloat(p[2]);
            float x2 = Float.parseFloat(p[3]), y2 = Float.parseFloat(p[4]);
            touch(MotionEvent.ACTION_DOWN, x1, y1);
            frame();
            for (int i = 1; i <= 10; i++) {
                touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
                frame();
            }
            touch(MotionEvent.ACTION_UP, x2, y2);
            frame();
        } else if (p[0].equals("launch")) {
            launch();
            frame();
        } else if (p[0].equals("back")) {
            if (current() != null) {
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            frame();
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    void touch(int action, String x, String y) {
        touch(action, Float.parseFloat(x), Float.parseFloat(y));
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        if (current() != null)
            current().getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    /** One frame: 33 ms of the clock and the main looper, then the GL renderer draws. */
    public void frame() throws InterruptedException {
        Thread.sleep(3); // lets the app's own threads (sockets, tasks) answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
        follow();
        Activity a = current();
        if (a instanceof GLGame && !a.isFinishing())
            ((GLSurfaceView.Renderer) a).onDrawFrame(GL);
        follow();
    }

    /** The activity on screen, or null once the app has closed its last one. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts what the app asked to start and drops what it finished. */
    void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            start(next);
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                c.pause().stop().destroy();
                if (i == stack.size() && i > 0)
                    surface(stack.get(i - 1).resume().get());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        if (current() != null && !current().isFinishing())
            stack.get(stack.size() - 1).pause();
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("start " + cls.getSimpleName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        surface(c.get());
        return c.get();
    }

    /** A shown GL activity gets its surface, as a phone builds it anew on each resume. */
    static void surface(Activity a) {
        if (a instanceof GLGame) {
            ((GLSurfaceView.Renderer) a).onSurfaceCreated(GL, null);
            ((GLSurfaceView.Renderer) a).onSurfaceChanged(GL, 800, 480);
        }
    }

    public void print() {
        Activity a = current();
        String screen = a instanceof GLGame && ((GLGame) a).getCurrentScreen() != null
                ? ((GLGame) a).getCurrentScreen().getClass().getSimpleName() : "-";
        System.out.println("activity=" + (a == null ? "-" : a.getClass().getSimpleName()) + " screen=" + screen
                + " alert=" + ((MonbusApp) RuntimeEnvironment.getApplication()).getalertstate());
        for (; toasts < ShadowToast.shownToastCount(); toasts++)
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        List<Dialog> ds = ShadowDialog.getShownDialogs();
        for (; dialogs < ds.size(); dialogs++)
            if (ds.get(dialogs) instanceof AlertDialog)
                System.out.println("  dialog: " + shadowOf((AlertDialog) ds.get(dialogs)).getMessage());
    }
}
