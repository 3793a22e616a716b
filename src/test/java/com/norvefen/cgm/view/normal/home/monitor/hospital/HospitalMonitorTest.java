package com.norvefen.cgm.view.normal.home.monitor.hospital;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.TransformHosToOutQrCode;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.response.hosToOut.PrepareTreatmentOutResp;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.view.normal.home.TabFragment;
import com.norvefen.cgm.view.normal.home.TypeSelect;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.analysis.HospitalAnalysis;
import com.norvefen.cgm.view.normal.home.mine.CommonScan;
import com.norvefen.cgm.view.normal.home.mine.CommonScanTest;
import com.norvefen.cgm.view.normal.home.mine.InHospitalInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HospitalMonitorTest {

    /** A sensor from the hospital channel, not yet released to the patient, gives the ward pages and blocks personal alerts. */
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
        TypeSelect select = opened(home);
        Flow.shot(select, "type-select");

        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        until(() -> home.getSwitchFragment() instanceof HospitalAnalysis);
        ((HospitalAnalysis) home.getSwitchFragment()).binding.tablayout.getTabAt(2).select();
        find(home, TabFragment.class);
    }

    /** The ward's transfer QR code, scanned from Mine, opens the patient's information; its configure button takes the hospital sensor over on this phone, with the ward's finger-stick stored as a blood-glucose event. */
    @Test
    public void hospitalToHomeTransferConfiguresTheSensor() throws Exception {
        String tel = login();
        Flow.server().addTreatment("T9001", tel, "张三", "Anytime-T0001", "A12301001001123456AA1");
        CommonScan scan = CommonScanTest.scanFromMine(home(false));
        TransformHosToOutQrCode code = new TransformHosToOutQrCode(); // the ward's "rollout" QR code, as the scanner reads it
        code.treatmentUid = "T9001";
        code.phoneNumber = tel;
        code.manufacturerId = "M1";
        scan.handleQrContent("{\"type\":\"rollout\",\"encryptionText\":\"" + EncryptUtil.encryptAES(new Gson().toJson(code)) + "\"}");

        InHospitalInformationActivity info = Flow.follow(scan, InHospitalInformationActivity.class);
        Flow.shot(info, "hospital_to_home");
        PrepareTreatmentOutResp.HosTreatmentReference reference = info.prepareResp.new HosTreatmentReference(); // a finger-stick taken in the ward
        reference.uid = "R1";
        reference.recordId = "5";
        reference.referenceValue = 6.2f;
        reference.referenceTime = new Date();
        reference.effectiveStatus = PrepareTreatmentOutResp.HosTreatmentReference.EFFECTIVE_STATUS_EFFECTIVE;
        info.prepareResp.referenceList = List.of(reference);
        Worn.click(info.binding.getRoot(), "确认无误，立即配置");
        until(info::isFinishing);
        assertEquals("配置成功", Flow.toast());
        Transmitter t = new TransmitterRepository().getCurrentDevice();
        assertEquals("T9001", t.objId);
        assertEquals(1, t.IsHospitalTransformout);
        assertEquals(info.getString(R.string.bg_input), new EventRepository().getEventByObjId("R1").name);
    }

    /** Ward calibration: the picker turned to 25 narrows the tenths to 0; a meter reading of 6.3 that comes next sets both pickers to 6.3. */
    @Test
    public void meterReadingAfterTheTopValueSetsBothPickers() throws Exception {
        login();
        PreferenceSource.setIsShowBC(1); // a hospital account, as the server's notice marks it
        Date now = new Date();
        Worn.sensor("SN2000000001", new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.1); // CT2, warm-up over, no finger-stick yet
        Home home = home(false);
        until(() -> home.getSwitchFragment() instanceof HospitalMonitor);
        ((HospitalMonitor) home.getSwitchFragment()).getViewBinding().radiobuttonCgm.performClick();
        HospitalCalibrationFragment calibration = find(home, HospitalCalibrationFragment.class);
        calibration.leftPicker.smoothScrollToValue(0);
        BgGlucoseState reading = BgGlucoseState.newState(BgGlucoseState.NEW_DATA);
        GlucoseData data = new GlucoseData();
        data.value = 6.3f;
        reading.extras = data;
        MessageSender.getInstance().sendBgGlucoseState(reading);
        until(() -> "6".equals(calibration.leftPicker.getContentByCurrValue()));
        assertEquals("3", calibration.rightPicker.getContentByCurrValue());
    }
}
