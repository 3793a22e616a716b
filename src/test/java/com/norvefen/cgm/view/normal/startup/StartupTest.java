/*
 * Runs the app's start-up paths against a StubServer. They cover first launch with consent, SMS
 * login and the three-step profile, and the profile page recreated with its birthday picker open.
 * They also cover declining consent, a returning signed-in user, and an account that has since
 * signed in on another phone. Each case gets its own server and fresh state in setUp. The Flow
 * helpers imported statically poll for asynchronous results and follow the activities each screen
 * starts. The class runs on a 360 by 720 dp screen, which decides whether the last profile step
 * needs scrolling.
 */
package com.norvefen.cgm.view.normal.startup;

import static com.norvefen.cgm.Flow.*;
import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.guide.PrivacyStatementAndUserAgreementDialog;
import com.norvefen.cgm.view.normal.login.Auth;
import com.norvefen.cgm.view.normal.login.FixInfo;
import com.norvefen.cgm.view.normal.login.Login;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingBirthdayDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Calendar;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h720dp")
public class StartupTest {
    /**
     * Kept per test so cases can read back the verification code the server issued for a phone
     * number.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        fresh();
    }

    /** From the app's start a new user gets an SMS code, logs in, walks the profile steps one at a time and lands on Home. */
    @Test
    public void newUserGetsSmsCodeCompletesProfileAndLandsOnHome() throws Exception {
        Startup startup = Robolectric.buildActivity(Startup.class).setup().get();
        // The consent dialog is shown asynchronously after Startup is set up, so the test waits
        // for it before taking a screenshot or clicking.
        until(() -> dialog(startup, PrivacyStatementAndUserAgreementDialog.class) != null);
        shot(startup, "startup");
        dialog(startup, PrivacyStatementAndUserAgreementDialog.class).agreeView.performClick();

        Login login = follow(startup, Login.class);
        shot(login, "login");
        login.phoneInputView.setText("13800000001");
        login.agreeCheckBox.setChecked(true);
        login.getAuthCodeButton.performClick();
        Auth auth = follow(login, Auth.class);
        // The code is taken from the server, so login uses exactly what an SMS would have carried.
        auth.authCodeInput.fillVerificationCode(server.lastCode("13800000001"));
        auth.loginButton.performClick();

        FixInfo fix = follow(auth, FixInfo.class);
        fix.nameEdit.setText("Li");
        fix.binding.radiobuttonMale.setChecked(true);
        fix.birthdayText.performClick();
        // The fragment is found before its Dialog exists, so the wait also needs getDialog to be
        // non-null before the screenshot.
        until(() -> dialog(fix, SettingBirthdayDialog.class) != null && dialog(fix, SettingBirthdayDialog.class).getDialog() != null);
        shot(fix, "fixinfo-birthday");
        dialog(fix, SettingBirthdayDialog.class).dismiss();
        // Idling the main looper for 300 ms lets the dismissal finish before the next screenshot.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        shot(fix, "fixinfo");
        // Step one shows only the name field; the type grid and the tag groups stay hidden until
        // each step is confirmed.
        assertTrue(fix.nameEdit.isShown() && !fix.binding.gridrecyclerview.isShown() && !fix.binding.flexboxAction.isShown());
        fix.ensureText.performClick();
        // The type grid fills asynchronously, and at least two children are needed before the
        // second type can be tapped.
        until(() -> fix.binding.gridrecyclerview.getChildCount() > 1);
        assertTrue(!fix.nameEdit.isShown() && fix.binding.gridrecyclerview.isShown() && !fix.binding.flexboxAction.isShown());
        fix.binding.gridrecyclerview.getChildAt(1).findViewById(R.id.tv_type).performClick();
        shot(fix, "fixinfo-step2");
        fix.ensureText.performClick();
        // Step three is ready once its two tag groups hold 6 and 9 tags.
        until(() -> fix.binding.flexboxAction.getChildCount() == 6 && fix.binding.flexboxHealth.getChildCount() == 9);
        assertTrue(!fix.nameEdit.isShown() && !fix.binding.gridrecyclerview.isShown() && fix.binding.flexboxAction.isShown());
        fix.binding.flexboxAction.getChildAt(1).performClick(); // 胰岛素治疗
        shot(fix, "fixinfo-step3");
        // the steps stand in a scroll view: a step taller than the screen scrolls down to its last tag
        ((androidx.core.widget.NestedScrollView) fix.thirdLayout.getParent().getParent()).fullScroll(android.view.View.FOCUS_DOWN);
        // Child 8 is the last of the nine health tags; its visible rect is non-empty only after
        // the scroll brought it on screen.
        until(() -> fix.binding.flexboxHealth.getChildAt(8).getGlobalVisibleRect(new android.graphics.Rect()));
        shot(fix, "fixinfo-step3-end");
        fix.completeText.performClick();
        Home home = follow(fix, Home.class);
        shot(home, "home");

        // The profile is read back through UserRepository, taking the last value emitted, so the
        // checks test what the server stored rather than the page's fields.
        User remote = new UserRepository().getUserInfo(true).blockingLast();
        assertEquals("Li", remote.RealName);
        // Gender 1 is what the male radio button checked in step one saves.
        assertEquals(1, remote.gender);
        // The stored diabetes type must be the one selected in the step-two grid.
        assertEquals(fix.glycuresisTypeAdapter.getSelectType().DiabetesCode, remote.DiabetesType);
        assertTrue(remote.listBloodglucoseManageMode.contains("胰岛素治疗"));
    }

    /** The profile page is recreated (e.g. turned) while its birthday picker is open: the day then picked shows on the new page. */
    @Test
    public void birthdayPickedAfterRecreateShowsOnTheNewPage() {
        device("phoneF");
        login("13800000021");
        ActivityController<FixInfo> page = Robolectric.buildActivity(FixInfo.class).setup();
        page.get().birthdayText.performClick();
        until(() -> dialog(page.get(), SettingBirthdayDialog.class) != null && dialog(page.get(), SettingBirthdayDialog.class).getDialog() != null);
        // Recreate rebuilds the activity, and the restored picker belongs to the new page, so
        // every check below uses the new instance.
        FixInfo fix = page.recreate().get();
        // The restored picker builds its view anew, so its binding is awaited before the calendar
        // is set.
        until(() -> dialog(fix, SettingBirthdayDialog.class) != null && dialog(fix, SettingBirthdayDialog.class).binding != null);
        SettingBirthdayDialog picker = dialog(fix, SettingBirthdayDialog.class);
        Calendar day = Calendar.getInstance();
        day.set(1990, Calendar.MAY, 17);
        // Calendar.MAY is zero-based month 4, but the page shows it as 5, giving 1990.5.17 with no
        // zero padding.
        picker.binding.calendar.init(day);
        picker.binding.textviewEnsure.performClick();
        assertEquals("1990.5.17", fix.birthdayText.getText().toString());
    }

    /** The consent text links its two agreements; declining consent twice closes the app without going on. */
    @Test
    public void declinedConsentExits() {
        Startup startup = Robolectric.buildActivity(Startup.class).setup().get();
        until(() -> dialog(startup, PrivacyStatementAndUserAgreementDialog.class) != null);
        PrivacyStatementAndUserAgreementDialog consent = dialog(startup, PrivacyStatementAndUserAgreementDialog.class);
        until(() -> consent.tipView != null);
        shot(startup, "consent");
        Spanned tip = (Spanned) consent.tipView.getText();
        // The two links are expected in text order: the user agreement first, the privacy
        // statement second.
        ClickableSpan[] links = tip.getSpans(0, tip.length(), ClickableSpan.class);
        assertEquals("《用户协议》", tip.subSequence(tip.getSpanStart(links[0]), tip.getSpanEnd(links[0])).toString());
        assertEquals("《隐私声明》", tip.subSequence(tip.getSpanStart(links[1]), tip.getSpanEnd(links[1])).toString());
        // Opening the privacy link starts the web view but leaves the consent dialog in place for
        // the decline below.
        links[1].onClick(consent.tipView);
        assertEquals(CGMWebViewActivity.class.getName(), next(startup).getComponent().getClassName());
        // The first decline only brings up a second CommonDialog; cancelling that one is the
        // decline that ends the app.
        Worn.click(consent.getView(), "Disagree");
        until(() -> dialog(startup, CommonDialog.class) != null);
        dialog(startup, CommonDialog.class).binding.btnCancel.performClick();
        assertTrue(startup.isFinishing());
        // No activity may be started after the second decline, and the refusal leaves consent
        // unsaved.
        assertNull(next(startup));
        assertFalse(PreferenceSource.getPrivacyStatementAndUserAgreement());
    }

    /** A signed-in user who consented before goes straight to Home. */
    @Test
    public void signedInUserStartsOnHome() {
        // Consent is stored beforehand so Startup skips the consent dialog.
        PreferenceSource.setPrivacyStatementAndUserAgreement(true);
        device("phoneC");
        login("13800000007");
        Startup startup = Robolectric.buildActivity(Startup.class).setup().get();
        follow(startup, Home.class);
    }

    /** When the account was signed in on another phone since, Startup says so and logs out to Login. */
    @Test
    public void accountSignedInElsewhereLogsOut() {
        String tel = "13800000008";
        PreferenceSource.setPrivacyStatementAndUserAgreement(true);
        device("phoneD");
        login(tel);
        device("phoneE"); // the same account signs in on another phone, logging out this one
        UserRepository other = new UserRepository();
        // The second device requests a code and logs in with it, which replaces the first device's
        // session.
        other.sendVerifyCodeNoSingleSignON(tel, "+86").blockingFirst();
        assertTrue(other.login(tel, server.lastCode(tel), "+86", true).blockingFirst().success);
        // Switching back makes Startup run as the first phone, whose session is no longer current.
        device("phoneD");

        Startup startup = Robolectric.buildActivity(Startup.class).setup().get();
        until(() -> dialog(startup, CommonDialog.class) != null);
        // Acknowledging the notice leads to Login, and the local login user must be cleared by
        // then.
        dialog(startup, CommonDialog.class).binding.btnKnow.performClick();
        follow(startup, Login.class);
        assertNull(new UserRepository().getLoginUser());
    }
}
