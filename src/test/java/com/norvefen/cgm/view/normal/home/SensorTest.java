package com.norvefen.cgm.view.normal.home;

import static com.norvefen.cgm.view.normal.home.HomeSteps.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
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
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.norvefen.base.remote.Ret;
import com.norvefen.bluetooth.le.core.BleService;
import com.norvefen.bluetooth.le_device.zy_watch.ZyWatchManager;
import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.service.BgService;
import com.norvefen.cgm.service.CGMService;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.view.dialog.ApplyLocationDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.dialog.OTADialog;
import com.norvefen.cgm.view.dialog.SlideConfirmDialog;
import com.norvefen.cgm.view.normal.event.BgGlucoseActivity;
import com.norvefen.cgm.view.normal.home.connect.ct2.CT2QrScan;
import com.norvefen.cgm.view.normal.home.connect.ct2.ConnectCT2Transmitter;
import com.norvefen.cgm.view.normal.home.connect.ct3.CT3QrScan;
import com.norvefen.cgm.view.normal.home.connect.ct3.ConnectCT3Transmitter;
import com.norvefen.cgm.view.normal.home.connect.ct5.CT5ManualInput;
import com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.view.normal.home.guide.ct2.BeforeUseCT2;
import com.norvefen.cgm.view.normal.home.guide.ct2.UseStepCT2_2;
import com.norvefen.cgm.view.normal.home.guide.ct3.BeforeUseCT3;
import com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensor;
import com.norvefen.cgm.view.normal.home.guide.ct3.UseStepCT3_1;
import com.norvefen.cgm.view.normal.home.guide.ct5.BeforeUseCT5;
import com.norvefen.cgm.view.normal.home.guide.ct5.CT5Init;
import com.norvefen.cgm.view.normal.home.mine.Mine;
import com.norvefen.cgm.view.normal.home.monitor.ActivationFragment;
import com.norvefen.cgm.view.normal.home.monitor.DataFragmentCT2;
import com.norvefen.cgm.view.normal.home.monitor.HorizontalScreenChartCT2;
import com.norvefen.cgm.view.normal.home.monitor.Monitor;
import com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT2;
import com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT3;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterActivity;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT5;
import com.norvefen.cgm.view.widget.remoteview.CGMWidgetDataCenter;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.watch.WatchCGMController;
import com.norvefen.handler.SystemClickHandler;

import ist.com.sdk.CalibrationStatus;
import ist.com.sdk.EDevice;
import ist.com.sdk.EGattMessage;
import ist.com.sdk.ProtocolTools;
import ist.com.sdk.ProtocolToolsHolder;
import ist.com.sdk.TransmitterVersion;
import ist.com.sdk.Trend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer;

/**
 * The CGM sensor tasks, each from the screen that starts it down to the Bluetooth calls. The
 * transmitter side is played through Robolectric's Bluetooth shadows. All tests that reach the
 * algorithm library run with this class's runner settings, so they share its sandbox (a JVM binds a
 * native library to one class loader).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SensorTest {
    Application app;
    ShadowBluetoothLeScanner le;
    BluetoothGattCharacteristic read;

    @Before
    public void setUp() throws Exception {
        // The app mixes System.currentTimeMillis() (the host's paused clock) with new Date() (the wall
        // clock), which agree on a phone: start the paused clock at the wall time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        CGMController.instance = null;
        CGMCallbackHandler.glucoseCache.clear();
        HomeSteps.login(); // afresh, with the single-device id Startup gives
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        le = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // The system creates the services the app binds.
        for (Class<? extends Service> s : List.of(CGMService.class, BgService.class))
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setClass(app, s), new ComponentName(app, s),
                    Robolectric.buildService(s).create().get().onBind(null));
    }

    @After
    public void tearDown() {
        // Lets this test's last messages reach its own screens, then leaves them no sender to hear from.
        HomeSteps.idle(300);
        MessageSender.instance = null;
    }

    /** With no sensor worn, Monitor shows the type page; each series opens its own guide. */
    @Test
    public void typeSelectOpensTheGuideOfEachSeries() {
        Home home = HomeSteps.home(false);
        FragmentTypeSelect select = page(home, FragmentTypeSelect.class);
        Flow.shot(home, "monitor-type-select");
        int[] buttons = {R.id.imageview_type_ct2, R.id.imageview_type_ct3, R.id.imageview_type_ct5};
        Class<?>[] guides = {BeforeUseCT2.class, BeforeUseCT3.class, BeforeUseCT5.class};
        for (int i = 0; i < 3; i++) {
            select.getView().findViewById(buttons[i]).performClick();
            until(() -> shadowOf(home).peekNextStartedActivity() != null);
            assertEquals(guides[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A sensor video whose link is dead (the CT5 sticker tip, the CT5 and CT3 guides) stops its spinner instead of loading the link again and again. */
    @Test
    public void sensorVideosThatCannotLoadStop() {
        Home home = HomeSteps.home(false);
        com.norvefen.cgm.view.dialog.ReinforcementStickerDialog dialog = com.norvefen.cgm.view.dialog.ReinforcementStickerDialog.show(home.getSupportFragmentManager());
        HomeSteps.idle(100);
        com.norvefen.cgm.view.widget.VideoView video = dialog.getViewBinding().videoView;
        video.videoUrl = "http://127.0.0.1:1/none.mp4";
        video.play();
        // each player fails before it is ever prepared
        shadowOf(video.binding.videoview).getOnErrorListener().onError(new android.media.MediaPlayer(), android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        HomeSteps.idle(1000);
        assertEquals(View.VISIBLE, video.binding.imageviewPlay.getVisibility());
        assertEquals(View.GONE, video.binding.progressbarLoading.getVisibility());

        BeforeUseCT5 ct5 = Robolectric.buildActivity(BeforeUseCT5.class).setup().get();
        BeforeUseCT3 ct3 = Robolectric.buildActivity(BeforeUseCT3.class).setup().get();
        until(() -> shadowOf(ct5.videoView).getOnErrorListener() != null && shadowOf(ct3.videoView).getOnErrorListener() != null);
        shadowOf(ct5.videoView).getOnErrorListener().onError(new android.media.MediaPlayer(), android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        shadowOf(ct3.videoView).getOnErrorListener().onError(new android.media.MediaPlayer(), android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        HomeSteps.idle(1000);
        assertEquals(View.GONE, ct5.binding.loading.getVisibility());
        assertEquals(View.GONE, ct3.binding.loading.getVisibility());
    }

    /** CT5 from its guide, QR code, init: the transmitter named by the code is found, connected and asked its version. */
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

    /** By hand: the code typed on CT5ManualInput starts init; a code of another series is refused. */
    @Test
    public void ct5ManualCodeStartsInitAndWrongCodesAreRefused() {
        CT5QrScan scan = Robolectric.buildActivity(CT5QrScan.class).setup().get();
        CT5ManualInput input = Flow.follow(clicked(scan, R.id.textview_manual_input), CT5ManualInput.class);
        type(input, "A12051234567");
        input.findViewById(R.id.textview_next).performClick();
        HomeSteps.idle(100);
        assertNull(shadowOf(input).getNextStartedActivity());
        // The click filter compares the wall clock with the host's paused one, which lags behind it.
        SystemClickHandler.clickTimes.clear();
        type(input, "B42051234567");
        CT5Init init = Flow.follow(clicked(input, R.id.textview_next), CT5Init.class);
        assertEquals("B42051234567", init.getIntent().getStringExtra("BSN"));
    }

    /** CT3 from its guide: the scan lists the transmitter, the user picks and confirms it, the app connects and checks it. */
    @Test
    public void ct3PickedFromTheScanIsConnected() {
        BeforeUseCT3 before = Robolectric.buildActivity(BeforeUseCT3.class).setup().get();
        UseStepCT3_1 step = Flow.follow(clicked(before, R.id.textview_next), UseStepCT3_1.class);
        ScanTransmitterCT3 scan = Flow.follow(clicked(step, R.id.textview_next), ScanTransmitterCT3.class);
        ScanResult ad = advertise("SN2612345678", false);
        pick(scan, ad);
        BluetoothGatt gatt = connect(ad);
        until(() -> shadowOf(gatt).getLatestWrittenBytes() != null);
        assertArrayEquals("asks its version", new byte[]{0x01, 0x00}, shadowOf(gatt).getLatestWrittenBytes());
    }

    /** CT2 from its guide: scan, pick, the sensor's QR code gives K and R, then the app connects. */
    @Test
    public void ct2PickedFromTheScanIsConnectedWithItsSensorCode() {
        BeforeUseCT2 before = Robolectric.buildActivity(BeforeUseCT2.class).setup().get();
        ScanTransmitterCT2 scan = Flow.follow(clicked(before, R.id.textview_next), ScanTransmitterCT2.class);
        ScanResult ad = advertise("SN2000000001", false);
        pick(scan, ad);
        ConnectCT2Transmitter connect = Flow.follow(scan, ConnectCT2Transmitter.class);
        CT2QrScan qr = Flow.follow(clicked(connect, R.id.textview_scan), CT2QrScan.class);
        qr.onSuccess(new MPScanResult("A7010200501234XY1"));
        until(qr::isFinishing);
        shadowOf(connect).receiveResult(new Intent(connect, CT2QrScan.class), Activity.RESULT_OK, null);
        assertTrue(connect.isFinishing());
        shadowOf(scan).receiveResult(new Intent(scan, ConnectCT2Transmitter.class), Activity.RESULT_OK, null);
        assertEquals(0.2f, PreferenceSource.getK(), 1e-6f);
        assertEquals(0.5f, PreferenceSource.getR(), 1e-6f);
        BluetoothGatt gatt = connect(ad);
        until(() -> shadowOf(gatt).getLatestWrittenBytes() != null);
        assertArrayEquals("shakes hands", ProtocolToolsHolder.handshakeRequest("SN2000000001"), shadowOf(gatt).getLatestWrittenBytes());
    }

    /**
     * The worn CT2 transmitter is found and connected by CGMService; after the
     * handshake the app pulls the next reading, whose currents go through the algorithm with the finger-stick
     * 7.0 mmol/L taken since the last reading (7.0 = 126 mg/dL, steady); Monitor shows it, and the landscape chart.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void liveReadingGoesThroughTheAlgorithmToMonitor() {
        Transmitter t = wornCt2(25, 7.0f);
        Home home = HomeSteps.home(false);
        DataFragmentCT2 data = page(home, DataFragmentCT2.class);
        HomeSteps.networkUp();
        BluetoothGatt gatt = connect(advertise("SN2000000001", true));
        until(() -> shadowOf(gatt).getLatestWrittenBytes() != null && shadowOf(gatt).getLatestWrittenBytes()[0] == 'H');
        notify(gatt, new byte[]{0x48, 0x01, 0x49});
        until(() -> shadowOf(gatt).getLatestWrittenBytes()[0] == 0x55);
        assertArrayEquals("asks for reading 25", ProtocolToolsHolder.pullGlucoseRequest(25), shadowOf(gatt).getLatestWrittenBytes());
        notify(gatt, frame(25, new Date()));
        GlucoseRepository glucoses = new GlucoseRepository();
        until(() -> glucoses.getGlucoseById(t.objId, 25) != null);
        Glucose g = glucoses.getGlucoseById(t.objId, 25);
        assertEquals(126.0f, g.showGluMG, 0.01f);
        assertEquals(Trend.TREND_STEADY.getTrendId(), g.trend);
        until(() -> "7.0".equals(((TextView) data.getView().findViewById(R.id.textview_value)).getText().toString()));
        Flow.shot(home, "monitor-live-glucose");
        data.getView().findViewById(R.id.imageview_resize).performClick();
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        RuntimeEnvironment.setQualifiers("w1200dp-h360dp-land");
        HorizontalScreenChartCT2 chart = Robolectric.buildActivity(HorizontalScreenChartCT2.class, shadowOf(home).getNextStartedActivity()).setup().get();
        HomeSteps.idle(3000);
        Flow.shot(chart, "monitor-landscape-chart");
    }

    /** A CT2 sensor still warming up (10 of its 20 warm-up readings in): Monitor counts down the rest; Next opens the attach guide. */
    @Test
    public void warmUpCountsDownAndLeadsToTheAttachGuide() {
        wornCt2(10, null);
        Home home = HomeSteps.home(false);
        ActivationFragment activation = page(home, ActivationFragment.class);
        until(() -> "15".equals(((TextView) activation.getView().findViewById(R.id.textview_count_down_minute)).getText().toString()));
        activation.getView().findViewById(R.id.textview_next).performClick();
        assertEquals(UseStepCT2_2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Warm-up over and no finger-stick yet: Monitor asks for the first calibration; 7.0 entered and confirmed is stored as the sensor's finger-stick and Monitor moves on to the data page. */
    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void firstCalibrationIsStoredAndOpensTheDataPage() {
        Transmitter t = wornCt2(25, null);
        Home home = HomeSteps.home(false);
        CalibrationFragment calibration = page(home, CalibrationFragment.class);
        calibration.leftPicker.setPickedIndexRelativeToMin(25 - 7);
        calibration.rightPicker.setPickedIndexRelativeToMin(9);
        HomeSteps.idle(300);
        Flow.shot(home, "calibration-picker");
        calibration.getView().findViewById(R.id.text_ok).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textview_ensure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_ensure).performClick();
        EventRepository events = new EventRepository();
        until(() -> events.getFirstEvent(t.objId, enumEvent.BG.getEventId()) != null);
        assertEquals(7.0f, events.getFirstEvent(t.objId, enumEvent.BG.getEventId()).resulGlu, 0.001f);
        page(home, DataFragmentCT2.class);
    }

    /** A finger-stick typed on BgGlucoseActivity is stored with the worn sensor noted; a value outside 0.6..33.3 is refused. */
    @Test
    public void fingerStickIsRecorded() {
        Transmitter t = wornCt2(25, null);
        BgGlucoseActivity bg = Robolectric.buildActivity(BgGlucoseActivity.class, new Intent(app, BgGlucoseActivity.class)).setup().get();
        EditText value = bg.findViewById(R.id.editext_bg);
        value.setText("40");
        bg.findViewById(R.id.textview_save).performClick();
        assertTrue(Flow.toast(), Flow.toast().contains("0.6~33.3"));
        value.setText("6.8");
        bg.findViewById(R.id.textview_save).performClick();
        until(bg::isFinishing);
        List<BgGlucose> saved = new BgGlucoseRepository().getDataBetween(t.userUid, new Date(System.currentTimeMillis() - 3600000L), new Date(System.currentTimeMillis() + 60000L));
        assertEquals(1, saved.size());
        assertEquals(6.8f, saved.get(0).blood_glucose_level, 0.001f);
        assertEquals("SN2000000001", saved.get(0).EmitterSN);
    }

    /** CT2 connected: a finger-stick (7.0) taken after the last reading stands in for it on the home-screen widget, in the target colour. */
    @Test
    public void widgetShowsAFingerStickNewerThanTheLastReading() {
        wornCt2(25, 7.0f);
        HomeSteps.home(false);
        HomeSteps.networkUp();
        BluetoothGatt gatt = connect(advertise("SN2000000001", true));
        until(() -> shadowOf(gatt).getLatestWrittenBytes() != null && shadowOf(gatt).getLatestWrittenBytes()[0] == 'H');
        notify(gatt, new byte[]{0x48, 0x01, 0x49});
        until(() -> shadowOf(gatt).getLatestWrittenBytes()[0] == 0x55);
        Ret<Glucose> widget = new CGMWidgetDataCenter().getCurrentState(app).blockingFirst();
        assertEquals(CGMWidgetDataCenter.STATE_WITHIN_TARGET, widget.code);
        assertEquals(7.0f, widget.data.showGlu, 0.001f);
    }

    /** Mine, CGM device, end wearing confirmed by sliding: the connected transmitter is told to unbind; on its answer the sensor is no longer worn and Monitor offers the type page again. */
    @Test
    public void endWearingUnbindsTheConnectedTransmitter() throws Exception {
        Transmitter t = wornCt2(25, 7.0f);
        Home home = HomeSteps.home(false);
        HomeSteps.networkUp();
        BluetoothGatt gatt = connect(advertise("SN2000000001", true));
        until(() -> shadowOf(gatt).getLatestWrittenBytes() != null && shadowOf(gatt).getLatestWrittenBytes()[0] == 'H');
        notify(gatt, new byte[]{0x48, 0x01, 0x49});
        UnbindTransmitterActivity unbind = HomeSteps.open(HomeSteps.clickMine(home, app.getString(R.string.cgm_device)));
        until(() -> unbind.transmitter != null); // the button gets its listener once the screen has loaded the transmitter
        unbind.findViewById(R.id.text_unbind).performClick();
        until(() -> Flow.dialog(unbind, SlideConfirmDialog.class) != null);
        Flow.dialog(unbind, SlideConfirmDialog.class).onSlideEnd();
        until(() -> shadowOf(gatt).getLatestWrittenBytes()[0] == 0x58);
        assertArrayEquals(ProtocolToolsHolder.unBindRequest(), shadowOf(gatt).getLatestWrittenBytes());
        notify(gatt, new byte[]{0x58, 0x01, 0x59});
        page(home, FragmentTypeSelect.class);
        assertNull(new TransmitterRepository().getCurrentDevice());
        assertNotNull(new TransmitterRepository().getById(t.id).unBindDate);
    }

    /** The end-wearing screen is recreated (e.g. turned) while its slide confirmation is open: the dialog keeps its text and the slide still unbinds. */
    @Test
    public void endWearingSlidAfterRecreateUnbinds() throws Exception {
        wornCt2(25, 7.0f);
        Home home = HomeSteps.home(false);
        HomeSteps.networkUp();
        BluetoothGatt gatt = connect(advertise("SN2000000001", true));
        until(() -> shadowOf(gatt).getLatestWrittenBytes() != null && shadowOf(gatt).getLatestWrittenBytes()[0] == 'H');
        notify(gatt, new byte[]{0x48, 0x01, 0x49});
        org.robolectric.android.controller.ActivityController<UnbindTransmitterActivity> page =
                Robolectric.buildActivity(UnbindTransmitterActivity.class, HomeSteps.clickMine(home, app.getString(R.string.cgm_device))).setup();
        until(() -> page.get().transmitter != null);
        page.get().findViewById(R.id.text_unbind).performClick();
        until(() -> Flow.dialog(page.get(), SlideConfirmDialog.class) != null);
        UnbindTransmitterActivity unbind = page.recreate().get();
        until(() -> Flow.dialog(unbind, SlideConfirmDialog.class) != null && Flow.dialog(unbind, SlideConfirmDialog.class).getView() != null);
        SlideConfirmDialog slide = Flow.dialog(unbind, SlideConfirmDialog.class);
        assertEquals(app.getString(R.string.confirm_unbind), slide.getViewBinding().textviewTitle.getText().toString());
        slide.onSlideEnd();
        until(() -> shadowOf(gatt).getLatestWrittenBytes()[0] == 0x58);
    }

    /**
     * CT5 whose transmitter does not answer: after the screen's 10 s wait the unbind-failed dialog
     * offers a retry or a forced end; the forced end ends the wear.
     */
    @Test
    public void ct5UnbindWithNoAnswerOffersAForcedEnd() throws Exception {
        PreferenceSource.setSensorInfo("B42051234567");
        new TransmitterRepository().saveTransmitterFirstInit("c5", PreferenceSource.getLoginId(), "Anytime2051234567", "00:11:22:33:44:55");
        Home home = HomeSteps.home(false);
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        until(() -> home.getSwitchFragment() instanceof Mine && Mine.getTransmitter((Mine) home.getSwitchFragment()) != null);
        UnbindTransmitterCT5 unbind = HomeSteps.open(HomeSteps.clickMine(home, app.getString(R.string.cgm_device)));
        until(() -> unbind.findViewById(R.id.textview_unbind).getVisibility() == View.VISIBLE);
        unbind.findViewById(R.id.textview_unbind).performClick();
        until(() -> Flow.dialog(unbind, SlideConfirmDialog.class) != null);
        Flow.dialog(unbind, SlideConfirmDialog.class).onSlideEnd();
        Thread.sleep(10000); // the screen's timer runs on the wall clock
        until(() -> Flow.dialog(unbind, UnbindFailDialog.class) != null && Flow.dialog(unbind, UnbindFailDialog.class).getView() != null);
        Flow.shot(unbind, "ct5-unbind-failed");
        Flow.dialog(unbind, UnbindFailDialog.class).getView().findViewById(R.id.textview_unbind).performClick();
        until(() -> new TransmitterRepository().getCurrentDevice() == null);
    }

    /**
     * A CT4 transmitter (SN88) on firmware V1400 that is not the 2025_1_20 build: once its sensor code is
     * accepted, the update dialog opens and the app scans for the transmitter, connects to it and switches it to update mode.
     */
    @Test
    public void oldFirmwareIsUpdatedAfterTheSensorCode() {
        PreferenceSource.setCgmDeviceVersion("V1400"); // as ScanTransmitterCT3 stores it from the transmitter
        Intent fromScan = new Intent(app, ConnectCT3Transmitter.class).putExtra("name", "SN8812345678").putExtra("mac", "00:11:22:33:44:55");
        ConnectCT3Transmitter connect = Robolectric.buildActivity(ConnectCT3Transmitter.class, fromScan).setup().get();
        CT3QrScan qr = Flow.follow(clicked(connect, R.id.textview_scan), CT3QrScan.class);
        qr.onSuccess(new MPScanResult("A12301001001123456AA1"));
        until(() -> Flow.dialog(qr, OTADialog.class) != null);
        ScanResult ad = advertise("SN8812345678", true);
        shadowOf(ad.getDevice()).setName("SN8812345678");
        until(() -> !le.getActiveScans().isEmpty());
        le.getActiveScans().get(0).scanCallback().onScanResult(1, ad);
        until(() -> !shadowOf(ad.getDevice()).getBluetoothGatts().isEmpty());
        // The transmitter offers its update and version services; the app switches it to update mode.
        BleHost.offers(ad.getDevice(), UUID.fromString("1d14d6ee-fd63-4fa1-bfa4-8f47b42119f0"),
                UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063"), UUID.fromString("984227f3-34fc-4045-a5d0-2c581f81a153"));
        BluetoothGatt gatt = BleHost.connected(ad.getDevice(), UUID.fromString("00001000-1212-efde-1523-785feabcd123"),
                UUID.fromString("00001002-1212-efde-1523-785feabcd123"), UUID.fromString("00001001-1212-efde-1523-785feabcd123"));
        until(() -> shadowOf(gatt).getLatestWrittenBytes() != null);
        assertArrayEquals("switches it to update mode", new byte[]{0x79, 0x55, (byte) 0xAA, 0x78}, shadowOf(gatt).getLatestWrittenBytes());
    }

    /** End of the update: the updated transmitter reports V1300; the update counts as done and the implant guide follows. */
    @Test
    public void updatedFirmwareReportingANewVersionLeadsToTheImplantGuide() {
        Intent fromScan = new Intent(app, ConnectCT3Transmitter.class).putExtra("name", "SN8812345678").putExtra("mac", "00:11:22:33:44:55");
        ConnectCT3Transmitter connect = Robolectric.buildActivity(ConnectCT3Transmitter.class, fromScan).setup().get();
        CT3QrScan qr = Flow.follow(clicked(connect, R.id.textview_scan), CT3QrScan.class);
        qr.otaStartTime = new Date(); // as startOtaFlow sets it
        TransmitterVersion updated = new TransmitterVersion(null);
        ReflectionHelpers.setField(updated, "version", "V1300");
        qr.onVersionRead(updated);
        Intent[] next = new Intent[1];
        until(() -> (next[0] = Flow.next(qr)) != null);
        assertEquals(ImplantSensor.class.getName(), next[0].getComponent().getClassName());
    }

    /** The CT2 transmitter drops the connection (state 3) while the app connects; the connecting dialog closes. */
    @Test
    public void ct2ConnectingDialogClosesWhenTheConnectionDrops() {
        BeforeUseCT2 before = Robolectric.buildActivity(BeforeUseCT2.class).setup().get();
        ScanTransmitterCT2 scan = Flow.follow(clicked(before, R.id.textview_next), ScanTransmitterCT2.class);
        pick(scan, advertise("SN2000000001", false));
        Flow.follow(scan, ConnectCT2Transmitter.class);
        shadowOf(scan).receiveResult(new Intent(scan, ConnectCT2Transmitter.class), Activity.RESULT_OK, null);
        assertTrue(scan.connectingDialog.isShowing());
        scan.onTransmitterStateReceived(TransmitterState.newState(3));
        assertFalse(scan.connectingDialog.isShowing());
    }

    /** The CT5 guide offers the server's CT5 video; tapping it plays that video full screen. */
    @Test
    public void guideVideoComesFromTheServerAndPlays() {
        BeforeUseCT5 before = Robolectric.buildActivity(BeforeUseCT5.class).setup().get();
        until(() -> before.guideVideo.videoInfos != null && !before.guideVideo.videoInfos.isEmpty());
        PlayerActivity player = Flow.follow(clicked(before, R.id.imageview_beforeuse), PlayerActivity.class);
        assertEquals(before.guideVideo.videoInfos.get(0).videoPath, player.getIntent().getStringExtra("url"));
        assertEquals("传感器佩戴指南", player.videoPlayer.getTitleTextView().getText().toString());
        until(player.videoPlayer::isInPlayingState);
    }

    /**
     * The algorithm path with worked numbers: reading 25 (Iw 30, Ib 2 nA, 36 C; K 0.2, R 0.5) is 109.8 mg/dL =
     * 6.1 mmol/L, steady, no error or warning, calibration allowed. A 7.0 finger-stick taken before reading 26
     * recalibrates that one to 126 mg/dL.
     */
    @Test
    public void algorithmCalibratesWithTheFingerStickSinceTheLastReading() {
        ProtocolTools.Glucose r25 = ProtocolToolsHolder.getGlucose(new byte[]{0x47, 0x00, 0x19, 0x19, 0x06, 0x01, 0x08, 0x00, 0x01, 0x2C, 0x00, 0x14, 0x24, 0x64, 0x51});
        Calendar sent = Calendar.getInstance();
        sent.set(2025, Calendar.JUNE, 1, 8, 0, 0);
        sent.set(Calendar.MILLISECOND, 0);
        Date t25 = sent.getTime(); // the record says 2025-06-01 08:00, month counted from 1
        Transmitter t = wornCt2(25, t25.getTime(), null);
        CGMCallbackHandler handler = CGMController.getInstance(app).getCGMHandler();
        GlucoseRepository glucoses = new GlucoseRepository();
        handler.onNewGlucoseData(r25, EDevice.DEVICE7, false);
        until(() -> glucoses.getGlucoseById(t.objId, 25) != null);
        Glucose g = glucoses.getGlucoseById(t.objId, 25);
        assertEquals(t25, g.time);
        assertEquals(109.8f, g.showGluMG, 0.01f);
        assertEquals(6.1f, g.showGlu, 0.01f);
        assertEquals(Trend.TREND_STEADY.getTrendId(), g.trend);
        assertEquals(0, g.errorCode);
        assertEquals(0, g.warnCode);
        assertEquals(CalibrationStatus.CALIBRATION_CAN.getStatusId(), g.CalibrationStatus);

        fingerstick(t, t25.getTime() + 90000L, 7.0f);
        sent.add(Calendar.MINUTE, 3);
        handler.onNewGlucoseData(ProtocolToolsHolder.getGlucose(frame(26, sent.getTime())), EDevice.DEVICE7, false);
        until(() -> glucoses.getGlucoseById(t.objId, 26) != null);
        assertEquals(126.0f, glucoses.getGlucoseById(t.objId, 26).showGluMG, 0.01f);
    }

    /**
     * Relay: a bound watch holding wear cycle 00000007 of the worn sensor is connected as Home connects it; asked
     * for the readings after the last stored one (24), it sends reading 25's currents, which the algorithm turns into 109.8 mg/dL, steady.
     */
    @Test
    public void watchRelaysTheSensorReadingsThroughTheAlgorithm() {
        Transmitter t = wornCt2(25, null);
        t.NorvefenWatchTransid = "00000007";
        new TransmitterRepository().saveOrUpdate(t);
        PreferenceSource.setZyWatchWearNo("00000007");
        BleHost.local(BleService.class);
        WatchCGMController.getInstance().startConnect("Anytime R2 112233445566");
        until(() -> !le.getActiveScans().isEmpty());
        BluetoothDevice watch = BleHost.advertise("Anytime R2", "66:55:44:33:22:11");
        BleHost.offers(watch, ZyWatchManager.OTA_ServiceUUID, ZyWatchManager.OTA_CharacterUUID);
        BluetoothGatt gatt = BleHost.connected(watch, ZyWatchManager.SERVICE_UUID, ZyWatchManager.NOTIFY_UUID, ZyWatchManager.WRITE_UUID);
        until(() -> shadowOf(gatt).getLatestWrittenBytes() != null && shadowOf(gatt).getLatestWrittenBytes()[0] == 0x16);
        WatchCGMController.getInstance().fastPullGlucoseData("00000007"); // as Home's check of the watch's current cycle does
        until(() -> shadowOf(gatt).getLatestWrittenBytes()[0] == 0x22);
        assertArrayEquals(new byte[]{0x22, 0, 25, 0, 30, 0x59}, shadowOf(gatt).getLatestWrittenBytes());
        // reading 25: Ib 2.00 nA, Iw 30.00 nA, 36.00 C; then the end mark
        BleHost.notify(gatt, ZyWatchManager.SERVICE_UUID, ZyWatchManager.NOTIFY_UUID,
                new byte[]{0x22, 0, 25, 0, 0, (byte) 0xC8, 0x0B, (byte) 0xB8, 76, 0, -1, -1, -1, -1, -1, -1, 0});
        GlucoseRepository glucoses = new GlucoseRepository();
        until(() -> glucoses.getGlucoseById(t.objId, 25) != null);
        Glucose g = glucoses.getGlucoseById(t.objId, 25);
        assertEquals(30f, g.Iw, 0.001f);
        assertEquals(109.8f, g.showGluMG, 0.01f);
        assertEquals(Trend.TREND_STEADY.getTrendId(), g.trend);
    }

    /** CT5 init: a transmitter that advertises itself bound (worn by someone) is not connected; the user is told. */
    @Test
    public void ct5InitRefusesATransmitterBoundElsewhere() {
        CT5Init init = Robolectric.buildActivity(CT5Init.class, new Intent(app, CT5Init.class).putExtra("BSN", "B42051234567")).setup().get();
        ScanResult ad = advertise("Anytime2051234567", true);
        until(() -> !le.getActiveScans().isEmpty());
        le.getActiveScans().get(0).scanCallback().onScanResult(1, ad);
        until(() -> Flow.dialog(init, CommonDialog.class) != null);
        assertEquals(app.getString(R.string.init_fail_ct5_device_bound), Flow.dialog(init, CommonDialog.class).getArguments().getString("content"));
        HomeSteps.idle(2000);
        assertTrue(shadowOf(ad.getDevice()).getBluetoothGatts().isEmpty());
    }

    /** CT5 init of an OTC sensor without fine location: CT5Init asks the server's config first (answered after 50 ms, as over a phone network); the server wants the location, so the screen explains it before asking. */
    @Test
    public void ct5InitOfAnOtcSensorExplainsTheLocationTheServerWants() throws Exception {
        shadowOf(app).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        Map<String, Object[]> routes = ReflectionHelpers.getField(Flow.server(), "routes");
        String path = "GET /cgmapi/AnytimeConfig/GetAnytimeconfig";
        Object[] config = routes.get(path);
        routes.put(path, new Object[]{config[0], (StubServer.H) r -> {
            Thread.sleep(50); // loopback answers within the 3 ms the unmended deadline allowed
            return ((StubServer.H) config[1]).h(r);
        }});
        try {
            CT5QrScan scan = Robolectric.buildActivity(CT5QrScan.class).setup().get();
            scan.onSuccess(new MPScanResult("C42051234567"));
            CT5Init init = Flow.follow(scan, CT5Init.class);
            until(() -> Flow.dialog(init, ApplyLocationDialog.class) != null || !le.getActiveScans().isEmpty());
            assertNotNull("location explained", Flow.dialog(init, ApplyLocationDialog.class));
        } finally {
            routes.put(path, config);
        }
    }

    /** Calibration needs a reading from the last 4 minutes while the transmitter is not connected: with the last one 13 minutes old the value is refused. */
    @Test
    public void calibrationIsRefusedWithoutARecentReading() {
        Transmitter t = wornCt2(25, System.currentTimeMillis() - 600000L, null);
        Home home = HomeSteps.home(false);
        CalibrationFragment calibration = page(home, CalibrationFragment.class);
        calibration.getView().findViewById(R.id.text_ok).performClick();
        until(() -> calibration.getParentFragmentManager().getFragments().stream().anyMatch(ConfirmDialog.class::isInstance));
        assertNull(new EventRepository().getFirstEvent(t.objId, enumEvent.BG.getEventId()));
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

    /** Answers the screen's scan with the advertisement, picks the listed transmitter and confirms it. */
    void pick(FragmentActivity scan, ScanResult ad) {
        until(() -> !le.getActiveScans().isEmpty());
        le.getActiveScans().get(0).scanCallback().onScanResult(1, ad);
        RecyclerView list = scan.findViewById(R.id.recyclerview);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> Flow.dialog(scan, CommonDialog.class) != null && Flow.dialog(scan, CommonDialog.class).getView() != null);
        Flow.dialog(scan, CommonDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
    }

    static <T extends Activity> T clicked(T a, int id) {
        a.findViewById(id).performClick();
        return a;
    }

    static void type(CT5ManualInput input, String code) {
        EditText[] boxes = input.authCodeView.editTexts;
        for (int i = 0; i < boxes.length; i++) boxes[i].setText(code.substring(i, i + 1));
    }

    /**
     * A CT2 sensor (K 0.2, R 0.5 from its code) worn with readings 0 .. n-1 every 3 minutes before the time of the
     * next one (30 nA, background 2 nA, 36 C, shown as 6.1); with a finger-stick, also the first calibration after
     * warm-up and the finger-stick 90 s before the next reading.
     */
    static Transmitter wornCt2(int n, long next, Float fingerstick) {
        PreferenceSource.setSensorInfo("A7010200501234XY1");
        PreferenceSource.setK("0.2");
        PreferenceSource.setR("0.5");
        String uid = PreferenceSource.getLoginId();
        Transmitter t = new TransmitterRepository().saveTransmitterFirstInit("c2", uid, "SN2000000001", "00:11:22:33:44:55", null, 0, new Date(next - (n + 5) * 180000L));
        for (int i = 0; i < n; i++) {
            Glucose g = new Glucose();
            g.transId = t.objId; g.useruid = uid; g.glucoseId = i; g.time = new Date(next - (n - i) * 180000L);
            g.Iw = 30f; g.Ib = 2f; g.T = 36f; g.showGlu = 6.1f; g.showGluMG = 109.8f; g.CalibrationStatus = 1;
            new GlucoseRepository().saveGlucose(g, uid);
        }
        if (fingerstick != null) {
            fingerstick(t, next - (n - 19) * 180000L + 30000L, 6.1f);
            fingerstick(t, next - 90000L, fingerstick);
        }
        return t;
    }

    static Transmitter wornCt2(int n, Float fingerstick) {
        return wornCt2(n, System.currentTimeMillis(), fingerstick);
    }

    static void fingerstick(Transmitter t, long time, float mmol) {
        Event e = new Event();
        e.userUid = t.userUid; e.eventId = enumEvent.BG.getEventId(); e.transId = t.objId;
        e.eventTime = new Date(time); e.resulGlu = mmol;
        new EventRepository().saveEvent(e);
    }

    /** A CT2 record as the transmitter sends it: id, date (month counted from 1), Iw 30.0 and Ib 2.0 nA, 36 C, checksum. */
    static byte[] frame(int id, Date time) {
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        byte[] f = {0x47, (byte) (id >> 8), (byte) id, (byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), 0x01, 0x2C, 0x00, 0x14, 0x24, 0x64, 0};
        f[14] = ProtocolToolsHolder.ReceiveSum(f, 0, 13);
        return f;
    }

    void notify(BluetoothGatt gatt, byte[] value) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, read, value);
        HomeSteps.idle(100);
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
        EGattMessage uuids = Transmitter.isCT2Series(ad.getScanRecord().getDeviceName()) ? EGattMessage.CT2 : EGattMessage.CT5;
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuids.getUUID_SERVICE()), 0);
        read = new BluetoothGattCharacteristic(UUID.fromString(uuids.getUUID_READ()), 16, 1);
        read.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 17));
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(uuids.getUUID_WRITE()), 12, 16));
        service.addCharacteristic(read);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(dev.getAddress());
        return gatt;
    }
}
