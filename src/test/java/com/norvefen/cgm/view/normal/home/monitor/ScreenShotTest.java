package com.norvefen.cgm.view.normal.home.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;

/** A screenshot taken on Monitor asks for the permission (request 20); granted, it opens the glucose share card of the last hours, which saves to the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1000dp")
public class ScreenShotTest {

    @Test
    public void screenshotOnMonitorOpensTheShareCardThatSavesToTheAlbum() throws Exception {
        HomeSteps.login();
        long now = System.currentTimeMillis();
        // a day worn, rising to 12 and falling to 4 every two hours
        Worn.ct5(new Date(now - 24 * 3600_000L), new Date(now), i -> 8 + 4 * Math.sin(i * Math.PI / 12));
        Home home = HomeSteps.home(false);
        Monitor[] m = new Monitor[1];
        HomeSteps.until(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof Monitor) m[0] = (Monitor) f;
            Fragment page = m[0] == null ? null : m[0].switcher.getCurrentFragment();
            // the 3-hour window's readings drawn, not an empty window with the latest reading alone
            return page instanceof DataFragmentCT5 && ((DataFragmentCT5) page).chartData != null && ((DataFragmentCT5) page).chartData.getBgDataSet().getEntryCount() > 1;
        });
        HomeSteps.idle(500);
        Flow.shot(home, "monitor-ct5-chart");

        // the system records a screenshot in the media store and tells its observers
        Uri taken = Uri.parse("content://media/external/images/media/41");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(List.of(MediaStore.MediaColumns.DISPLAY_NAME));
        row.setResults(new Object[][]{{"Screenshot_20250101-120000.png"}});
        shadowOf(home.getContentResolver()).setCursor(taken, row);
        home.getContentResolver().notifyChange(taken, null);
        HomeSteps.until(() -> shadowOf(home).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(20, asked.requestCode);
        home.onRequestPermissionsResult(20, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ScreenShot shot = HomeSteps.opened(home);
        HomeSteps.until(() -> shot.binding.dataChart.getData() != null);
        HomeSteps.idle(500);
        Flow.shot(shot, "screenshot-share");
        // the card's 3 hours hold a whole wave
        assertEquals("12.0", shot.binding.textviewMax.getText().toString());
        assertEquals("4.0", shot.binding.textviewMin.getText().toString());

        // save to album: the card goes into the media store (its first row here is numbered 1)
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        shadowOf(shot.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) + "/1"), album);
        shot.binding.textviewSaveToAlbum.performClick();
        HomeSteps.until(shot::isFinishing);
        assertEquals("Save success", Flow.toast());
        Bitmap card = BitmapFactory.decodeByteArray(album.toByteArray(), 0, album.size());
        assertEquals(shot.binding.constraintlayoutData.getHeight(), card.getHeight());
        Files.write(Paths.get("target/screens/screenshot-album.png"), album.toByteArray());
    }
}
