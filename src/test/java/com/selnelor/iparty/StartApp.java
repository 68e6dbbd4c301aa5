/*
 * Walks the app's screens as Robolectric runs them. It starts the activity named by the package's
 * launch intent, then repeatedly waits for whichever activity the current screen starts and opens
 * that one, up to ten screens. For each screen it prints the texts on show and renders the window
 * to a numbered PNG. The local backend server is started before any screen runs, so the screens'
 * network calls get answers.
 */
package com.selnelor.iparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the start command (mvn -B test -Dtest=StartApp). Starts the backend stand-in, lets
 * Robolectric start the app from its manifest, opens the launcher screen and follows each screen
 * it opens, printing the visible texts and writing a screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Starting the server here puts its URL into the iparty.server system property before the
     * first screen is created.
     */
    @BeforeClass
    public static void backend() {
        System.out.println("backend stand-in at " + TestBackend.get().url());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        new File("target/screens").mkdirs();
        // Stops after ten screens, or as soon as nextScreen sees no further screen started within
        // its wait.
        for (int n = 1; intent != null && n <= 10; n++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> screen;
            try {
                // A launch target with no compiled class ends the walk instead of failing.
                screen = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("screen " + name + " is not in the build yet");
                return;
            }
            // setup() takes the activity through create, start, resume and becoming visible;
            // idling the main looper afterwards runs the work those steps posted.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Files are numbered in visiting order, for example 01-LauncherActivity.png.
            File png = new File("target/screens", String.format("%02d-%s.png", n, screen.getSimpleName()));
            System.out.println("== " + screen.getSimpleName() + " (" + png + ")");
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            shoot(root, png);
            intent = nextScreen(app);
        }
    }

    /**
     * Runs the main looper for up to five seconds of real and clock time (the launcher's timer
     * runs on a background scheduler) until a screen is started.
     */
    private static Intent nextScreen(Application app) throws InterruptedException {
        // Runs 100 rounds of 50 ms of looper time plus 50 ms of real sleep, about five seconds of
        // each, and returns the first intent started; null ends the walk.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void printTexts(View view) {
        // Hidden views and their whole subtrees are skipped, so only texts actually on screen are
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void shoot(View root, File png) throws Exception {
        // Renders at a fixed 480 × 800 size with exact measure specs, whatever the activity's own
        // window size. The native graphics mode on the class is what makes the drawing produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
