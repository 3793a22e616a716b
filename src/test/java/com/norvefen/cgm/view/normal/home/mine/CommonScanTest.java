/*
 * Checks the general scanner from three sides. A QR image drawn by qr is decoded by the screen's
 * own scanner util and handed to onSuccess to bind a doctor through the test server.
 * handleQrContent is fed raw text to check where each kind of content goes. The scan view's ray is
 * laid out by hand to check finder-window insets and that a stop made before layout holds.
 * scanFromMine opens the scanner the way a user does, from Home's Mine tab, and waits until it is
 * ready.
 */
package com.norvefen.cgm.view.normal.home.mine;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.dialog.DoctorBindDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.guide.ct5.BeforeUseCT5;
import com.norvefen.cgm.view.widget.scan.RayView;
import com.norvefen.cgm.view.widget.scan.ScanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonScanTest {

    /** What the camera would see: the text as a QR code, drawn with ZXing. */
    static Bitmap qr(String text) throws Exception {
        // The matrix is encoded at the bitmap's own 300 by 300 size, so each cell maps to one
        // pixel, painted black when set and white otherwise.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        return b;
    }

    /** Home's Mine tab → the scan button, with the camera allowed: the scanner screen, ready to read. */
    public static CommonScan scanFromMine(Home home) {
        // The camera is granted first; the wait below ends only when the scanner has seen the
        // grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        // Tab switching completes asynchronously under the paused looper, so the Mine fragment
        // must be current and bound before its scan icon is clicked.
        until(() -> home.getSwitchFragment() instanceof Mine && ((Mine) home.getSwitchFragment()).binding != null);
        ((Mine) home.getSwitchFragment()).binding.ivScan.performClick();
        CommonScan scan = Flow.follow(home, CommonScan.class);
        until(() -> scan.permissionGranted);
        return scan;
    }

    /** Mine → Scan reads a doctor's QR code; the bind dialog shows the doctor and binding succeeds on the server. */
    @Test
    public void doctorQrScannedFromMineBindsTheDoctor() throws Exception {
        login();
        // This doctor's last field is non-empty; the doctor in the next test is added with it
        // empty and is refused.
        Flow.server().addDoctor("D1001", "M1", "李医生", "第一医院", "内分泌门诊");
        UserRepository users = new UserRepository();
        User me = users.getLoginUser();
        me.name = "张三";
        me.gender = 1;
        me.birthday = new Date(0);
        me.DiabetesType = "02";
        // The profile is saved on the server, which must accept it, and then locally, before the
        // scan.
        assertTrue(users.updateRemoteUser(me).blockingFirst().success);
        users.updateUser(me);
        CommonScan scan = scanFromMine(home(false));
        // The same decoder a camera read would use is run on the drawn bitmap, and its result goes
        // to onSuccess.
        scan.onSuccess(scan.scanWatchViewModel.qrScannerUtil.scanFromBitmap(qr("{\"type\":\"doctor\",\"uid\":\"D1001\",\"manufacturerId\":\"M1\"}")));

        DoctorBindDialog[] bind = new DoctorBindDialog[1];
        // The dialog fills asynchronously: it must exist, have its user loaded and its diabetes
        // type list fetched before its text is checked and confirm is clicked.
        until(() -> (bind[0] = Flow.dialog(scan, DoctorBindDialog.class)) != null && bind[0].user != null && !bind[0].diabetesTypeList.isEmpty());
        assertEquals("李医生", bind[0].binding.tvDoctorName.getText().toString());
        bind[0].binding.textConfirm.performClick();
        // The scanner closes after a successful bind, and the toast is read only then.
        until(scan::isFinishing);
        assertEquals("绑定成功", Flow.toast());
    }

    /** Scanned text is told apart: a CT5 barcode opens its guide; plain text, an incomplete doctor code and a ward-only doctor are refused. */
    @Test
    public void scannedContentIsRoutedByItsKind() throws Exception {
        login();
        Flow.server().addDoctor("D2002", "M1", "王医生", "第一医院", "");
        // Started directly, with no Mine route or camera grant, because handleQrContent takes text
        // directly.
        CommonScan scan = Robolectric.buildActivity(CommonScan.class).setup().get();
        scan.handleQrContent("A42151234567");
        assertEquals(BeforeUseCT5.class.getName(), Flow.next(scan).getComponent().getClassName());
        scan.handleQrContent("hello");
        assertEquals("请扫描正确的二维码", Flow.toast());
        // A doctor code without manufacturerId is refused at once, with no wait needed.
        scan.handleQrContent("{\"type\":\"doctor\",\"uid\":\"D2002\"}");
        assertEquals("二维码信息缺失", Flow.toast());
        scan.handleQrContent("{\"type\":\"doctor\",\"uid\":\"D2002\",\"manufacturerId\":\"M1\"}");
        // A complete code reaches the server, so this refusal arrives later and is waited for.
        until(() -> "当前医生非门诊医生，无法绑定医生".equals(Flow.toast()));
    }

    /** The scanner's ray: dp insets set on it narrow the finder window by those dp once, and a scan stopped before layout stays stopped. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void scanRayKeepsItsInsetsAndItsStop() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.github.mikephil.charting.utils.Utils.init(activity); // as the app's charts do
        ScanView scan = new ScanView(activity);
        // At xhdpi one dp is two pixels, so the 10dp offsets are 20 px and the 4dp padding is 8
        // px.
        RayView ray = new RayView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.rayLeftOffset, "10dp")
                .addAttribute(R.attr.rayRightOffset, "10dp").addAttribute(R.attr.rayPadding, "4dp").build());
        ray.setFinderView(scan.binding.finderView);
        // A 200 px wide layout pushes the offsets into the finder view: left 0 + 20 = 20, right
        // 200 - 20 = 180, inset 8; any second application would show as 40 and 160.
        ray.layout(0, 0, 200, 100);
        assertEquals(20, scan.binding.finderView.windowLeft);
        assertEquals(180, scan.binding.finderView.windowRight);
        assertEquals(8, scan.binding.finderView.inset);

        // Start and stop both come before the view is attached; once it is laid out, the ray must
        // stay invisible and have no animation.
        scan.onStartScan();
        scan.onStopScan();
        activity.setContentView(scan);
        // Polls until layout has given the ray a height, so the checks run after layout.
        Flow.until(() -> scan.binding.rayView.getHeight() > 0);
        assertEquals(View.INVISIBLE, scan.binding.rayView.getVisibility());
        assertNull(scan.binding.rayView.getAnimation());
    }
}
