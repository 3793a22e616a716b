package com.norvefen.cgm.view.normal.home;

import static com.norvefen.cgm.view.normal.home.HomeSteps.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.view.normal.home.connect.ct5.CT5ManualInput;
import com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan;
import com.norvefen.cgm.view.normal.home.guide.ct2.BeforeUseCT2;
import com.norvefen.cgm.view.normal.home.guide.ct3.BeforeUseCT3;
import com.norvefen.cgm.view.normal.home.guide.ct5.BeforeUseCT5;
import com.norvefen.cgm.view.normal.home.guide.ct5.CT5Init;
import com.norvefen.cgm.view.normal.home.monitor.Monitor;
import com.norvefen.cgm.vm.CGMController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The CGM sensor jobs, each from the screen that starts it down to the Bluetooth calls. The
 * transmitter side is played through Robolectric's Bluetooth shadows. All tests that reach the
 * algorithm library stay in this one class (a JVM binds a native library to one class loader).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SensorJobsTest {
    static final String SERVICE = "00001000-1212-efde-1523-785feabcd123", WRITE = "00001002-1212-efde-1523-785feabcd123",
            READ = "00001001-1212-efde-1523-785feabcd123";

    Application app;
    ShadowBluetoothLeScanner le;

    @Before
    public void setUp() throws Exception {
        Flow.fresh();
        CGMController.instance = null;
        CGMCallbackHandler.glucoseCache.clear();
        HomeSteps.login();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        le = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // The system binds CGMService for CGMController.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CGMService.class),
                Robolectric.buildService(CGMService.class).create().get().onBind(null));
    }

    /** Job 10: with no sensor worn, Monitor shows the type page; each series opens its own guide. */
    @Test
    public void typeSelectOpensTheGuideOfEachSeries() {
        Home home = HomeSteps.home(false);
        FragmentTypeSelect select = page(home, FragmentTypeSelect.class);
        int[] buttons = {R.id.imageview_type_ct2, R.id.imageview_type_ct3, R.id.imageview_type_ct5};
        Class<?>[] guides = {BeforeUseCT2.class, BeforeUseCT3.class, BeforeUseCT5.class};
        for (int i = 0; i < 3; i++) {
            select.getView().findViewById(buttons[i]).performClick();
            until(() -> shadowOf(home).peekNextStartedActivity() != null);
            assertEquals(guides[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Job 11: CT5 from its guide, QR code, init: the transmitter named by the code is found, connected and asked its version. */
    @Test
    public void ct5QrCodePairsDownToTheTransmitter() {
        BeforeUseCT5 before = Robolectric.buildActivity(BeforeUseCT5.class).setup().get();
        CT5QrScan scan = Flow.follow(clicked(before, R.id.textview_implanted), CT5QrScan.class);
        scan.onSuccess(new MPScanResult("B42051234567"));
        CT5Init init = Flow.follow(scan, CT5Init.class);
        assertEquals("B42051234567", init.getIntent().getStringExtra("BSN"));
        BluetoothGatt gatt = connect(advertise("Anytime2051234567", false));
        until(() -> shadowOf(gatt).getLatestWrittenBytes() != null);
        assertArrayEquals(new byte[]{0x01, 0x00}, shadowOf(gatt).getLatestWrittenBytes());
    }

    /** Job 11, by hand: the code typed on CT5ManualInput starts init; a code of another series is refused. */
    @Test
    public void ct5ManualCodeStartsInitAndWrongCodesAreRefused() {
        CT5QrScan scan = Robolectric.buildActivity(CT5QrScan.class).setup().get();
        CT5ManualInput input = Flow.follow(clicked(scan, R.id.textview_manual_input), CT5ManualInput.class);
        type(input, "A12051234567");
        input.findViewById(R.id.textview_next).performClick();
        HomeSteps.idle(600);
        assertNull(shadowOf(input).getNextStartedActivity());
        type(input, "B42051234567");
        CT5Init init = Flow.follow(clicked(input, R.id.textview_next), CT5Init.class);
        assertEquals("B42051234567", init.getIntent().getStringExtra("BSN"));
    }

    @org.junit.After
    public void dumpLog() throws Exception {
        java.io.File[] fs = new java.io.File(app.getCacheDir(), "LOG").listFiles();
        if (fs != null) for (java.io.File f : fs) System.out.println(new String(java.nio.file.Files.readAllBytes(f.toPath())));
    }

    // ---- steps ----

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Home home, Class<T> type) {
        Monitor[] m = new Monitor[1];
        until(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof Monitor) m[0] = (Monitor) f;
            return m[0] != null && type.isInstance(m[0].switcher.getCurrentFragment()) && m[0].switcher.getCurrentFragment().getView() != null;
        });
        return (T) m[0].switcher.getCurrentFragment();
    }

    static <T extends android.app.Activity> T clicked(T a, int id) {
        a.findViewById(id).performClick();
        return a;
    }

    static void type(CT5ManualInput input, String code) {
        EditText[] boxes = input.authCodeView.editTexts;
        for (int i = 0; i < boxes.length; i++) boxes[i].setText(code.substring(i, i + 1));
    }

    /** An advertisement as the transmitter sends it: flags, its name, "CGM" and the bound flag. */
    static ScanResult advertise(String name, boolean bound) {
        byte[] n = name.getBytes();
        byte[] rec = new byte[3 + 2 + n.length + 6];
        rec[0] = 2; rec[1] = 1; rec[2] = 6; rec[3] = (byte) (n.length + 1); rec[4] = 9;
        System.arraycopy(n, 0, rec, 5, n.length);
        byte[] tail = {5, (byte) 0xFF, 'C', 'G', 'M', (byte) (bound ? 1 : 0)};
        System.arraycopy(tail, 0, rec, 5 + n.length, 6);
        BluetoothDevice dev = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        return new ScanResult(dev, ScanRecord.parseFromBytes(rec), -50, 0);
    }

    /** Waits for a scan, answers it with the advertisement, and so on until the app opens a GATT connection; then plays the transmitter's side of it. */
    BluetoothGatt connect(ScanResult ad) {
        BluetoothDevice dev = ad.getDevice();
        List<ShadowBluetoothLeScanner.ScanParams> answered = new ArrayList<>();
        until(() -> {
            for (ShadowBluetoothLeScanner.ScanParams p : new ArrayList<>(le.getActiveScans()))
                if (!answered.contains(p)) {
                    answered.add(p);
                    p.scanCallback().onScanResult(1, ad);
                }
            return !shadowOf(dev).getBluetoothGatts().isEmpty();
        });
        BluetoothGatt gatt = shadowOf(dev).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), 0);
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(UUID.fromString(READ), 16, 1);
        read.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 17));
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(WRITE), 12, 16));
        service.addCharacteristic(read);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(dev.getAddress());
        return gatt;
    }
}
