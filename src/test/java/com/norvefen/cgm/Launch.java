/*
 * Starts whatever activity the manifest names as launcher and saves a picture of its screen. The
 * launcher class is found through the package manager by resolving a MAIN/LAUNCHER intent limited
 * to the app's package. The activity is then run through its whole lifecycle. The paused main
 * looper is idled for 2 s of its clock so that delayed posts can draw. save draws a laid-out view
 * into an ARGB bitmap and writes it as PNG, and SignedIn.save reuses it.
 */
package com.norvefen.cgm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The host's part of a start: Robolectric starts the launcher activity named in the manifest,
 * runs the main looper and saves a PNG of the screen (-Dscreen=path, default target/screens/launcher.png).
 * The replacement server runs beside it on free loopback ports.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launch {

    @Test
    public void launcherActivityStartsAndShowsItsScreen() throws Exception {
        StubServer server = new StubServer(0, 0).start();
        System.setProperty("cgm.server", server.setting());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertTrue("no launcher activity in the manifest", !found.isEmpty());
        // If several activities match, the first one returned is used.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        // In paused mode nothing queued runs until the looper is idled, and this idles it for 2 s
        // of the looper's clock.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the window must be laid out
        // before save.
        assertTrue(screen.getWidth() > 0 && screen.getHeight() > 0);
        // -Dscreen=path replaces the default output file.
        File png = save(screen, System.getProperty("screen", "target/screens/launcher.png"));
        assertNotNull(png);
        server.stop();
    }

    public static File save(View view, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(path);
        // Creates target/screens or any other parent directory on the first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
