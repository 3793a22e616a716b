/*
 * Displays the glucose and uric-acid records of a selected meter. The screen has a header for the
 * device, a mode tab row that picks one of three fragments (chart, list, table), and a filter tab
 * row whose labels depend on the mode. initView inflates the layout and wires the listeners, then
 * initViewModel attaches LiveData observers and issues the first device-list query. A non-empty
 * device list renders its first device, which requests that device's records, and the record
 * observer then loads or refreshes the fragment. Broadcast glucose states re-query the device
 * list, or defer that query to onRestart through needRefresh.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.GluUaDevice;
import com.norvefen.cgm.data.model.local.GluUaMeasureData;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityGluRecordBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.event.EventListCareActivity;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.vm.GluUaViewModel;

import java.util.ArrayList;
import java.util.List;

public class GluRecordActivity extends ToolbarActivity {
    private static final String TAG = "GluRecordActivity";
    public ActivityGluRecordBinding binding;
    public GluUaViewModel viewModel;
    /**
     * The device-list observer refills this list in place with clear and addAll, so the instance
     * handed to the picker dialog stays current; picker indexes are positions in this list.
     */
    public List<GluUaDevice> deviceList = new ArrayList<>();
    /**
     * Null until the first non-empty device list is rendered; loadFragment and both refresh
     * methods check it before reading MacAddr.
     */
    public GluUaDevice currentDevice;
    /**
     * Set by renderDevice from ModelName; true chooses the chart fragment and a visible app bar,
     * false the list fragment.
     */
    public boolean isGu300Device = false;
    public GluUaMeasureData measureData;
    public Switcher fragmentSwitcher;
    public List<String> filterItems;
    /**
     * Set when a re-query is due while the activity is finishing or destroyed; onRestart runs the
     * query once and clears the flag.
     */
    public boolean needRefresh = false;
    /**
     * initView replaces this with the intent extra, which is null when start left it out for an
     * empty name; state 1 replaces both fields with the last measured device.
     */
    public String deviceName = "";
    public String deviceMac = "";
    // Set while the filter tabs are rebuilt so the tab listener ignores those events
    public boolean isUpdatingFilter = false;

    /**
     * Extras are added only when non-empty, so the receiver reads null for a missing name or MAC;
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of this screen in the
     * task.
     */
    public static void start(Context context, String deviceName, String deviceMac) {
        Intent intent = new Intent(context, GluRecordActivity.class);
        if (!TextUtils.isEmpty(deviceName)) {
            intent.putExtra("deviceName", deviceName);
        }
        if (!TextUtils.isEmpty(deviceMac)) {
            intent.putExtra("deviceMac", deviceMac);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Makes device current and rebuilds the header for its model, then asks for that device's
     * records. GU300 selects mode tab 0 and shows the app bar with the latest glucose and
     * uric-acid readings. Every other model selects mode tab 1 and hides the app bar.
     */
    public final void renderDevice(GluUaDevice device) {
        // Assigned before any selectTab call, because a mode change runs the tab listener, whose
        // loadFragment reads currentDevice.MacAddr.
        currentDevice = device;
        binding.tvDeviceName.setText(device.displayName);
        // The update time and both level badges start hidden; the badges reappear only when a
        // level observer receives 1, 2 or 3.
        binding.tvDataUpdateTime.setVisibility(View.INVISIBLE);
        binding.textviewGluLevel.setVisibility(View.GONE);
        binding.textviewUaLevel.setVisibility(View.GONE);
        if (TextUtils.equals(device.ModelName, "GU300")) {
            binding.tabMode.selectTab(binding.tabMode.getTabAt(0));
            binding.ivDevice.setImageResource(R.drawable.icon_glu_gu300);
            binding.tvDataUpdateTime.setVisibility(View.VISIBLE);
            isGu300Device = true;
            // A MeasureTime of 0 counts as no measurement: the label shows its prefix with an
            // empty time instead of 0 formatted as a date.
            if (device.MeasureTime == 0) {
                String time = "";
                binding.tvDataUpdateTime.setText(String.format("数据更新于 %s", time));
            } else {
                binding.tvDataUpdateTime.setText(String.format("数据更新于 %s", DateUtil.formatLongToString(device.MeasureTime, "yyyy/MM/dd HH:mm")));
            }
        } else if (TextUtils.equals(device.ModelName, "GU100")) {
            binding.tabMode.selectTab(binding.tabMode.getTabAt(1));
            binding.ivDevice.setImageResource(R.drawable.icon_glu_gu100);
            isGu300Device = false;
        } else {
            binding.tabMode.selectTab(binding.tabMode.getTabAt(1));
            binding.ivDevice.setImageResource(R.drawable.icon_glu_normal);
            isGu300Device = false;
        }
        // The drop-down arrow appears only with more than one device, the same condition under
        // which showDeviceDialog opens the picker.
        if (deviceList.size() > 1) {
            Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_black);
            if (icon != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first or the icon has no size.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                binding.tvDeviceName.setCompoundDrawables(null, null, icon, null);
            }
        } else {
            binding.tvDeviceName.setCompoundDrawables(null, null, null, null);
        }
        // The cast assumes content is a direct child of a CoordinatorLayout; the behavior is
        // swapped below and the params are written back at the end.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.content.getLayoutParams();
        if (isGu300Device) {
            binding.appBarLayout.setVisibility(View.VISIBLE);
            // ScrollingViewBehavior places the content under the app bar and scrolls it along;
            // without the app bar the behavior is cleared so the content is not offset.
            params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            BloodSugarMeasureDto gluData = device.sugarDto;
            if (device.sugarDto != null) {
                // Unit "1" formats the value through FormatUtil and shows the mmol unit only when
                // FormatUtil allows it. Unit "0" shows the raw value with mg/dL. Any other Unit
                // leaves both views unchanged.
                if (TextUtils.equals(gluData.Unit, "1")) {
                    binding.tvGluValue.setText(FormatUtil.formatBgGlucose(this, device.sugarDto.Value));
                    binding.tvGluUnit.setText(FormatUtil.shouldShowGlucoseUnit(device.sugarDto.Value) ? getString(R.string.mmol) : "");
                } else if (TextUtils.equals(device.sugarDto.Unit, "0")) {
                    binding.tvGluValue.setText(device.sugarDto.Value);
                    binding.tvGluUnit.setText("mg/dL");
                }
                // The resulting level arrives through the getGluLevel LiveData observed in
                // initViewModel, which shows the badge.
                viewModel.getGluLevel(device.sugarDto);
            } else {
                binding.tvGluValue.setText(getString(R.string.empty_value1));
                binding.tvGluUnit.setText("");
            }
            UricacidMeasureDto uaDto = device.uaDto;
            if (uaDto != null) {
                binding.tvUaValue.setText(FormatUtil.formatUaData(this, uaDto.Value, uaDto.ModelName));
                binding.tvUaUnit.setText(FormatUtil.shouldShowUaUnit(uaDto.Value, uaDto.ModelName) ? getString(R.string.uric_acid_unit) : "");
                viewModel.getUaLevel(device.uaDto);
            } else {
                binding.tvUaValue.setText(getString(R.string.empty_value1));
                binding.tvUaUnit.setText("");
            }
            binding.content.setBackgroundColor(getColor(R.color.white));
        } else {
            binding.appBarLayout.setVisibility(View.GONE);
            params.setBehavior(null);
            binding.content.setBackgroundResource(R.drawable.bg_corner_top_16_ffffff);
        }
        binding.content.setLayoutParams(params);
        // The records come back through the getRecordData observer, which loads or refreshes the
        // fragment.
        viewModel.getAllRecordsByDevice(device.MacAddr, device.BluetoothRadioName);
    }

    /**
     * Rebuilds the filter tabs for a mode: modes 0 and 2 get the 7, 14, 30 and 90 day ranges, mode
     * 1 gets all, glucose and uric acid, and any other mode gets no tabs. The refresh methods read
     * positions 0 to 3 as 7, 14, 30 and 90 days.
     */
    public final void populateFilterTabs(int mode) {
        // removeAllTabs and addTab fire selection callbacks, which would otherwise refresh or
        // reconfigure the current fragment partway through the rebuild.
        isUpdatingFilter = true;
        if (filterItems == null) {
            filterItems = new ArrayList<>();
        } else {
            filterItems.clear();
        }
        binding.tabFilter.removeAllTabs();
        if (mode == 0) {
            filterItems.add(getString(R.string.nearly_7_days));
            filterItems.add(getString(R.string.nearly_14_days));
            filterItems.add(getString(R.string.nearly_30_days));
            filterItems.add(getString(R.string.nearly_90_days));
        } else if (mode == 1) {
            filterItems.add(getString(R.string.all));
            filterItems.add(getString(R.string.blood_sugar));
            filterItems.add(getString(R.string.uric_acid));
        } else if (mode == 2) {
            filterItems.add(getString(R.string.nearly_7_days));
            filterItems.add(getString(R.string.nearly_14_days));
            filterItems.add(getString(R.string.nearly_30_days));
            filterItems.add(getString(R.string.nearly_90_days));
        }
        for (String item : filterItems) {
            binding.tabFilter.addTab(binding.tabFilter.newTab().setText(item));
        }
        isUpdatingFilter = false;
        // The highlight is applied once, after the flag is cleared, to whichever tab ended up
        // selected.
        highlightFilterTab(binding.tabFilter.getSelectedTabPosition());
    }

    /**
     * Maps tag 0 to the chart fragment, 1 to the list and 2 to the table. args carry the device
     * MAC only when a device is current, plus the filter position as filter_type. Any other tag
     * passes a null class to the switcher.
     */
    public final void loadFragment(int tag, int filterIndex) {
        Bundle args = new Bundle();
        if (currentDevice != null) args.putString("mac", currentDevice.MacAddr);
        args.putInt("filter_type", filterIndex);
        Class cls = null;
        if (tag == 0) cls = UaBgFragment.class;
        else if (tag == 1) cls = GluRecordListFragment.class;
        else if (tag == 2) cls = GluTableFragment.class;
        fragmentSwitcher.load(R.id.content, tag, cls, args);
    }

    /**
     * Returns early without a device, a shown fragment or a MAC, then converts the filter position
     * to days: position 2 gives 30, and any unmatched position gives 7, including -1 when nothing
     * is selected. The cast requires the current fragment to be the table, which callers check
     * first.
     */
    public final void refreshTable() {
        if (currentDevice == null) return;
        if (fragmentSwitcher.getCurrentFragment() == null) return;
        if (TextUtils.isEmpty(currentDevice.MacAddr)) return;
        int selectedFilterIndex = binding.tabFilter.getSelectedTabPosition();
        int days = 7;
        if (selectedFilterIndex == 1) days = 14;
        else if (selectedFilterIndex == 2) days = 30;
        else if (selectedFilterIndex == 3) days = 90;
        GluTableFragment tableFragment = (GluTableFragment) fragmentSwitcher.getCurrentFragment();
        tableFragment.refresh(days, currentDevice.MacAddr);
    }

    /**
     * Same guards and day mapping as refreshTable (position 3 gives 90 days), but the current
     * fragment must be the chart fragment.
     */
    public final void refreshUaBg() {
        if (currentDevice == null) return;
        if (fragmentSwitcher.getCurrentFragment() == null) return;
        if (TextUtils.isEmpty(currentDevice.MacAddr)) return;
        int selectedFilterIndex = binding.tabFilter.getSelectedTabPosition();
        int days = 7;
        if (selectedFilterIndex == 1) days = 14;
        else if (selectedFilterIndex == 2) days = 30;
        else if (selectedFilterIndex == 3) days = 90;
        ((UaBgFragment) fragmentSwitcher.getCurrentFragment()).refresh(days, currentDevice.MacAddr);
    }

    /**
     * Applies bold or normal to v if it is a TextView, otherwise to every TextView below it; other
     * views are left alone.
     */
    public final void setTypefaceRecursive(View v, boolean bold) {
        if (v instanceof TextView) {
            ((TextView) v).setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypefaceRecursive(group.getChildAt(i), bold);
            }
        }
    }

    public final void setLevelBadge(TextView badge, int strResId, int bgResId) {
        badge.setVisibility(View.VISIBLE);
        badge.setText(strResId);
        badge.setBackgroundResource(bgResId);
    }

    /**
     * Treats the TabLayout's first child as the strip holding one view per tab, bolds the view at
     * index and unbolds the rest; index -1 unbolds them all. Returns when binding is not set yet
     * or the first child is not a ViewGroup.
     */
    public final void highlightFilterTab(int index) {
        if (binding == null) return;
        View tabStrip = binding.tabFilter.getChildAt(0);
        if (!(tabStrip instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) tabStrip;
        for (int i = 0; i < group.getChildCount(); i++) {
            setTypefaceRecursive(group.getChildAt(i), i == index);
        }
    }

    /**
     * Same as highlightFilterTab, for the mode tab row.
     */
    public final void highlightModeTab(int index) {
        if (binding == null) return;
        View tabStrip = binding.tabMode.getChildAt(0);
        if (!(tabStrip instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) tabStrip;
        for (int i = 0; i < group.getChildCount(); i++) {
            setTypefaceRecursive(group.getChildAt(i), i == index);
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityGluRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        deviceName = getIntent().getStringExtra("deviceName");
        deviceMac = getIntent().getStringExtra("deviceMac");
        binding.ivBack.setOnClickListener(v -> finish());
        binding.dragtextviewAddData.setBadge(R.drawable.ic_event_add_voice, 28, 22, -14, -8);
        binding.dragtextviewAddData.setOnClickListener(v -> {
            // Care mode opens the care event list, otherwise the normal one; both are tagged with
            // the SmartDevice source.
            boolean isCareMode = PreferenceSource.getCareModeOpen();
            if (isCareMode) {
                EventListCareActivity.start(this, true, "SmartDevice");
            } else {
                EventList.start(this, true, null, true, "SmartDevice");
            }
        });
        // On a mode change the filter tabs are rebuilt first, then the fragment for the position
        // loads with the filter position read after that rebuild.
        binding.tabMode.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                highlightModeTab(tab.getPosition());
                populateFilterTabs(binding.tabMode.getSelectedTabPosition());
                if (binding.tabMode.getSelectedTabPosition() == 0) {
                    loadFragment(0, binding.tabFilter.getSelectedTabPosition());
                } else if (binding.tabMode.getSelectedTabPosition() == 1) {
                    loadFragment(1, binding.tabFilter.getSelectedTabPosition());
                } else if (binding.tabMode.getSelectedTabPosition() == 2) {
                    loadFragment(2, binding.tabFilter.getSelectedTabPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                highlightModeTab(binding.tabMode.getSelectedTabPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                highlightModeTab(tab.getPosition());
            }
        });
        // Posted so the initial bold state is applied after the current setup finishes rather than
        // during it.
        binding.tabMode.post(() -> highlightModeTab(binding.tabMode.getSelectedTabPosition()));
        binding.tabFilter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isUpdatingFilter) return;
                highlightFilterTab(tab.getPosition());
                // The chart and table refresh with a day count taken from the position, while the
                // list fragment gets the raw position as its filter type.
                if (fragmentSwitcher.getCurrentFragment() instanceof UaBgFragment) {
                    refreshUaBg();
                } else if (fragmentSwitcher.getCurrentFragment() instanceof GluRecordListFragment) {
                    ((GluRecordListFragment) fragmentSwitcher.getCurrentFragment()).setFilterType(binding.tabFilter.getSelectedTabPosition());
                } else if (fragmentSwitcher.getCurrentFragment() instanceof GluTableFragment) {
                    refreshTable();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (isUpdatingFilter) return;
                highlightFilterTab(binding.tabFilter.getSelectedTabPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (isUpdatingFilter) return;
                highlightFilterTab(tab.getPosition());
            }
        });
        binding.tabFilter.post(() -> highlightFilterTab(binding.tabFilter.getSelectedTabPosition()));
        // The click passes through the click aspects before the device picker can open.
        binding.tvDeviceName.setOnClickListener(new DeviceNameClickListener(this));
        // Runs after binding and all listeners exist, because its observers write to binding and
        // it issues the first device-list query.
        initViewModel();
        if (!PreferenceSource.getIsShowBC()) {
            viewModel.startService(this, true);
        }
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GluUaViewModel.class);
        // Copies the list, then renders the first device. An empty list switches to the list-style
        // layout without an app bar and loads the list fragment with filter 0, leaving
        // currentDevice as it was.
        viewModel.getDeviceList().observe(this, devices -> {
            deviceList.clear();
            deviceList.addAll(devices);
            if (!deviceList.isEmpty()) {
                Logger.i(TAG, "绑定设备数量：" + deviceList.size());
                renderDevice(deviceList.get(0));
            } else {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.content.getLayoutParams();
                binding.appBarLayout.setVisibility(View.GONE);
                params.setBehavior(null);
                binding.content.setBackgroundResource(R.drawable.bg_corner_top_16_ffffff);
                binding.content.setLayoutParams(params);
                loadFragment(1, 0);
            }
        });
        // With no fragment shown yet, builds the filter tabs for the current mode and loads the
        // chart for GU300 or the list otherwise. A list fragment receives the new data. A chart
        // shown for a non-GU300 device moves the mode tab to the list, while for GU300 the mode
        // tab is reasserted and the shown fragment refreshed.
        viewModel.getRecordData().observe(this, data -> {
            measureData = data;
            // allList only decides whether a shown table fragment is handled; with a null allList
            // only chart and list fragments are updated.
            if (data.allList != null) {
                if (fragmentSwitcher.getCurrentFragment() == null) {
                    populateFilterTabs(binding.tabMode.getSelectedTabPosition());
                    if (isGu300Device) loadFragment(0, 0);
                    else loadFragment(1, 0);
                } else if (fragmentSwitcher.getCurrentFragment() instanceof UaBgFragment || fragmentSwitcher.getCurrentFragment() instanceof GluTableFragment) {
                    if (!isGu300Device) {
                        binding.tabMode.selectTab(binding.tabMode.getTabAt(1));
                        if ((GluRecordListFragment) fragmentSwitcher.getCurrentFragment() != null) {
                            ((GluRecordListFragment) fragmentSwitcher.getCurrentFragment()).setData(measureData);
                        } else {
                            loadFragment(1, 0);
                        }
                    } else {
                        if (fragmentSwitcher.getCurrentFragment() instanceof UaBgFragment) {
                            binding.tabMode.selectTab(binding.tabMode.getTabAt(0));
                            refreshUaBg();
                        } else if (fragmentSwitcher.getCurrentFragment() instanceof GluTableFragment) {
                            binding.tabMode.selectTab(binding.tabMode.getTabAt(2));
                            refreshTable();
                        }
                    }
                } else if (fragmentSwitcher.getCurrentFragment() instanceof GluRecordListFragment) {
                    binding.tabMode.selectTab(binding.tabMode.getTabAt(1));
                    ((GluRecordListFragment) fragmentSwitcher.getCurrentFragment()).setData(measureData);
                }
            } else if (fragmentSwitcher.getCurrentFragment() == null) {
                populateFilterTabs(binding.tabMode.getSelectedTabPosition());
                if (isGu300Device) loadFragment(0, 0);
                else loadFragment(1, 0);
            } else if (fragmentSwitcher.getCurrentFragment() instanceof UaBgFragment) {
                if (!isGu300Device) {
                    binding.tabMode.selectTab(binding.tabMode.getTabAt(1));
                    if ((GluRecordListFragment) fragmentSwitcher.getCurrentFragment() != null) {
                        ((GluRecordListFragment) fragmentSwitcher.getCurrentFragment()).setData(measureData);
                    } else {
                        loadFragment(1, 0);
                    }
                } else {
                    if (fragmentSwitcher.getCurrentFragment() instanceof UaBgFragment) {
                        binding.tabMode.selectTab(binding.tabMode.getTabAt(0));
                        refreshUaBg();
                    } else if (fragmentSwitcher.getCurrentFragment() instanceof GluTableFragment) {
                        binding.tabMode.selectTab(binding.tabMode.getTabAt(2));
                        refreshTable();
                    }
                }
            } else if (fragmentSwitcher.getCurrentFragment() instanceof GluRecordListFragment) {
                binding.tabMode.selectTab(binding.tabMode.getTabAt(1));
                ((GluRecordListFragment) fragmentSwitcher.getCurrentFragment()).setData(measureData);
            }
        });
        // Level 1 shows the in-range badge, 2 the low badge and 3 the high badge; any other value
        // keeps the badge hidden as renderDevice left it.
        viewModel.getGluLevel().observe(this, level -> {
            switch (level) {
                case 1:
                    setLevelBadge(binding.textviewGluLevel, R.string.reach_the_standard, R.drawable.bg_7bcb0c_4);
                    break;
                case 2:
                    setLevelBadge(binding.textviewGluLevel, R.string.on_the_low_side, R.drawable.bg_f53b3b_4);
                    break;
                case 3:
                    setLevelBadge(binding.textviewGluLevel, R.string.on_the_high_side, R.drawable.bg_ffcc00_4);
                    break;
            }
        });
        // Same mapping as the glucose badge, applied to the uric-acid badge.
        viewModel.getUaLevel().observe(this, level -> {
            switch (level) {
                case 1:
                    setLevelBadge(binding.textviewUaLevel, R.string.reach_the_standard, R.drawable.bg_7bcb0c_4);
                    break;
                case 2:
                    setLevelBadge(binding.textviewUaLevel, R.string.on_the_low_side, R.drawable.bg_f53b3b_4);
                    break;
                case 3:
                    setLevelBadge(binding.textviewUaLevel, R.string.on_the_high_side, R.drawable.bg_ffcc00_4);
                    break;
            }
        });
        viewModel.queryDeviceList(deviceName, deviceMac);
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState status) {
        super.onBgGlucoseStateReceived(status);
        Logger.i(TAG, "onBgGlucoseStateReceived: " + status.toString());
        // States 2, 9 and 8 re-query the device list with the current name and MAC; when the
        // activity is finishing or destroyed, needRefresh defers the query.
        if (status.isStateOf(2) || status.isStateOf(9) || status.isStateOf(8)) {
            if (isFinishing() || isDestroyed()) {
                needRefresh = true;
                return;
            }
            viewModel.queryDeviceList(deviceName, deviceMac);
        } else if (status.isStateOf(1)) {
            // State 1 switches to the last measured device stored in preferences before
            // re-querying.
            deviceMac = PreferenceSource.getLastMeasureGluBgDeviceMac();
            deviceName = PreferenceSource.getLastMeasureGluBgDeviceName();
            viewModel.queryDeviceList(deviceName, deviceMac);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, with the saved state passed in, so it exists before any
        // base-class creation work runs.
        fragmentSwitcher = new Switcher(this, savedInstanceState, -1);
        super.onCreate(savedInstanceState);
        registerEventReceiver();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs the query deferred by onBgGlucoseStateReceived, once.
        if (needRefresh) {
            viewModel.queryDeviceList(deviceName, deviceMac);
            needRefresh = false;
        }
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }
}
