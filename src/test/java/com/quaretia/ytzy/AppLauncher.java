/*
 * Starts TestBackend once for the class and launches the app through the same path the start test
 * checks. It lets three seconds of wall-clock time pass, then renders the decor view into a bitmap
 * of its laid-out size.
 */
package com.quaretia.ytzy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quaretia.ytzy.ui.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app in Robolectric from SplashActivity against the stand-in backend and
 * leaves a screenshot of the main screen in target/main-screen.png. Not part of the test run (see pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class AppLauncher {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void startAndTakeScreenshot() throws Exception {
        MainActivity main = AppStartTest.launch();
        long until = System.currentTimeMillis() + 3000;
        // The condition depends only on time, so await returns after three seconds with whatever
        // the screen has loaded by then.
        TestBackend.await(() -> System.currentTimeMillis() > until);
        View root = main.getWindow().getDecorView().getRootView();
        // The qualifiers give density 3, so the 360 x 740 dp window becomes a 1080 x 2220 px
        // bitmap. NATIVE graphics mode is what lets root.draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }
}
