package com.norvefen.cgm.view.normal.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan;
import com.norvefen.cgm.view.normal.home.guide.ct5.BeforeUseCT5;
import com.norvefen.cgm.view.normal.home.guide.ct5.CT5Init;
import com.norvefen.cgm.view.normal.home.monitor.Monitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SensorProbe {
    static void waitFor(java.util.function.BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 300 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        System.out.println("next from " + from.getClass().getSimpleName() + ": " + i);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static void dumpLog() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "LOG");
        File[] fs = dir.listFiles();
        if (fs != null) for (File f : fs) System.out.println(new String(Files.readAllBytes(f.toPath())));
    }

    static byte[] frame(int id, java.util.Date t) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(t);
        byte[] f = {0x47, (byte) (id >> 8), (byte) id, (byte) (c.get(1) - 2000), (byte) (c.get(2) + 1), (byte) c.get(5),
                (byte) c.get(11), (byte) c.get(12), 0x01, 0x2C, 0x00, 0x14, 0x24, 0x64, 0};
        f[14] = ist.com.sdk.ProtocolToolsHolder.ReceiveSum(f, 0, 13);
        return f;
    }

    @Test
    public void glucose() throws Exception {
        StubServer server = new StubServer(0, 0).start();
        System.setProperty("cgm.server", server.setting());
        try {
            UserRepository repo = new UserRepository();
            String tel = "13800000002";
            repo.sendVerifyCode(tel, "+86").blockingFirst();
            repo.login(tel, server.lastCode(tel), "+86", false).blockingFirst();
            android.app.Application app = RuntimeEnvironment.getApplication();
            long now = System.currentTimeMillis();
            com.norvefen.cgm.data.source.local.PreferenceSource.setSensorInfo("A7010200501234XY1");
            com.norvefen.cgm.data.source.local.PreferenceSource.setK("0.2");
            com.norvefen.cgm.data.source.local.PreferenceSource.setR("0.5");
            String uid = com.norvefen.cgm.data.source.local.PreferenceSource.getLoginId();
            com.norvefen.cgm.data.model.local.Transmitter t = new com.norvefen.cgm.data.source.local.repository.TransmitterRepository()
                    .saveTransmitterFirstInit("c1", uid, "SN2000000001", "00:11:22:33:44:66", null, 0, new java.util.Date(now - 90 * 60000L));
            System.out.println("transmitter " + t.toLogSummary() + " k " + t.k + " r " + t.r + " init " + t.getInitNumber() + " end " + t.getEndNumber());
            com.norvefen.cgm.data.source.local.repository.GlucoseRepository gr = new com.norvefen.cgm.data.source.local.repository.GlucoseRepository();
            for (int i = 0; i < 25; i++) {
                com.norvefen.cgm.data.model.local.Glucose g = new com.norvefen.cgm.data.model.local.Glucose();
                g.transId = t.objId; g.useruid = uid; g.glucoseId = i; g.time = new java.util.Date(now - (25 - i) * 180000L);
                g.Iw = 30f; g.Ib = 2f; g.T = 36f;
                gr.saveGlucose(g, uid);
            }
            com.norvefen.cgm.data.model.local.Event e = new com.norvefen.cgm.data.model.local.Event();
            e.userUid = uid; e.eventId = com.norvefen.cgm.data.model.local.Enum.enumEvent.BG.getEventId(); e.transId = t.objId;
            e.eventTime = new java.util.Date(now - 90000L); e.resulGlu = 7.0f;
            new com.norvefen.cgm.data.source.local.repository.EventRepository().saveEvent(e);
            com.norvefen.cgm.vm.CGMController.getInstance(app).getCGMHandler()
                    .onNewGlucoseData(ist.com.sdk.ProtocolToolsHolder.getGlucose(frame(25, new java.util.Date(now))), ist.com.sdk.EDevice.DEVICE7, false);
            waitFor(() -> gr.getGlucoseById(t.objId, 25) != null);
            com.norvefen.cgm.data.model.local.Glucose g25 = gr.getGlucoseById(t.objId, 25);
            System.out.println("g25 " + (g25 == null ? null : g25.showGluMG + " " + g25.showGlu + " trend " + g25.trend + " err " + g25.errorCode + " warn " + g25.warnCode + " cal " + g25.CalibrationStatus + " time " + g25.time));
            shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
            Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("care", false)).setup().get();
            Monitor[] m = new Monitor[1];
            waitFor(() -> {
                for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof Monitor) m[0] = (Monitor) f;
                return m[0] != null && m[0].switcher.getCurrentFragment() != null && !(m[0].switcher.getCurrentFragment() instanceof FragmentTypeSelect);
            });
            waitFor(() -> false);
            System.out.println("monitor child " + m[0].switcher.getCurrentFragment());
            save(home.getWindow().getDecorView(), "target/screens/probe-monitor.png");
        } finally {
            dumpLog();
            server.stop();
        }
    }

    static void save(android.view.View view, String path) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void probe() throws Exception {
        StubServer server = new StubServer(0, 0).start();
        System.setProperty("cgm.server", server.setting());
        try {
            UserRepository repo = new UserRepository();
            String tel = "13800000001";
            repo.sendVerifyCode(tel, "+86").blockingFirst();
            repo.login(tel, server.lastCode(tel), "+86", false).blockingFirst();
            android.app.Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
            CGMService service = Robolectric.buildService(CGMService.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CGMService.class), service.onBind(null));

            Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("care", false)).setup().get();
            Monitor[] m = new Monitor[1];
            waitFor(() -> {
                for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof Monitor) m[0] = (Monitor) f;
                return m[0] != null && m[0].switcher.getCurrentFragment() != null;
            });
            FragmentTypeSelect select = (FragmentTypeSelect) m[0].switcher.getCurrentFragment();
            select.getView().findViewById(R.id.imageview_type_ct5).performClick();
            waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
            BeforeUseCT5 before = next(home, BeforeUseCT5.class);
            before.findViewById(R.id.textview_implanted).performClick();
            CT5QrScan scan = next(before, CT5QrScan.class);
            scan.onSuccess(new MPScanResult("B42051234567"));
            waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
            CT5Init init = next(scan, CT5Init.class);
            ShadowBluetoothLeScanner le = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
            waitFor(() -> !le.getActiveScans().isEmpty());
            System.out.println("scans " + le.getActiveScans());
            BluetoothDevice dev = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
            byte[] name = "Anytime2051234567".getBytes();
            byte[] rec = new byte[3 + 2 + name.length + 6];
            int p = 0;
            rec[p++] = 2; rec[p++] = 1; rec[p++] = 6;
            rec[p++] = (byte) (name.length + 1); rec[p++] = 9;
            System.arraycopy(name, 0, rec, p, name.length); p += name.length;
            rec[p++] = 5; rec[p++] = (byte) 0xFF; rec[p++] = 'C'; rec[p++] = 'G'; rec[p++] = 'M'; rec[p++] = 0;
            ScanResult sr = new ScanResult(dev, ScanRecord.parseFromBytes(rec), -50, 0);
            java.util.List<ShadowBluetoothLeScanner.ScanParams> first = new java.util.ArrayList<>(le.getActiveScans());
            for (ShadowBluetoothLeScanner.ScanParams sp : first) sp.scanCallback().onScanResult(1, sr);
            waitFor(() -> !first.containsAll(le.getActiveScans()));
            System.out.println("scans after " + le.getActiveScans());
            for (ShadowBluetoothLeScanner.ScanParams sp : le.getActiveScans()) if (!first.contains(sp)) sp.scanCallback().onScanResult(1, sr);
            waitFor(() -> !shadowOf(dev).getBluetoothGatts().isEmpty());
            android.bluetooth.BluetoothGatt gatt = shadowOf(dev).getBluetoothGatts().get(0);
            android.bluetooth.BluetoothGattService svc = new android.bluetooth.BluetoothGattService(java.util.UUID.fromString("00001000-1212-efde-1523-785feabcd123"), 0);
            android.bluetooth.BluetoothGattCharacteristic w = new android.bluetooth.BluetoothGattCharacteristic(java.util.UUID.fromString("00001002-1212-efde-1523-785feabcd123"), 8 | 4, 16);
            android.bluetooth.BluetoothGattCharacteristic rd = new android.bluetooth.BluetoothGattCharacteristic(java.util.UUID.fromString("00001001-1212-efde-1523-785feabcd123"), 16, 1);
            rd.addDescriptor(new android.bluetooth.BluetoothGattDescriptor(java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 16 | 1));
            svc.addCharacteristic(w); svc.addCharacteristic(rd);
            shadowOf(gatt).addDiscoverableService(svc);
            shadowOf(gatt).notifyConnection(dev.getAddress());
            waitFor(() -> shadowOf(gatt).getLatestWrittenBytes() != null);
            System.out.println("written " + java.util.Arrays.toString(shadowOf(gatt).getLatestWrittenBytes()));
            waitFor(() -> false);
            System.out.println("gatts " + shadowOf(dev).getBluetoothGatts() + " connects " + shadowOf(dev).getConnectCount());
        } finally {
            dumpLog();
            server.stop();
        }
    }
}
