package com.norvefen.cgm.view.normal.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.dialog.ExportDataDialog;
import com.norvefen.cgm.view.normal.home.report.GlucoseReport;
import com.norvefen.cgm.view.normal.viewholder.WearingHistoryViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

/** Mine → CGM device → wear history lists the sensor; its reading count opens that wear's readings by day, whose share exports them to the share sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1600dp")
public class WearingHistoryTest {

    @Test
    public void wearHistoryOpensTheWearsReadingsByDayAndExportsThem() throws Exception {
        HomeSteps.login();
        Worn.ct5(DateUtil.getDateDelayDay(DateUtil.currentDateStart(new Date()), -1), new Date(), i -> 6.0 + i % 3);
        Home home = HomeSteps.home(false);
        Application app = RuntimeEnvironment.getApplication();
        Activity device = HomeSteps.open(HomeSteps.clickMine(home, app.getString(R.string.cgm_device)));
        shadowOf(device).clickMenuItem(R.id.item_wear_history);
        WearingHistory history = HomeSteps.opened(device);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        HomeSteps.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        WearingHistoryViewHolder row = Worn.row(list, 0);
        row.textviewCountValue.performClick();
        GlucoseReport report = HomeSteps.opened(history);
        HomeSteps.until(() -> report.glucoseList != null);
        // yesterday and today, each its own entry in the day list
        assertEquals(2, report.dateAdapter.getItemCount());
        Flow.shot(report, "wear-history-report");

        shadowOf(app).grantPermissions(ConstantsLibrary.STORAGE_PERMISSION);
        publicFoldersInExternalStorage();
        report.onOptionsItemSelected(new RoboMenuItem(R.id.item_share));
        HomeSteps.until(() -> Flow.dialog(report, ExportDataDialog.class) != null && Flow.dialog(report, ExportDataDialog.class).getView() != null);
        Flow.dialog(report, ExportDataDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        Intent[] chooser = new Intent[1];
        HomeSteps.until(() -> (chooser[0] = Flow.next(report)) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.toString(), file.getPath().endsWith(".xlsx"));
    }

    /**
     * On a phone the public folders lie in the external storage that FileProvider's external-path shares; the host
     * keeps them apart, and the app fixes its folders in constants at its first start in this JVM. FileProvider
     * keeps the roots it read in an earlier test.
     */
    static void publicFoldersInExternalStorage() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(new File(ConstantsLibrary.PHOTO_PATH).getParentFile().getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
