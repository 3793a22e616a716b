/*
 * Walks the sensor guide screens with a user signed in by the SignedIn rule. The NFC test fakes an
 * NFC-capable device, hands the read screen text intents built by tag, and follows a good tag
 * through the name dialog to pairing and repeated bad tags to the failure page. The help-centre
 * test calls the web page's bridge functions by name and checks which guide fragments each opened
 * screen holds, and the CT3 test pages through the implant steps. tearDown clears two pieces of
 * static state that would otherwise outlive a test.
 */
package com.norvefen.cgm.view.normal.home.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivityTest;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.norvefen.cgm.view.normal.home.guide.ct2.AttachTransmiiterCT2;
import com.norvefen.cgm.view.normal.home.guide.ct2.ImageGuideCT2;
import com.norvefen.cgm.view.normal.home.guide.ct2.UseGuideCT2;
import com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensor;
import com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensorCT3_1;
import com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensorCT3_2;
import com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensorCT3_3;
import com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensorCT3_4;
import com.norvefen.cgm.view.normal.home.guide.ct3.UseGuideCT3;
import com.norvefen.cgm.view.normal.home.guide.ct5.AttachTransmiiterCT5;
import com.norvefen.cgm.view.normal.home.guide.ct5.BeforeUseCT5;
import com.norvefen.cgm.view.normal.home.guide.ct5.CT5Init;
import com.norvefen.cgm.view.normal.home.guide.ct5.ImageGuideCT5;
import com.norvefen.cgm.view.normal.home.guide.ct5.UseGuideCT5;
import com.norvefen.cgm.view.normal.home.guide.ct5.UseStepCT5;
import com.norvefen.cgm.view.normal.home.guide.ct5.UseStepCT5_1;
import com.norvefen.cgm.view.normal.home.guide.ct5.nfc.NFCFail;
import com.norvefen.cgm.view.normal.home.guide.ct5.nfc.NFCReadActivity;
import com.norvefen.cgm.view.widget.ConfirmNameDialog;
import com.norvefen.cgm.view.widget.floating.FloatWindow;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.nio.charset.StandardCharsets;

/** The sensor guides: CT5 preparation with its NFC read, and the help centre's wearing guides. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class GuideTest {
    /**
     * Every test runs signed in as this user.
     */
    @Rule public SignedIn user = new SignedIn("13800000601");

    @After
    public void tearDown() {
        // This counter is static, so after the three bad reads of the NFC test it would carry into
        // later tests unless zeroed.
        ConstantsLibrary.NFC_RECOGNITION_TIMES = 0;
        // The floating video window opened by the help-centre test is torn down so it does not
        // stay up for later tests.
        FloatWindow.destroy();
    }

    /**
     * Builds the intent an NFC dispatch delivers: one NDEF message holding a single well-known
     * text record with an empty id, whose payload is just the UTF-8 bytes of the text.
     */
    static Intent tag(String text) {
        NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], text.getBytes(StandardCharsets.UTF_8));
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(record)});
    }

    /** CT5 with NFC on: the tag of a hospital sensor asks the user's real name, then pairing starts with its serial; three bad reads offer the QR code. */
    @Test
    public void nfcReadOfAHospitalSensorConfirmsTheNameThenPairs() {
        // Three settings are needed before the screens see a working reader: the NFC feature
        // reported, the hardware present so getDefaultAdapter returns an adapter, and that adapter
        // enabled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        BeforeUseCT5 before = SignedIn.start(BeforeUseCT5.class, new Intent());
        SignedIn.follow(before, before.findViewById(R.id.textview_next), UseStepCT5.class);
        // With NFC on, the implanted button leads to the read screen; this intent is reused below
        // to open a second read screen.
        Intent toNfc = click(before, R.id.textview_implanted);
        assertEquals(NFCReadActivity.class.getName(), toNfc.getComponent().getClassName());
        // A controller is kept so a tag can later be delivered through newIntent, the way a new
        // NFC intent reaches a running activity.
        ActivityController<NFCReadActivity> nfc = Robolectric.buildActivity(NFCReadActivity.class, toNfc).setup();
        SignedIn.idle();
        Flow.shot(nfc.get(), "nfc_read");

        // The serial handed on is the tag text without its first two characters, as the BSN check
        // below shows.
        nfc.newIntent(tag("01A42051234567"));
        SignedIn.idle();
        // The name dialog must be filled and confirmed before CT5Init opens.
        ConfirmNameDialog confirm = Flow.dialog(nfc.get(), ConfirmNameDialog.class);
        assertNotNull(confirm);
        ((TextView) confirm.getView().findViewById(R.id.edit_name)).setText("张三");
        confirm.getView().findViewById(R.id.textview_ensure).performClick();
        SignedIn.idle();
        Intent init = shadowOf(nfc.get()).getNextStartedActivity();
        assertEquals(CT5Init.class.getName(), init.getComponent().getClassName());
        assertEquals("A42051234567", init.getStringExtra("BSN"));

        NFCReadActivity again = SignedIn.start(NFCReadActivity.class, toNfc);
        // A fresh read screen gets three unreadable tags through onNfcTagDiscovered, idling after
        // each so one is handled before the next; only then is NFCFail expected.
        for (int i = 0; i < 3; i++) {
            again.onNfcTagDiscovered(tag("bad"));
            SignedIn.idle();
        }
        Intent fail = shadowOf(again).getNextStartedActivity();
        assertEquals(NFCFail.class.getName(), fail.getComponent().getClassName());
        // Opening the failure page checks only that it starts from that intent.
        SignedIn.start(NFCFail.class, fail);
    }

    /** Help centre: "how to attach" opens the wearing guide whose CT5 and CT2 tabs open their picture guides (the CT5 video goes on in a floating window); "full guide" opens the use guide's three tabs. */
    @Test
    public void helpCentreGuidesOpenFromTheWebPage() throws Exception {
        CGMWebViewActivity page = SignedIn.start(CGMWebViewActivity.class, new Intent().putExtra("url", "https://cgm.app.example/cgmweb2/#/help"));
        // Calls the page's checkGuide function as its script would, with no argument; the screen
        // it starts is then read with Flow.next.
        CGMWebViewActivityTest.pageCalls(page, "checkGuide", null);
        AttachTransmitter attach = SignedIn.start(AttachTransmitter.class, Flow.next(page));
        // The CT5 fragment is looked up in the activity so its binding's buttons can be clicked;
        // each button starts a screen from the attach activity.
        AttachTransmiiterCT5 ct5 = HomeSteps.find(attach, AttachTransmiiterCT5.class);
        ct5.getViewBinding().imgAbdomenText.performClick();
        ImageGuideCT5 pictures = SignedIn.start(ImageGuideCT5.class, Flow.next(attach));
        assertNotNull(HomeSteps.find(pictures, UseStepCT5_1.class));
        ct5.getViewBinding().imgAbdomenVideo.performClick();
        PlayerActivity player = SignedIn.start(PlayerActivity.class, Flow.next(attach));
        // The small-window button is pressed only once the player reports it is playing.
        Flow.until(player.videoPlayer::isInPlayingState);
        player.findViewById(R.id.img_sv).performClick(); // keep watching in a small window
        // get returns the window that click created; tearDown destroys it.
        assertNotNull(FloatWindow.get());
        attach.binding.tablayout.getTabAt(2).select(); // the CT2 tab
        HomeSteps.find(attach, AttachTransmiiterCT2.class).getViewBinding().imgArmText.performClick();
        SignedIn.start(ImageGuideCT2.class, Flow.next(attach));

        CGMWebViewActivityTest.pageCalls(page, "Operationguide", null);
        UseGuide guide = SignedIn.start(UseGuide.class, Flow.next(page));
        assertNotNull(HomeSteps.find(guide, UseGuideCT5.class));
        // Switching without smooth scroll makes the page current at once, so its fragment can be
        // found right after; items 0, 1 and 2 hold CT5, CT3 and CT2.
        guide.binding.viewpager.setCurrentItem(1, false);
        assertNotNull(HomeSteps.find(guide, UseGuideCT3.class));
        guide.binding.viewpager.setCurrentItem(2, false);
        assertNotNull(HomeSteps.find(guide, UseGuideCT2.class));
    }

    /** CT3 after its sensor code is scanned: the implant guide turns through its four steps. */
    @Test
    public void ct3ImplantGuideTurnsThroughItsSteps() {
        Activity scan = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare activity is enough as the caller, since only the intent ImplantSensor.start fires
        // from it is used.
        ImplantSensor.start(scan, "SN2612345678", false); // as CT3QrScan does
        ImplantSensor implant = SignedIn.start(ImplantSensor.class, Flow.next(scan));
        Class<?>[] steps = {ImplantSensorCT3_1.class, ImplantSensorCT3_2.class, ImplantSensorCT3_3.class, ImplantSensorCT3_4.class};
        // Each of the four pages is made current and its step fragment must then exist; asSubclass
        // only lets the lookup take a Fragment class.
        for (int i = 0; i < steps.length; i++) {
            implant.viewPager.setCurrentItem(i, false);
            assertNotNull(HomeSteps.find(implant, steps[i].asSubclass(Fragment.class)));
        }
        // After paging to the last step, the activity's constraintLayout is visible.
        assertEquals(android.view.View.VISIBLE, implant.constraintLayout.getVisibility());
    }

    /**
     * Clicks a view, runs pending work and returns the next activity started, for clicks expected
     * to open a screen.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        SignedIn.idle();
        return Flow.next(a);
    }
}
