/*
 * Bottom dialog showing a three-column grid of event cards that open the care-mode entry screens
 * for a given date. show reuses any attached instance by tag, otherwise stores the date and an
 * optional analytics prefix in the arguments. initView builds the card list and an adapter
 * callback that logs an event prefixed with that source, starts the matching activity with the
 * date, then dismisses. onViewCreated sets up the view model, where the device lookup leads to a
 * calibration permission check for CT2 or CT4 series transmitters whose result toggles a tip; BLE
 * on and off callbacks repeat that check.
 */
package com.norvefen.cgm.view.care.dialog.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.event.AddEventCardBean;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogEventCt3ChooseCareBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.care.adapter.event.AddEventCardCareAdapter;
import com.norvefen.cgm.view.care.event.BgGlucoseCareActivity;
import com.norvefen.cgm.view.care.event.EventCsydsCareActivity;
import com.norvefen.cgm.view.care.event.EventFoodCareActivity;
import com.norvefen.cgm.view.care.event.EventGlpCareActivity;
import com.norvefen.cgm.view.care.event.EventJcydsCareActivity;
import com.norvefen.cgm.view.care.event.EventMedicineCareActivity;
import com.norvefen.cgm.view.care.event.EventOtherCareActivity;
import com.norvefen.cgm.view.care.event.EventSportCareActivity;
import com.norvefen.cgm.vm.BgGlucoseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * description 选择创建的关怀事件
 */
public class EventCT3ChooseCareDialog extends BaseBottomDialogFragment<DialogEventCt3ChooseCareBinding> {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created in initViewModel, which
     * onViewCreated calls.
     */
    public BgGlucoseViewModel viewModel;
    /**
     * Last non-null transmitter delivered by the view model; it stays null until the observer
     * fires, and the BLE callbacks skip their check while it is null.
     */
    public Transmitter transmitter;

    /**
     * True when the stored show flag is set or the device source equals "3"; for example source
     * "3" with the flag false still gives true. Every call also writes the result back through
     * setNeedShowBC, so reading it updates the stored flag. deviceSource is dereferenced directly,
     * so it must not be null.
     */
    public final boolean shouldShowBc() {
        String deviceSource = PreferenceSource.getDeviceSource();
        boolean isShowBC = PreferenceSource.getIsShowBC();
        if (isShowBC || deviceSource.equals("3")) {
            //需要展示指血
            PreferenceSource.setNeedShowBC(true);
            return true;
        } else {
            PreferenceSource.setNeedShowBC(false);
            return false;
        }
    }

    /**
     * An already attached instance is returned without the new date or tag. A null or empty tag is
     * not stored, so initView later reads source as null and skips every tracking call.
     */
    public static EventCT3ChooseCareDialog show(FragmentManager fragmentManager, long date, String tag) {
        //避免重复创建
        Fragment fragment = fragmentManager.findFragmentByTag(EventCT3ChooseCareDialog.class.getSimpleName());
        if (fragment != null) {
            return (EventCT3ChooseCareDialog) fragment;
        }

        Bundle bundle = new Bundle();
        EventCT3ChooseCareDialog fragmentDialog = new EventCT3ChooseCareDialog();
        bundle.putLong("date", date);
        if (!TextUtils.isEmpty(tag)){
            bundle.putString("source", tag);
        }
        fragmentDialog.setArguments(bundle);
        fragmentDialog.show(fragmentManager, EventCT3ChooseCareDialog.class.getSimpleName());

        return fragmentDialog;
    }

    /**
     * getCurrentDevice runs after both observers are registered and starts the chain: the
     * transmitter observer calls getAllowInputCalibration for CT2 or CT4 series devices, and its
     * result drives the calibration tip. Both observers are bound to the fragment's own lifecycle
     * rather than the view's.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BgGlucoseViewModel.class);

        viewModel.getTransmitter().observe(this, transmitter -> {
            if (transmitter != null) {
                EventCT3ChooseCareDialog.this.transmitter = transmitter;
                if (transmitter.isCT2Series() || transmitter.isCT4Series()) {
                    viewModel.getAllowInputCalibration();
                }
            }
        });

        viewModel.getCalibrationResult().observe(this, result -> {
            // While the watch is logged in the tip is left as it is; otherwise it is visible only
            // when the calibration result is unsuccessful.
            if (!PreferenceSource.getWatchLoggedin()){
                getViewBinding().constraintlayoutCalibrationTip.setVisibility(result.success ? View.GONE : View.VISIBLE);
            }
        });

        viewModel.getCurrentDevice();
    }

    @Override
    public void onBleOff() {
        super.onBleOff();
        // Turning the radio off or on re-runs the calibration check, but only once a CT2 or CT4
        // series transmitter has been observed.
        if (transmitter != null && (transmitter.isCT2Series() || transmitter.isCT4Series())) {
            viewModel.getAllowInputCalibration();
        }
    }

    @Override
    public void onBleOn() {
        super.onBleOn();
        if (transmitter != null && (transmitter.isCT2Series() || transmitter.isCT4Series())) {
            viewModel.getAllowInputCalibration();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageBegin in onResume under the same page name, so each visible stretch is
        // timed once.
        TrackingUtil.onPageEnd(getContext(), "关怀模式_添加事件页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "关怀模式_添加事件页");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();
        // registerBleStateReceiver comes from the base class and drives onBleOn and onBleOff;
        // calling initViewModel first means viewModel exists before those callbacks can reach it.
        registerBleStateReceiver();
    }

    @Override
    public DialogEventCt3ChooseCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogEventCt3ChooseCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogEventCt3ChooseCareBinding binding) {

        binding.imgClose.setOnClickListener(v -> dismiss());

        // source is null when show got an empty tag; every card branch checks it before logging.
        String source = getArguments().getString("source");
        List<AddEventCardBean> list = new ArrayList<>();
        // List order fixes the grid position, three cards per row; the first constructor argument
        // is the type the click handler switches on. The fingerstick card, type 7, is added only
        // when shouldShowBc returns false.
        list.add(new AddEventCardBean(5, getString(R.string.add_diet), R.drawable.icon_add_diet_event_care));
        list.add(new AddEventCardBean(4, getString(R.string.add_medicine), R.drawable.icon_add_medicine_event_care));
        list.add(new AddEventCardBean(6, getString(R.string.add_sport), R.drawable.icon_add_sport_event_care));
        list.add(new AddEventCardBean(2, getString(R.string.add_meal_insulin), R.drawable.icon_add_insulin_event_care));
        list.add(new AddEventCardBean(1, getString(R.string.add_base_insulin), R.drawable.icon_add_base_insulin_event_care));
        list.add(new AddEventCardBean(3, getString(R.string.add_glp), R.drawable.icon_add_glp_event_care));
        if (!shouldShowBc()) {
            list.add(new AddEventCardBean(7, getString(R.string.add_bg), R.drawable.icon_add_bg_event_care));
        }
        list.add(new AddEventCardBean(9, getString(R.string.add_weight), R.drawable.icon_add_weight_event_care));
        list.add(new AddEventCardBean(8, getString(R.string.other), R.drawable.icon_add_other_event_care));

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        // Each branch starts its activity with the date argument, falling back to 0 when absent;
        // dismiss runs after any card, whichever branch matched.
        AddEventCardCareAdapter adapter = new AddEventCardCareAdapter(list, bean -> {
            if (bean.type == 5) { //饮食
                if (!TextUtils.isEmpty(source)) {
                    // The event name is the source plus a fixed suffix, so source "home" logs
                    // "home_添加饮食".
                    TrackingUtil.onEvent(getContext(), source + "_添加饮食");
                }
                EventFoodCareActivity.start(getContext(), getArguments().getLong("date", 0));
            } else if (bean.type == 6) { //运动
                if (!TextUtils.isEmpty(source)) {
                    TrackingUtil.onEvent(getContext(), source + "_添加运动");
                }
                EventSportCareActivity.start(getContext(), getArguments().getLong("date", 0));
            } else if (bean.type == 4) { //口服药
                if (!TextUtils.isEmpty(source)) {
                    TrackingUtil.onEvent(getContext(), source + "_添加口服药");
                }
                EventMedicineCareActivity.start(getContext(), getArguments().getLong("date", 0));
            } else if (bean.type == 1) { //基础胰岛素
                if (!TextUtils.isEmpty(source)) {
                    TrackingUtil.onEvent(getContext(), source + "_添加基础胰岛素");
                }
                EventJcydsCareActivity.start(getContext(), getArguments().getLong("date", 0));
            } else if (bean.type == 2) { //餐时胰岛素
                if (!TextUtils.isEmpty(source)) {
                    TrackingUtil.onEvent(getContext(), source + "_添加餐时胰岛素");
                }
                EventCsydsCareActivity.start(getContext(), getArguments().getLong("date", 0));
            } else if (bean.type == 3) { //GLP-1RA
                if (!TextUtils.isEmpty(source)) {
                    TrackingUtil.onEvent(getContext(), source + "_添加GLP-1RA");
                }
                EventGlpCareActivity.start(getContext(), getArguments().getLong("date", 0));
            } else if (bean.type == 7) { //指血
                if (!TextUtils.isEmpty(source)) {
                    TrackingUtil.onEvent(getContext(), source + "添加指血");
                }
                // This branch uses requireContext, which throws if the fragment is detached, while
                // the others pass getContext.
                BgGlucoseCareActivity.start(requireContext(), getArguments().getLong("date", 0));
            } else if (bean.type == 8) { //其他
                if (!TextUtils.isEmpty(source)) {
                    TrackingUtil.onEvent(getContext(), source + "_添加其他");
                }
                EventOtherCareActivity.start(getContext(), getArguments().getLong("date", 0));
            } else if (bean.type == 9) { //体重
                if (!TextUtils.isEmpty(source)) {
                    TrackingUtil.onEvent(getContext(), source + "_添加体重");
                }
            }
            dismiss();
        });
        binding.recyclerView.setAdapter(adapter);
    }
}
