package com.norvefen.cgm.view.normal.home.monitor.hospital;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.view.normal.home.TabFragment;
import com.norvefen.cgm.view.normal.home.TypeSelect;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.analysis.HospitalAnalysis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HospitalMonitorTest {

    /** Job 40: a sensor from the hospital channel, not yet released to the patient, gives the ward pages and blocks personal alerts. */
    @Test
    public void hospitalSensorGivesTheWardPagesAndBlocksPersonalAlerts() throws Exception {
        login();
        Date now = new Date();
        Transmitter t = Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 7.0);
        t.DeviceCombinationSource = "3";
        t.IsRealTime = "0";
        new TransmitterRepository().localSaveOrUpdate(t);

        Home home = home(false);
        until(() -> home.getSwitchFragment() instanceof HospitalMonitor);
        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        until(() -> home.getSwitchFragment() instanceof HospitalAnalysis);
        clickEntry(home, home.getString(R.string.remind_way));
        assertEquals(home.getString(R.string.hospital_function_block), Flow.toast());
        assertNull(Flow.next(home));
    }

    /** Hospital pages with no sensor worn: the CGM tab's usage page leads to the sensor type choice; the finger-stick analysis shows its table. */
    @Test
    public void hospitalUsageLeadsToTypeChoiceAndBloodDataShowsTheTable() throws Exception {
        login();
        PreferenceSource.setIsShowBC(1); // a hospital account, as the server's notice marks it
        Home home = home(false);
        until(() -> home.getSwitchFragment() instanceof HospitalMonitor);
        ((HospitalMonitor) home.getSwitchFragment()).getViewBinding().radiobuttonCgm.performClick();
        find(home, HospitalUsageFragment.class).getViewBinding().imageview.performClick();
        assertTrue(opened(home) instanceof TypeSelect);

        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        until(() -> home.getSwitchFragment() instanceof HospitalAnalysis);
        ((HospitalAnalysis) home.getSwitchFragment()).binding.tablayout.getTabAt(2).select();
        find(home, TabFragment.class);
    }
}
