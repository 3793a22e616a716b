package com.norvefen.cgm.view.normal.home.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.normal.dialog.AuthDialog;
import com.norvefen.cgm.view.normal.dialog.wallet.BindAlipayDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class WalletTest {
    @Rule public SignedIn user = new SignedIn("13800000106");

    /** Mine, Wallet shows the cash back; withdrawing asks for real-name checks, which the face check never passes. */
    @Test
    public void walletWithdrawalNeedsRealNameThatFaceCheckRefuses() {
        SignedIn.server.credit(user.tel, 30);
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        Wallet wallet = SignedIn.start(Wallet.class, HomeSteps.clickMine(home, home.getString(R.string.wallet)));
        SignedIn.save(wallet, "wallet");
        assertEquals("30.00", wallet.binding.textviewAvailableBalanceValue.getText().toString());

        wallet.binding.textviewGoToWithdrawal.performClick();
        SignedIn.idle();
        PersionalAuth auth = SignedIn.follow(wallet, Flow.dialog(wallet, ConfirmDialog.class).sureButton, PersionalAuth.class);
        auth.binding.edittextName.setText("张三");
        auth.binding.edittextCertificateCode.setText("11010519491231002X");
        auth.binding.textviewAuth.performClick();
        SignedIn.idle();
        assertNotNull(Flow.dialog(auth, AuthDialog.class));
        Flow.shot(auth, "wallet-auth-refused");
        assertFalse(auth.isFinishing());
        assertFalse(SignedIn.server.realNamed(user.tel));
    }

    /** Two cash backs booked in the same second (two sensors worn together) are both listed in the account detail. */
    @Test
    public void cashBacksBookedInTheSameSecondAreBothListed() throws Exception {
        String tel = "13800000112"; // another user, so the first case's balance stays its own
        Flow.login(tel);
        while (System.currentTimeMillis() % 1000 > 900) Thread.sleep(5); // the server books times to the second
        SignedIn.server.credit(tel, 12);
        SignedIn.server.credit(tel, 30);
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        Wallet wallet = SignedIn.start(Wallet.class, HomeSteps.clickMine(home, home.getString(R.string.wallet)));
        Flow.until(() -> wallet.adapter.getItemCount() > 0);
        assertEquals(2, wallet.adapter.getItemCount());
    }

    /** The face check page shows its layout, so its confirm button is on screen. */
    @Test
    public void faceCheckPageShowsItsConfirmButton() {
        FaceVerification face = Robolectric.buildActivity(FaceVerification.class).setup().get();
        assertSame(face.binding.textviewEnsure, face.findViewById(R.id.textview_ensure));
    }

    /** Withdrawal, bind Alipay, closed at once, before its keyboard is due (200 ms): the page carries on. */
    @Test
    public void alipayBindClosedAtOnceLeavesWithdrawalUp() {
        Withdrawal page = SignedIn.start(Withdrawal.class, new Intent(RuntimeEnvironment.getApplication(), Withdrawal.class).putExtra("money", "30.00").putExtra("name", "张三"));
        page.binding.textviewBindAlipay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Flow.dialog(page, BindAlipayDialog.class).binding.textviewClose.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(Flow.dialog(page, BindAlipayDialog.class));
        assertFalse(page.isFinishing());
    }
}
