package com.norvefen.cgm.view.care.home;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.view.care.home.mine.MineCare;
import com.norvefen.cgm.view.normal.dialog.activity.ActivityDialog;
import com.norvefen.cgm.view.normal.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class CareModeTest {

    /** Job 37: Mine → Care mode → turn on; back on Home the tabs are rebuilt for care mode and the setting is uploaded. */
    @Test
    public void careModeTurnedOnFromMineRebuildsHome() throws Exception {
        login();
        Date now = new Date();
        Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.5);
        Home home = home(false);
        Intent intent = clickMine(home, home.getString(R.string.care_mode));
        CareMode care = open(intent);
        until(() -> care.ensureButton.getVisibility() == android.view.View.VISIBLE && care.willOn);
        care.ensureButton.performClick();
        care.onBackPressed();
        ShadowActivity result = shadowOf(care);
        shadowOf(home).receiveResult(intent, result.getResultCode(), result.getResultIntent());

        assertTrue(home.careMode);
        assertEquals(1, home.binding.bottomNavigation.getType());
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        until(() -> home.getSwitchFragment() instanceof MineCare && home.getSwitchFragment().getView() != null);
        ActivityDialog promo = Flow.dialog(home, ActivityDialog.class);
        if (promo != null) promo.dismiss();
        Flow.shot(home, "home_care");
        until(() -> new SettingRepository().getSetting(PreferenceSource.getLoginId()).isOpenCareMode()
                && new SyncUploadDAO().getSyncCount("setting") == 0);
    }
}
