/*
 * Boots the app through its splash screen, captures the intent the splash starts, builds
 * MainActivity from that intent, and then alternates real sleeps with simulated looper time.
 * Finally it renders the decor view into an ARGB bitmap and saves it as a PNG.
 */
package cn.rallador.laoge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import cn.rallador.laoge.ui.activity.MainActivity;
import cn.rallador.laoge.ui.activity.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import laoge.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app in Robolectric from its launcher, with the
 * stand-in servers, and writes a picture of the main screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two simulated seconds let the splash screen post its start of the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 20; i++) {   // lets Glide's picture loads arrive
            // A real sleep gives background loads time to finish in wall-clock time; the following
            // idleFor then runs the results they posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = main.getWindow().getDecorView();
        // Width and height come from the layout setup() performed; native graphics mode is what
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist there.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, and Android ignores the quality hint for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("main screen written to target/main-screen.png");
    }
}
