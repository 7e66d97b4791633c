/*
 * The README's start command: starts the stand-in server, launches the activity that the
 * manifest's launcher entry names under Robolectric (the app's host here), lets the main looper
 * run, prints the texts on screen and writes target/start_screen.png. It does the host's part only
 * and checks nothing.
 */
package com.misaren.wifi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

public final class StartApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.out.println("start failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host: one run of the app from its launcher entry. */
    @RunWith(RobolectricTestRunner.class)
    public static final class Host {
        @Test
        @GraphicsMode(GraphicsMode.Mode.NATIVE)
        @Config(qualifiers = "w360dp-h640dp-xhdpi")
        public void start() throws Exception {
            StubServer server = StubServer.start();
            try {
                Application app = RuntimeEnvironment.getApplication();
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                System.out.println("launching " + launch.getComponent().getClassName());
                Class<? extends Activity> launcher =
                        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
                // let the main looper run the app's work (the config request answers on it) for a while
                long end = System.currentTimeMillis() + 5000;
                while (System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(20);
                }
                View root = activity.getWindow().getDecorView();
                System.out.println("texts on screen:");
                printTexts(root);
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File out = new File("target", "start_screen.png");
                out.getParentFile().mkdirs();
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                System.out.println("screenshot: " + out.getAbsolutePath());
            } finally {
                server.stop();
            }
        }

        private static void printTexts(View view) {
            if (!view.isShown()) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
            }
        }
    }
}
