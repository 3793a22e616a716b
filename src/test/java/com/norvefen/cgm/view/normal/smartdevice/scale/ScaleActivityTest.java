package com.norvefen.cgm.view.normal.smartdevice.scale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.dornenex.ppbase.vo.PPUserModel;
import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.data.source.local.repository.scale.ScaleRepository;
import com.norvefen.cgm.service.BgService;
import com.norvefen.cgm.service.ScaleService;
import com.norvefen.cgm.view.dialog.scale.FixMemberInfoDialog;
import com.norvefen.cgm.view.dialog.scale.ScaleMeasuringDialog;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;
import com.norveto.ppscale.business.ble.listener.PPUserInfoInterface;
import com.norveto.ppscale.business.torre.ProtocalTorreDeviceHelper;
import com.norveto.ppscale.business.torre.TorreHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScaleActivityTest {
    @Before
    public void setUp() throws Exception {
        Flow.device("phoneScale"); // one install for every case, so the second login is not taken for another phone
        BleHost.signedInWithBluetooth("13910450003");
    }

    /**
     * Hub → scale → measure with no scale bound opens binding, which scans for the scale. The scale is
     * heard and matched, but the scale SDK's licence (placeholder keys, config not decoded) knows no
     * model, so no scale is taken and nothing connects.
     */
    @Test
    public void bindingScansForTheScaleUntilTheSdkLicenceStopsIt() {
        BleHost.local(BgService.class);
        SmartDeviceActivity hub = Robolectric.buildActivity(SmartDeviceActivity.class).setup().get();
        Intent next = BleHost.tapRow(hub, R.string.norvefen_scale);
        ScaleService service = BleHost.local(ScaleService.class);
        ScaleActivity scale = Robolectric.buildActivity(ScaleActivity.class, next).setup().get();
        BleHost.idle();
        scale.findViewById(R.id.textview_measure).performClick();
        next = shadowOf(scale).getNextStartedActivity();
        assertEquals(BindScale.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(BindScale.class, next).setup();
        BleHost.idle();
        assertEquals(1, BleHost.scanner().getActiveScans().size());
        BluetoothDevice device = BleHost.advertise("Norvefen Smart Scale", "CF:E6:21:00:00:01");
        assertTrue(BleHost.scanner().getActiveScans().isEmpty());
        assertNull(service.scale);
        assertTrue(shadowOf(device).getBluetoothGatts().isEmpty());
    }

    /** Scale → start a plan on a phone set to German (decimal comma): the plan is saved with its weights. */
    @Test
    public void planIsSavedOnAPhoneWithADecimalComma() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            BleHost.local(ScaleService.class);
            ScaleActivity scale = Robolectric.buildActivity(ScaleActivity.class).setup().get();
            Flow.until(() -> scale.currentMember != null);
            scale.findViewById(R.id.textview_start_plan).performClick();
            BleHost.idle();
            ScalePlanDialog plan = Flow.dialog(scale, ScalePlanDialog.class);
            plan.requireView().findViewById(R.id.textview_start_date).performClick();
            pick(plan, 0);
            plan.requireView().findViewById(R.id.textview_start_weight).performClick();
            pick(plan, 0);
            plan.requireView().findViewById(R.id.textview_end_date).performClick();
            pick(plan, 0);
            plan.requireView().findViewById(R.id.textview_target_weight).performClick();
            pick(plan, 35);
            plan.requireView().findViewById(R.id.textview_save).performClick();
            Flow.until(() -> scale.currentPlan != null);
            assertEquals(55f, Float.parseFloat(scale.currentPlan.targetWeight), 0f);
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Scale → the profile check before a measurement, for a family member another phone has just removed:
     * the server refuses the save, so the dialog stays open and says so, and no measurement starts.
     */
    @Test
    public void failedMemberFixKeepsTheDialogOpen() {
        ScaleRepository repo = new ScaleRepository();
        ScaleMember grandpa = new ScaleMember();
        grandpa.memberName = "Grandpa";
        grandpa.gender = ScaleMember.GENDER_MALE;
        grandpa.height = 170;
        grandpa.birthday = "1950-01-01";
        grandpa.uid = repo.addMember(grandpa).blockingFirst().data;
        BleHost.local(ScaleService.class);
        ScaleActivity scale = Robolectric.buildActivity(ScaleActivity.class).setup().get();
        Flow.until(() -> scale.members != null && scale.members.size() == 2);
        scale.currentMember = scale.members.get(1);
        assertTrue(repo.deleteMember(grandpa.uid).blockingFirst().data);

        scale.showMemberFixDialog("CF:E6:21:00:00:01");
        BleHost.idle();
        FixMemberInfoDialog fix = Flow.dialog(scale, FixMemberInfoDialog.class);
        fix.requireView().findViewById(R.id.textview_save).performClick();
        String failed = scale.getString(R.string.save_fail);
        Flow.until(() -> !fix.isAdded() || failed.equals(Flow.toast()));
        assertTrue(fix.isAdded());
        assertNull(Flow.dialog(scale, ScaleMeasuringDialog.class));
    }

    /** The scale's user list (asked for with no account) holding members of two accounts: both accounts' members are read. */
    @Test
    @SuppressWarnings("unchecked")
    public void userListReadsTheMembersOfEveryAccountOnTheScale() {
        List<PPUserModel> read = new ArrayList<>();
        ProtocalTorreDeviceHelper helper = new ProtocalTorreDeviceHelper();
        helper.setUserInfoInterfaceMethod((PPUserInfoInterface) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PPUserInfoInterface.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getUserListByUserModelSuccess")) read.addAll((List<PPUserModel>) args[0]);
                    return null;
                }));
        UUID f2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
        helper.analyticalData("0001" + TorreHelper.idHex("mum", "") + "01" + TorreHelper.idHex("mum", ""), null, f2);
        helper.analyticalData("0002" + TorreHelper.idHex("dad", "") + "02" + TorreHelper.idHex("dad", "") + TorreHelper.idHex("son", ""), null, f2);
        helper.analyticalData("08010200", null, f2);
        assertEquals(3, read.size());
        assertEquals("dad", read.get(2).userID);
        assertEquals("son", read.get(2).memberID);
    }

    /** Confirms the picker just opened in the plan dialog; a weight picker is first moved to index weight (20 kg + index). */
    static void pick(ScalePlanDialog plan, int weight) {
        BleHost.idle();
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) plan.getChildFragmentManager().getFragments().get(plan.getChildFragmentManager().getFragments().size() - 1);
        if (weight > 0) ((NumberPickerView) picker.requireView().findViewById(R.id.picker_integer)).setValue(weight);
        picker.requireView().findViewById(R.id.textview_ensure).performClick();
        BleHost.idle();
    }
}
