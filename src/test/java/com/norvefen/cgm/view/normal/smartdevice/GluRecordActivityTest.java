/*
 * Drives the glucose-meter path from the smart-device hub down to the reading, under Robolectric
 * with a paused main looper. A simulated meter notification reaches BgService, and the hub then
 * lists the meter. The record screen shows the converted reading, and the AI analysis page and the
 * table tab follow from it. A separate case checks which measure point the edit screen highlights.
 * Robolectric only records service starts, so the hub's BgService is started by hand from the
 * intent it queued, and Flow.until polls for every result that arrives asynchronously.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.service.BgService;
import com.norvefen.cgm.view.normal.home.bg.EditBgGlucose;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class GluRecordActivityTest {
    @Before
    public void setUp() throws Exception {
        Flow.device("phoneGlu"); // one install for every case, so the second login is not taken for another phone
        BleHost.signedInWithBluetooth("13910450004");
    }

    /** A meter the hub connects sends a reading (108 mg/dL); it is kept as 6.0 mmol/L and the meter's record list shows it; the table tab and its 30-day filter are reached from the tabs. */
    @Test
    public void meterReadingIsStoredAndListedUnderTheMeter() {
        // This BgService instance is the one that later receives the hub's captured start intent,
        // so the meter traffic below is handled by it.
        BgService service = BleHost.local(BgService.class);
        ActivityController<SmartDeviceActivity> controller = Robolectric.buildActivity(SmartDeviceActivity.class).setup();
        SmartDeviceActivity hub = controller.get();
        // The hub's service start is only recorded; calling onStartCommand with that intent (flags
        // 0, start id 1) is what runs the service so it can connect the meter.
        service.onStartCommand(shadowOf(hub).getNextStartedService(), 0, 1);
        BluetoothDevice meter = BleHost.advertise("Norvefen BG", "C0:11:22:33:44:56");
        BluetoothGatt gatt = BleHost.connected(meter, Service.BLOOD_GLUCOSE_MEASUREMMENT, Characteristic.BLOOD_GLUCOSE);
        // flags: concentration in mg/dL; sequence 1; 2024-03-15 08:30:00; 108; capillary blood
        BleHost.notify(gatt, Service.BLOOD_GLUCOSE_MEASUREMMENT, Characteristic.BLOOD_GLUCOSE,
                new byte[]{0x02, 1, 0, (byte) 0xE8, 0x07, 3, 15, 8, 30, 0, 108, 0, 0x11});

        // Running the hub's pause and resume callbacks lets it pick up the meter that has now sent
        // data, and the wait below polls until deviceList holds it.
        controller.pause().resume();
        Flow.until(() -> !hub.deviceList.isEmpty());
        // tapRow hands back the intent the glucose row started; with no meter bound it is null
        // instead, as the hub test checks.
        Intent next = BleHost.tapRow(hub, R.string.device_glucose_title);
        GluRecordActivity records = Robolectric.buildActivity(GluRecordActivity.class, next).setup().get();
        // Records load asynchronously, so this polls the attached fragments until the
        // GluRecordListFragment has at least one filtered entry; the next line fetches that same
        // fragment.
        Flow.until(() -> records.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GluRecordListFragment && !((GluRecordListFragment) f).filteredList.isEmpty()));
        GluRecordListFragment list = (GluRecordListFragment) records.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GluRecordListFragment).findFirst().get();
        // Value holds the mmol/L text, so the 108 mg/dL reading must come out as 6.0 (108 / 18 =
        // 6.0).
        assertEquals("6.0", list.filteredList.get(0).Value);
        // The stored record keeps the sending meter's address, which is what files it under that
        // meter.
        assertEquals("C0:11:22:33:44:56", list.filteredList.get(0).MacAddr);

        // the record's analyse button: the AI page shows the report's interpretation and advice for that reading
        list.startAnalysis(new GluBgMeasure[]{list.filteredList.get(0)});
        // The AI page is taken from the activity the record screen started after startAnalysis.
        GluUaAiAnalysis ai = Flow.follow(records, GluUaAiAnalysis.class);
        // Advice arrives asynchronously; waiting for at least one advice item keeps the date and
        // interpretation checks from reading an empty page.
        Flow.until(() -> ai.healthAdviceAdapter.getItemCount() > 0);
        // The shown date is the reading's own timestamp from the notification, not the time it was
        // received.
        assertEquals("2024/03/15 08:30", ai.binding.textviewBgDate.getText().toString());
        assertEquals("血糖 6.0 mmol/L，在目标范围内", ai.bgInterpretationAdapter.items.get(0).content);
        assertEquals(android.view.View.VISIBLE, ai.binding.recyclerviewHealthAdvice.getVisibility());
        Flow.shot(ai, "glu-ai-analysis");

        // Tab index 2 of tabMode is the table view, and the wait also needs its view to exist,
        // since the filter click below acts on the fragment's drawn page.
        records.binding.tabMode.getTabAt(2).view.performClick();
        Flow.until(() -> records.fragmentSwitcher.getCurrentFragment() instanceof GluTableFragment && records.fragmentSwitcher.getCurrentFragment().getView() != null);
        records.binding.tabFilter.getTabAt(2).view.performClick();
        assertEquals(records.getString(R.string.nearly_30_days), records.binding.tabFilter.getTabAt(2).getText().toString());
        // Filter tab index 2 is the 30-day filter, so the table fragment's dayRange must become
        // 30.
        assertEquals(30, ((GluTableFragment) records.fragmentSwitcher.getCurrentFragment()).dayRange);
        Flow.shot(records, "meter_records_30_days");
    }

    /** A meter record of 08:30 opened for editing highlights its stored point (random), not the time's (breakfast); one without a point takes and keeps the time's. */
    @Test
    public void editedRecordHighlightsTheMeasurePointItSaves() {
        // Only hour and minute are set, so the date stays today; 08:30 is the time the edit screen
        // maps to the after-breakfast point when a record has none.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 8);
        at.set(Calendar.MINUTE, 30);
        BgGlucose record = new BgGlucose();
        record.measure_time = at.getTime();
        record.blood_glucose_level = 6.0f;
        record.dataSource = 2;
        record.measuring_point_id = BgGlucose.MEASURING_POINT_RANDOM;
        // The record travels as the "data" extra, which is where EditBgGlucose reads the record it
        // edits.
        EditBgGlucose edit = Robolectric.buildActivity(EditBgGlucose.class,
                new Intent(RuntimeEnvironment.getApplication(), EditBgGlucose.class).putExtra("data", record)).setup().get();
        assertTrue(edit.binding.layoutMeasurePoint.textviewRandom.isSelected());
        assertFalse(edit.binding.layoutMeasurePoint.textviewBreakfast.isSelected());

        // The same record object is reused, so the only difference between the two screens is that
        // a point of 0 means no stored point.
        record.measuring_point_id = 0;
        edit = Robolectric.buildActivity(EditBgGlucose.class,
                new Intent(RuntimeEnvironment.getApplication(), EditBgGlucose.class).putExtra("data", record)).setup().get();
        assertTrue(edit.binding.layoutMeasurePoint.textviewBreakfast.isSelected());
        // The derived point is written back into the screen's own bgGlucose, so it is the point
        // that gets saved, not only the one shown.
        assertEquals(BgGlucose.MEASURING_POINT_AFTER_BREAKFAST, edit.bgGlucose.measuring_point_id);
    }
}
