/*
 * Drives card activation from Home to the web page's answer. The test server issues a card number
 * and camera permission is granted. Mine's card banner then opens the activation page, and the
 * page's script call "QRScan" starts the scanner for a result. The test starts CardQrScan with
 * that intent and feeds it a scan of the issued number. It then hands the scanner's result back to
 * the page by hand and checks that the bridge answered the page's callback with the number.
 */
package com.norvefen.cgm.view.normal.card;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivityTest;
import com.norvefen.cgm.view.normal.home.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CardQrScanTest {
    @Rule public SignedIn user = new SignedIn("13800000109");

    /** Mine's card banner opens the activation page, whose scan button scans a card the store issued and hands its number to the page. */
    @Test
    public void activationPageScansIssuedCard() throws Exception {
        // The number issued here is the one fed to the scanner below and expected in the page's
        // answer.
        SignedIn.server.issueCard("SC20250001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        // mine(home) selects the Mine tab and idles, so the fragment's binding exists before its
        // card banner is used.
        CGMWebViewActivity page = SignedIn.follow(home, CGMWebViewActivityTest.mine(home).getViewBinding().constraintlayoutCard, CGMWebViewActivity.class);
        // Only the route after '#' is checked, so the host part of the URL may differ.
        assertTrue(shadowOf(page.webFragment.webView).getLastLoadedUrl().contains("#/sugarControl/activateCard"));

        // pageCalls sends the bridge message with callbackId "js1"; that id must come back in the
        // answer checked at the end.
        CGMWebViewActivityTest.pageCalls(page, "QRScan", null);
        // This recorded intent is reused twice: once to start the scanner, and once to deliver its
        // result, since receiveResult pairs a result with the intent that asked for it.
        ShadowActivity.IntentForResult scanIntent = shadowOf(page).getNextStartedActivityForResult();
        CardQrScan scan = SignedIn.start(CardQrScan.class, scanIntent.intent);
        SignedIn.save(scan, "card-scan");
        // what the scanner reports on finding the code
        scan.onSuccess(new MPScanResult("SC20250001"));
        // Idles at most 10 times and stops once the scanner finishes. A scanner that never
        // finishes fails at the result-code check instead of hanging.
        for (int i = 0; i < 10 && !scan.isFinishing(); i++) SignedIn.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // Robolectric does not route one activity's result to another, so the test passes it to
        // the page itself.
        shadowOf(page).receiveResult(scanIntent.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        SignedIn.idle();
        assertTrue(shadowOf(page.webFragment.webView).getLastEvaluatedJavascript().contains("_answer(\"js1\",\"SC20250001\")"));
    }
}
