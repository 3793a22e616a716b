package com.norvefen.cgm.view.normal.home.connect.ct3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensor;
import com.norvefen.cgm.view.widget.AuthCodeInputView;
import com.norvefen.handler.SystemClickHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** By hand: the CT3 sensor code typed on CT3ManualInput, reached from the QR screen of the connected transmitter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class CT3ManualInputTest {

    /** Market, life code, K 0.20, R 5 and a closing letter: the server knows the code and pairs the sensor; one it does not know is refused. */
    @Test
    public void typedCodePairsTheSensorAndAnUnknownCodeIsRefused() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        HomeSteps.login();
        BleHost.bluetoothOn();
        Intent fromScan = new Intent(RuntimeEnvironment.getApplication(), ConnectCT3Transmitter.class)
                .putExtra("name", "SN2612345678").putExtra("mac", "00:11:22:33:44:55");
        ConnectCT3Transmitter connect = Robolectric.buildActivity(ConnectCT3Transmitter.class, fromScan).setup().get();
        connect.findViewById(R.id.textview_scan).performClick();
        CT3QrScan qr = Flow.follow(connect, CT3QrScan.class);
        qr.findViewById(R.id.textview_manual_input).performClick();
        CT3ManualInput input = Flow.follow(qr, CT3ManualInput.class);
        Flow.shot(input, "ct3-manual-input");

        type(input, "A10205Y");
        next(input);
        Flow.until(() -> "无效的传感器码，请核对后重试".equals(Flow.toast()));
        assertNull(Flow.next(input));
        assertEquals("", PreferenceSource.getHandInputSensorCode());

        type(input, "A10205X");
        next(input);
        Intent[] implant = new Intent[1];
        Flow.until(() -> (implant[0] = Flow.next(input)) != null);
        assertEquals(ImplantSensor.class.getName(), implant[0].getComponent().getClassName());
        assertEquals("A10205X", PreferenceSource.getHandInputSensorCode());
        assertEquals(0.2f, PreferenceSource.getK(), 1e-6f);
        assertEquals(5f, PreferenceSource.getR(), 1e-6f);
    }

    /** Types the code a character a cell; Next is usable once the last cell has its letter. */
    static void type(CT3ManualInput input, String code) {
        AuthCodeInputView view = input.findViewById(R.id.authcodeinputview);
        EditText[] cells = view.editTexts;
        assertEquals(code.length(), cells.length);
        for (int i = 0; i < cells.length; i++) cells[i].setText(code.substring(i, i + 1));
        assertTrue(input.findViewById(R.id.textview_next).isEnabled());
    }

    static void next(CT3ManualInput input) {
        // The click filter compares the wall clock with the host's paused one, which lags behind it.
        SystemClickHandler.clickTimes.clear();
        input.findViewById(R.id.textview_next).performClick();
    }
}
