/*
 * Exercises the glucose-target screen and SettingViewModel against stored settings and user data.
 * Each test logs in, changes the stored setting or user when needed, and opens
 * GlucoseCriteriaActivity, either through Home or built directly. It waits for the screen's loads,
 * moves the pickers and presses OK, then reads back through SettingRepository and UserRepository.
 * Picker values are in tenths of mmol/L (85 is saved as 8.5), while mg/dL values are converted
 * with a factor of 18.
 */
package com.norvefen.cgm.view.normal.settings;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumUnit;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingTypeDialog;
import com.norvefen.cgm.vm.SettingViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GlucoseCriteriaActivityTest {

    /** Mine → Glucose target; a diabetes type and a new high target are saved here and on the server. */
    @Test
    public void typeAndTargetChosenFromMineAreSavedLocallyAndRemotely() throws Exception {
        login();
        Home home = home(false);
        // The target screen is reached the way a user reaches it: through the Mine entry labelled
        // with limit_target.
        GlucoseCriteriaActivity criteria = open(clickMine(home, home.getString(R.string.limit_target)));
        // The type dialog takes its choices from diabetesTypes, so the list must be loaded before
        // the row is tapped.
        until(() -> !criteria.diabetesTypes.isEmpty());

        criteria.binding.constraintLayoutType.performClick();
        SettingTypeDialog[] type = new SettingTypeDialog[1];
        until(() -> (type[0] = Flow.dialog(criteria, SettingTypeDialog.class)) != null && type[0].binding != null);
        // Index 1 on the left wheel gives diabetes code "02", as the next assert shows.
        type[0].binding.pickerLeft.setValue(1);
        type[0].binding.textviewEnsure.performClick();
        assertEquals("02", criteria.diabetesCode);
        // After a type is chosen, the high picker reads 100, that is 10.0 mmol/L.
        assertEquals(100, criteria.hyperglycemiaPicker.getValue());

        // 85 on the picker is a high target of 8.5 mmol/L.
        criteria.hyperglycemiaPicker.smoothScrollToValue(85);
        criteria.binding.buttonOk.performClick();
        // OK saves and closes the screen, so isFinishing marks the moment the save has been made.
        until(criteria::isFinishing);
        Setting saved = new SettingRepository().getSetting(PreferenceSource.getLoginId());
        // The low target was never moved, so it keeps its stored 3.9.
        assertEquals(3.9f, saved.limit_hypoglycemia_mm, 0.001f);
        assertEquals(8.5f, saved.limit_hyperglycemia_mm, 0.001f);
        // The diabetes type is read back through getUserInfo(true), the path this test treats as
        // the server-side record.
        assertEquals("02", new UserRepository().getUserInfo(true).blockingLast().DiabetesType);
    }

    /** A user with no diabetes type on record: OK saves the moved high target and closes. */
    @Test
    public void targetsWithoutDiabetesTypeAreSavedOnOk() throws Exception {
        login();
        UserRepository users = new UserRepository();
        User user = users.getLoginUser();
        // The empty type is stored before the screen is built, so the screen loads a user without
        // a type.
        user.DiabetesType = null;
        users.updateUser(user);
        GlucoseCriteriaActivity criteria = org.robolectric.Robolectric.buildActivity(GlucoseCriteriaActivity.class).setup().get();
        // All three loads must finish before the picker is moved; otherwise a late load could set
        // the pickers after the move.
        until(() -> !criteria.diabetesTypes.isEmpty() && criteria.setting != null
                && criteria.userViewModel.getUserLiveData().getValue() != null);
        // Lets main-looper work still queued after the loads run before the picker is touched.
        idle(500);
        criteria.hyperglycemiaPicker.smoothScrollToValue(85);
        criteria.binding.buttonOk.performClick();
        until(criteria::isFinishing);
        assertEquals(8.5f, new SettingRepository().getSetting(PreferenceSource.getLoginId()).limit_hyperglycemia_mm, 0.001f);
    }

    /** A mg/dL user who confirms the targets unchanged keeps them: the pickers' mmol/L values are not stored as mg/dL. */
    @Test
    public void mgUserConfirmingTargetsKeepsThem() throws Exception {
        login();
        SettingRepository settings = new SettingRepository();
        Setting setting = settings.getSetting(PreferenceSource.getLoginId());
        // The unit switches to mg/dL and is saved before the screen opens, so the screen starts in
        // mg/dL.
        setting.unit = enumUnit.MG.getId();
        settings.saveSetting(setting);
        // The stored targets are kept as they were, to compare after an OK with no picker moved.
        float low = setting.limit_hypoglycemia_mm, high = setting.limit_hyperglycemia_mm;
        GlucoseCriteriaActivity criteria = org.robolectric.Robolectric.buildActivity(GlucoseCriteriaActivity.class).setup().get();
        until(() -> criteria.diabetesCode != null && criteria.settingViewModel.setting != null);
        // OK is pressed with nothing changed; the stored values may only come back the same.
        criteria.binding.buttonOk.performClick();
        until(criteria::isFinishing);
        Setting saved = settings.getSetting(PreferenceSource.getLoginId());
        assertEquals(low, saved.limit_hypoglycemia_mm, 0.001f);
        assertEquals(high, saved.limit_hyperglycemia_mm, 0.001f);
    }

    /** The two pickers never cross: a low target moved onto the high one pushes the high one a step up, and back. */
    @Test
    public void lowAndHighTargetsKeepOneStepApart() throws Exception {
        login();
        GlucoseCriteriaActivity criteria = org.robolectric.Robolectric.buildActivity(GlucoseCriteriaActivity.class).setup().get();
        until(() -> criteria.setting != null);
        // The high target goes to 6.0 first, so that the low one set to 7.0 next lands above it.
        criteria.hyperglycemiaPicker.smoothScrollToValue(60);
        criteria.hypoglycemiaPicker.smoothScrollToValue(70);
        // A low of 70 would meet or pass the high of 60, so the high target is pushed one step
        // above it, to 71.
        assertEquals(71, criteria.hyperglycemiaPicker.getValue());
        criteria.hyperglycemiaPicker.smoothScrollToValue(50);
        // Moving the high target down to 50 pushes the low target one step below it, to 49.
        assertEquals(49, criteria.hypoglycemiaPicker.getValue());
        // criteria.setting follows the pickers at once, before OK, as 4.9 and 5.0 mmol/L.
        assertEquals(4.9f, criteria.setting.limit_hypoglycemia_mm, 0.001f);
        assertEquals(5.0f, criteria.setting.limit_hyperglycemia_mm, 0.001f);
    }

    /** A mg/dL user's targets of 70 and 250 are saved as 3.9 and 13.9 mmol/L, rounded half-up, not cut to 3.8 and 13.8. */
    @Test
    public void mgTargetsAreSavedRoundedInMmol() throws Exception {
        login();
        SettingRepository settings = new SettingRepository();
        Setting setting = settings.getSetting(PreferenceSource.getLoginId());
        setting.unit = enumUnit.MG.getId();
        settings.saveSetting(setting);
        // The view model is built on the application alone, with no activity, so only the
        // conversion and save path runs.
        SettingViewModel vm = new SettingViewModel(RuntimeEnvironment.getApplication());
        vm.getSetting();
        until(() -> vm.setting != null);
        // saveCriteria is given mg/dL values. 70 ÷ 18 ≈ 3.89 and 250 ÷ 18 ≈ 13.89, which round to
        // 3.9 and 13.9 but would be 3.8 and 13.8 if cut.
        vm.saveCriteria(70, 250);
        Setting saved = settings.getSetting(PreferenceSource.getLoginId());
        assertEquals(3.9f, saved.limit_hypoglycemia_mm, 0.001f);
        assertEquals(13.9f, saved.limit_hyperglycemia_mm, 0.001f);
    }
}
