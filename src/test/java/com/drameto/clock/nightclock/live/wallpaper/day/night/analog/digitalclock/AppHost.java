/*
 * The steps run in a fixed order. The server and the clock.server.url property must exist before
 * the activity is built, and the dump waits until the looper has run, so the screen reflects
 * delayed work. printTexts then walks the view tree depth-first, in child order.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The host's part of starting the program: Robolectric launches the manifest's launcher activity
 * as a device would, lets the main looper run for a few seconds of app time, prints the texts the
 * screen shows and saves a screenshot to target/screenshots/start.png. The stand-in content server
 * (stubs/server) runs meanwhile on a free port of this machine, which the app's setting points at.
 * Run it with: mvn -q test -Dtest=AppHost -Dkotlin.compiler.daemon=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        // Set before the activity is built, so anything the app reads at start-up already sees
        // this server's address.
        System.setProperty("clock.server.url", server.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolved from the launch intent rather than named here, so the test follows whichever
        // activity the manifest marks as launcher; asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Eight one-second steps: each idleFor advances the looper's clock and runs every task due
        // by then, so work delayed by up to eight seconds completes.
        for (int second = 0; second < 8; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen of " + launcher.getSimpleName() + ":");
        printTexts(root);
        // Bitmap.createBitmap throws for a zero width or height, so this relies on setup() having
        // laid out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // file even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // INVISIBLE and GONE both stop the walk, so nothing inside a hidden group is printed, even
        // children that are themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses are printed too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
