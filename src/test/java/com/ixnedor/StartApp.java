/*
 * Starts from the launcher screen, then keeps waiting for the next started intent and builds that
 * activity, saving a picture of each screen it reaches. The walk ends once no screen starts within
 * 8 seconds. On the log-in screen it first fills in the form and taps log in once, then waits
 * again. Intents meant for other apps are printed and skipped.
 */
package com.ixnedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixnedor.ui.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (the README's start command): the back-end stand-in runs, the manifest's
 * launcher screen opens and the app goes where it goes; each screen reached is printed and saved
 * as target/screens/N-NAME.png. On the log-in screen it logs in with a seeded user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    /**
     * Counts the saved pictures and gives each file its sequence number, starting from 1.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // The intent the system would use to start the app, which names the manifest's launcher
        // activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = launch(loadClass(launcher), launcher);
        reached(screen);
        boolean loggedIn = false;
        while (true) {
            Intent next = nextStartedWithin(8000);
            // Logging in happens only on the log-in screen, only once, and only after the full
            // wait has passed with nothing started.
            if (next == null && screen instanceof LoginActivity && !loggedIn) {
                ((EditText) screen.findViewById(R.id.et_mobile)).setText("13800000001");
                ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
                screen.findViewById(R.id.btn_login).performClick();
                // Set before waiting, so a second stop on the log-in screen ends the walk instead
                // of logging in again.
                loggedIn = true;
                next = nextStartedWithin(8000);
            }
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                System.out.println("the app asked another app for: " + next);
                continue;
            }
            screen = launch(loadClass(next), next);
            reached(screen);
        }
    }

    /** The next screen the app starts within the time, or null. */
    private static Intent nextStartedWithin(long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        // Stops at the first started intent or when time runs out, whichever comes first; null
        // means time ran out.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> loadClass(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private void reached(Activity screen) throws Exception {
        // Lets the screen settle for 1.5 seconds of both real and looper time before drawing, so
        // posted loading and layout work has run.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        View root = screen.getWindow().getDecorView();
        // A screen not yet laid out has size 0, which createBitmap does not accept, so each side
        // is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Creates the folder and its parents if they are missing, relative to the working
        // directory.
        dir.mkdirs();
        File file = new File(dir, (++shot) + "-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + screen.getClass().getName() + " -> " + file);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
