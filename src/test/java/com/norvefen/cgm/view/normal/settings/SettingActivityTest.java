/*
 * Walks the Mine tab into Settings, About, the profile and account deletion, checking the results
 * on the test server and in local storage. setUp calls server, fresh and device before logging in
 * with a fixed number, then builds Home from the intent Home.startClearTask issues. mine() taps
 * the Mine tab and waits for its fragment. Each test then follows activities with follow and finds
 * dialogs with dialog. One test changes the server's published version and restores it in a
 * finally block; another recreates the profile screen while a picker dialog is open.
 */
package com.norvefen.cgm.view.normal.settings;

import static com.norvefen.cgm.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.CommonInputDialog;
import com.norvefen.cgm.view.dialog.version.VersionUploadDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.dialog.SelectPictureDialog;
import com.norvefen.cgm.view.normal.home.mine.Mine;
import com.norvefen.cgm.view.normal.login.Login;
import com.norvefen.cgm.view.normal.settings.unreg.UnregActivity1;
import com.norvefen.cgm.view.normal.settings.unreg.UnregActivity3;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingDistrictDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h720dp")
public class SettingActivityTest {
    /**
     * The Robolectric application, used to start Home and to read back the activity it launched.
     */
    Application app = RuntimeEnvironment.getApplication();
    Home home;

    @Before
    public void setUp() throws Exception {
        // Runs before each test. The server and device are set up before login, so the login goes
        // to them, and the number is the one the account-deletion test logs in with again.
        server();
        fresh();
        device("phoneS");
        login("13800000010");
        // startClearTask only issues an intent; the activity is built from the intent the shadow
        // application recorded as the next one started.
        Home.startClearTask(app, false);
        home = Robolectric.buildActivity(Home.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    Mine mine() {
        // The Mine fragment is added only after its tab is clicked, so the click has to come
        // before the wait.
        home.binding.bottomNavigation.normalBinding.constraintlayoutMine.performClick();
        Mine[] mine = new Mine[1];
        until(() -> {
            // A match counts only once its view exists, so the returned Mine can be used for its
            // binding at once.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof Mine && f.getView() != null) mine[0] = (Mine) f;
            return mine[0] != null;
        });
        return mine[0];
    }

    /** Mine, then Settings, then About, which offers the release the server publishes. */
    @Test
    public void mineOpensSettingsThenAboutOffersNewRelease() throws Exception {
        Mine mine = mine();
        shot(home, "mine");
        mine.getViewBinding().ivSetting.performClick();
        SettingActivity settings = follow(home, SettingActivity.class);
        settings.findViewById(R.id.tvAbout).performClick();
        // The published version is saved here and restored in finally, so later tests using the
        // same server see it unchanged even if this one fails.
        String current = server().appVersion;
        server().appVersion = "3.9.0.0";
        try {
            AboutActivity about = follow(settings, AboutActivity.class);
            // needUpdate turns true only after About has compared its own version with the one the
            // server publishes.
            until(() -> about.needUpdate);
            shot(about, "about");
            // The row must be scrolled into place before RecyclerView creates a view holder for
            // it, so the scroll and the wait for the holder come before the click.
            about.binding.recyclerView.scrollToPosition(15);
            until(() -> about.binding.recyclerView.findViewHolderForAdapterPosition(15) != null);
            // In this test, the row at adapter position 15 is the one whose click opens
            // VersionUploadDialog.
            about.binding.recyclerView.findViewHolderForAdapterPosition(15).itemView.performClick();
            until(() -> dialog(about, VersionUploadDialog.class) != null);
            shot(about, "version-dialog");
        } finally {
            server().appVersion = current;
        }
    }

    /** The nickname and a city of another province edited on the profile reach the server, and the profile's QR code is drawn. */
    @Test
    public void profileEditReachesServerAndShowsQrCode() {
        mine().getViewBinding().imageviewUser.performClick();
        UserActivity user = follow(home, UserActivity.class);
        user.binding.editNickname.performClick();
        until(() -> dialog(user, CommonInputDialog.class) != null);
        CommonInputDialog input = dialog(user, CommonInputDialog.class);
        input.binding.editText.setText("小李");
        input.binding.textviewEnsure.performClick();
        // The new nickname is read back through getUserInfo(true) until it matches.
        until(() -> "小李".equals(new UserRepository().getUserInfo(true).blockingLast().name));
        user.binding.labelCitySelect.performClick();
        // The pickers can only be filled once districtMap has loaded, so the wait also covers it.
        until(() -> dialog(user, SettingDistrictDialog.class) != null && dialog(user, SettingDistrictDialog.class).districtMap != null);
        SettingDistrictDialog city = dialog(user, SettingDistrictDialog.class);
        // The province is picked first, and the city wheel must then offer 成都市, or pick fails on
        // that label.
        NotificationSettingActivityTest.pick(city.provincePicker, "四川省");
        NotificationSettingActivityTest.pick(city.cityPicker, "成都市");
        shot(user, "profile-city");
        city.binding.textviewEnsure.performClick();
        // The saved area is the province and the city joined by one space.
        until(() -> "四川省 成都市".equals(new UserRepository().getUserInfo(true).blockingLast().cityArea));
        user.binding.constraintLayoutPhoto.performClick();
        until(() -> dialog(user, SelectPictureDialog.class) != null);
        shot(user, "photo-choice");

        user.binding.constraintLayoutCode.performClick();
        QrCodeActivity qr = follow(user, QrCodeActivity.class);
        // The QR code is taken as shown once the image view has a drawable.
        until(() -> qr.binding.imageviewQrCode.getDrawable() != null);
    }

    /** The profile is recreated (e.g. turned) while its birthday picker, then its gender choice, is open: the day and the gender then picked reach the server. */
    @Test
    public void pickedAfterProfileRecreateReachesServer() {
        mine().getViewBinding().imageviewUser.performClick();
        android.content.Intent[] open = new android.content.Intent[1];
        // next(home) is polled until Home has started the profile, and that intent then builds a
        // controller that can be recreated.
        until(() -> (open[0] = next(home)) != null);
        org.robolectric.android.controller.ActivityController<UserActivity> page = Robolectric.buildActivity(UserActivity.class, open[0]).setup();
        until(() -> page.get().user != null);
        page.get().binding.labelBirthdaySelect.performClick();
        Class<com.norvefen.cgm.view.normal.settings.userdialog.SettingBirthdayDialog> birthdayType = com.norvefen.cgm.view.normal.settings.userdialog.SettingBirthdayDialog.class;
        // The dialog must have created its Dialog before the recreate, so that it is shown and
        // restored along with the activity.
        until(() -> dialog(page.get(), birthdayType) != null && dialog(page.get(), birthdayType).getDialog() != null);
        // recreate gives a new activity instance; the restored dialog belongs to it, so from here
        // dialogs are looked up on user, not on the old page.
        UserActivity user = page.recreate().get();
        until(() -> dialog(user, birthdayType) != null && dialog(user, birthdayType).binding != null);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(1990, java.util.Calendar.MAY, 17);
        // The calendar is set straight to 17 May 1990; Calendar.MAY is the constant for May, so
        // the date formats as "1990-05-17".
        dialog(user, birthdayType).binding.calendar.init(day);
        dialog(user, birthdayType).binding.textviewEnsure.performClick();
        until(() -> {
            java.util.Date birthday = new UserRepository().getUserInfo(true).blockingLast().birthday;
            return birthday != null && "1990-05-17".equals(com.norvefen.cgm.utils.DateUtil.formatYMD(birthday));
        });

        // After recreate, page.get() returns the new activity, so the gender row is tapped on the
        // screen that is now live.
        page.get().binding.labelGenderSelect.performClick();
        Class<com.norvefen.cgm.view.normal.settings.userdialog.SettingGenderDialog> genderType = com.norvefen.cgm.view.normal.settings.userdialog.SettingGenderDialog.class;
        until(() -> dialog(page.get(), genderType) != null && dialog(page.get(), genderType).getDialog() != null);
        UserActivity again = page.recreate().get();
        until(() -> dialog(again, genderType) != null && dialog(again, genderType).binding != null);
        // textviewGender2 is the choice that stores gender 2.
        dialog(again, genderType).binding.textviewGender2.performClick();
        until(() -> new UserRepository().getUserInfo(true).blockingLast().gender == 2);
    }

    /** Settings, delete account, notice, two reasons, confirm: the server has the reasons, the account is gone and the app is back at Login. */
    @Test
    public void deletedAccountLogsOutAndSignsUpAfresh() throws Exception {
        mine().getViewBinding().ivSetting.performClick();
        SettingActivity settings = follow(home, SettingActivity.class);
        settings.findViewById(R.id.tvUnreg).performClick();
        UnregActivity1 notice = follow(settings, UnregActivity1.class);
        // The notice checkbox is ticked before Next, as the flow to the reasons page expects.
        notice.binding.cbUnreg.setChecked(true);
        notice.binding.tvUnregNext.performClick();
        UnregActivity3 reason = follow(notice, UnregActivity3.class);
        reason.binding.cb1.setChecked(true);
        reason.binding.cb3.setChecked(true);
        shot(reason, "unregister_reasons");
        reason.binding.tvUnreg.performClick();
        until(() -> dialog(reason, CommonDialog.class) != null);
        // The final deletion only happens after the confirm dialog's button is pressed; the app
        // then lands on Login.
        dialog(reason, CommonDialog.class).binding.btnConfirm.performClick();
        follow(reason, Login.class);
        // The server holds the two chosen reasons' texts joined by ";".
        assertEquals("不再使用本应用;需要更换账号", server().cancelReason("13800000010"));
        assertNull(new UserRepository().getLoginUser());
        // Logging in again with the deleted number gives a new account, since isNew is true.
        assertTrue(login("13800000010").isNew);
    }
}
