/*
 * Lists glucose measurements from local history with one tab per meter, where a meter is a
 * distinct model name and MAC address pair. Each history update from the view model clears and
 * rebuilds deviceNames and uniqueMeasures, then rebuilds two parallel tab rows: a large one in the
 * header and a small one shown once the page scrolls past the header. Tab i in both rows,
 * uniqueMeasures entry i and selectedIndex all refer to the same meter, and choosing a tab filters
 * historyList down to that meter's records. Some glucose state broadcasts trigger a reload that
 * runs the same path again.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityGluDeviceMeasureRecordBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.event.GluMeasureRecordAdapter;
import com.norvefen.cgm.vm.GluUaViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GluDeviceMeasureRecordActivity extends ToolbarActivity {

    public ActivityGluDeviceMeasureRecordBinding binding;
    public GluUaViewModel viewModel;
    /**
     * Maps the "ModelName_MacAddr" key to the name shown on the tab; insertion order fixes the tab
     * order.
     */
    public LinkedHashMap<String, String> deviceNames = new LinkedHashMap<>();
    public List<GluBgMeasure> historyList = new ArrayList<>();
    /**
     * The first measurement of each meter, in deviceNames order, so entry i backs tab i.
     */
    public List<GluBgMeasure> uniqueMeasures = new ArrayList<>();
    /**
     * Kept across reloads. If a reload has fewer devices, an index beyond the new range falls
     * back to the first tab.
     */
    public int selectedIndex = 0;
    /**
     * Whether the small tab row is shown; it is kept here so a rebuild of the tabs restores the
     * same visibility.
     */
    public boolean headerFixed = false;
    /**
     * Guard that stops the two header scroll listeners from echoing each other's scrollTo calls.
     */
    public boolean syncingScroll = false;
    public GluMeasureRecordAdapter measureRecordAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, GluDeviceMeasureRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityGluDeviceMeasureRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        registerEventReceiver();
        initViewModel();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GluUaViewModel.class);
        // Every emission replaces the list and reruns grouping and tab building, so the order of
        // these two calls matters.
        viewModel.getHistoryData().observe(this, historyList -> {
            this.historyList.clear();
            this.historyList = historyList;

            //按设备名归类判断是否是相同设备
            groupMeasuresByDevice();
            populateHeaderTabs();
        });

        viewModel.getLocalHistoryData();
        if (!PreferenceSource.getIsShowBC()){
            // The service is started only when PreferenceSource.getIsShowBC() is false.
            viewModel.startService(this, true);
        }
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState state) {
        super.onBgGlucoseStateReceived(state);
        Logger.i(TAG, "onBgGlucoseStateReceived: " + state.toString());
        // For these three states only, local history is reloaded, and the observer then rebuilds
        // the tabs and records.
        if (state.isStateOf(2) || state.isStateOf(9)
                || state.isStateOf(8)) {
            //拉取下数据
           viewModel.getLocalHistoryData();
        }


    }

    public final void groupMeasuresByDevice() {

        // 清空之前的数据
        deviceNames.clear();
        uniqueMeasures.clear();

        // With no history the empty view is shown and both collections stay cleared.
        if (historyList == null || historyList.isEmpty()){
            binding.llEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        binding.llEmptyView.setVisibility(View.GONE);

        // 遍历所有测量记录，提取设备名称
        for (int i = 0; i<historyList.size();i++) {
            // A missing model name falls back to "血糖仪"; a repeated key keeps its first insertion
            // position.
            deviceNames.put(historyList.get(i).ModelName + "_"+historyList.get(i).MacAddr, TextUtils.isEmpty(historyList.get(i).ModelName) ? "血糖仪" : historyList.get(i).ModelName);
        }

        // 记录设备名称出现的次数
        Map<String, Integer> occurrenceCount = new HashMap<>();
        // Counts are taken from the original names before any renaming, so renaming below cannot
        // change them.
        for (Map.Entry<String, String> entry : deviceNames.entrySet()) {
            String model = entry.getValue();
            int count = occurrenceCount.getOrDefault(model, 0);
            occurrenceCount.put(model, count + 1);
        }

        // 处理重复的设备型号
        Map<String, Integer> modelIndex = new HashMap<>();
        for (Map.Entry<String, String> entry : deviceNames.entrySet()) {
            if (occurrenceCount.get(entry.getValue()) > 1) {
                // Duplicates are numbered from 1 in tab order: two GU300 meters with different
                // MACs become "GU300-1" and "GU300-2", while a single meter keeps its plain name.
                // Replacing the value of an existing key does not change LinkedHashMap's
                // structure, so the loop goes on.
                int index = modelIndex.getOrDefault(entry.getValue(), 1);
                modelIndex.put(entry.getValue(), index + 1);
                String newModelName = entry.getValue() + "-" + index;
                deviceNames.put(entry.getKey(), newModelName);
            }

            // 收集每个唯一的设备测量记录
            for (GluBgMeasure measure : historyList) {
                // Builds the key the same way as above, so a null model or MAC gives the same
                // "null" text on both sides and still matches.
                if (TextUtils.equals(measure.ModelName + "_" + measure.MacAddr, entry.getKey())) {
                    uniqueMeasures.add(measure);
                    break;
                }
            }
        }
    }

    public final void populateHeaderTabs() {
        binding.headerContainer.removeAllViews();
        binding.headerSmallContainer.removeAllViews();

        for (int i = 0; i < uniqueMeasures.size(); i++) {
            GluBgMeasure measure = uniqueMeasures.get(i);
            String deviceName = deviceNames.get(measure.ModelName + "_" + measure.MacAddr);
            // Copied into a local so each click listener keeps its own tab position.
            int index = i;

            // 大header tab
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_glu_device_tab, binding.headerContainer, false);
            TextView textview_name = tabView.findViewById(R.id.textview_name);
            ImageView imageview_icon = tabView.findViewById(R.id.imageview_icon);
            textview_name.setText(deviceName);

            if (TextUtils.equals(measure.ModelName, "GU300")) {
                imageview_icon.setImageResource(R.drawable.ic_glu_device_gu300);
            } else {
                imageview_icon.setImageResource(R.drawable.ic_glu_device_default);
            }

            tabView.setOnClickListener(v -> selectTab(index));
            binding.headerContainer.addView(tabView);

            // 悬浮 header tab
            View fixTab = LayoutInflater.from(this).inflate(R.layout.item_glu_device_tab, binding.headerSmallContainer, false);
            TextView fixName = fixTab.findViewById(R.id.textview_name);
            ImageView fixIcon = fixTab.findViewById(R.id.imageview_icon);
            fixName.setText(deviceName);
            // The small row shows names only.
            fixIcon.setVisibility(View.GONE);

            fixTab.setOnClickListener(v -> selectTab(index));
            binding.headerSmallContainer.addView(fixTab);
        }

        // 设置水平同步滚动，悬浮栏初始隐藏
        binding.headerScroll.post(() -> {
            setupHorizontalScrollViewSync();
            binding.fixHeaderScroll.setVisibility(headerFixed ? View.VISIBLE : View.GONE);
        });

        if (!uniqueMeasures.isEmpty()) {
            // Keeps the selection across reloads; an index past the new number of tabs falls back
            // to the first.
            if (selectedIndex >= uniqueMeasures.size()) {
                selectedIndex = 0;
            }
            updateTabSelection();
            loadRecordsForTab(selectedIndex);
        }
    }

    /**
     * Runs only for the first load; later loads go through setData on the same adapter.
     */
    public final void setupRecordList(List<GluBgMeasure> records) {
        RecyclerView recyclerView = binding.recyclerviewRecord;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        measureRecordAdapter = new GluMeasureRecordAdapter(this,false,records,null);
        recyclerView.setAdapter(measureRecordAdapter);

        NestedScrollView scrollView = findViewById(R.id.nestedScrollView);

        binding.headerScroll.post(() -> {
            // Read after layout, because the height is still zero before the first layout pass.
            int headerHeight = binding.headerScroll.getHeight(); // 大header的高度

            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                    (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        // With a header 200 px tall, a scrollY of 201 shows the small row and a
                        // scrollY of 200 hides it; visibility changes only when the state flips.
                        boolean shouldFix = scrollY > headerHeight;
                        if (shouldFix != headerFixed) {
                            headerFixed = shouldFix;
                            binding.fixHeaderScroll.setVisibility(shouldFix ? View.VISIBLE : View.GONE);
                        }
                    });
        });
    }

    public final void selectTab(int index) {
        // Tapping the selected tab or an out-of-range position does nothing, so the records are
        // not reloaded for no reason.
        if (index < 0 || index >= uniqueMeasures.size() || selectedIndex == index) return;

        selectedIndex = index;
        updateTabSelection();
        loadRecordsForTab(index);
    }

    public final void loadRecordsForTab(int index) {
        if (index < 0 || index >= uniqueMeasures.size()) return;

        String model = uniqueMeasures.get(index).ModelName;
        String macAddr = uniqueMeasures.get(index).MacAddr;
        List<GluBgMeasure> records = new ArrayList<>();
        for (int i = 0; i < historyList.size(); i++) {
            // Compares model and MAC separately with null-tolerant equals, picking the same
            // records the grouping keyed on.
            if (TextUtils.equals(model,historyList.get(i).ModelName) && TextUtils.equals(macAddr,historyList.get(i).MacAddr)) {
                records.add(historyList.get(i));
            }
        }
        if (measureRecordAdapter == null) {
            setupRecordList(records);
        } else {
            measureRecordAdapter.setData(false,records);
        }
    }

    public final void setupHorizontalScrollViewSync() {
        binding.headerScroll.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            // scrollTo on the other view calls its listener at once, so without the flag each
            // scroll would bounce back and forth between the two rows.
            if (!syncingScroll) {
                syncingScroll = true;
                binding.fixHeaderScroll.scrollTo(scrollX, scrollY);
                syncingScroll = false;
            }
        });

        binding.fixHeaderScroll.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            if (!syncingScroll) {
                syncingScroll = true;
                binding.headerScroll.scrollTo(scrollX, scrollY);
                syncingScroll = false;
            }
        });
    }

    public final void updateTabSelection() {
        // Both rows are built in the same order, so index i picks the same meter in each.
        for (int i = 0; i < binding.headerContainer.getChildCount(); i++) {
            View tab = binding.headerContainer.getChildAt(i);
            tab.setSelected(i == selectedIndex);
            TextView nameText = tab.findViewById(R.id.textview_name);
            nameText.setTextColor(i == selectedIndex ?
                    getColor(R.color.color_7BCB0C) :
                    getColor(R.color.color_666666));
        }

        for (int i = 0; i < binding.headerSmallContainer.getChildCount(); i++) {
            View tab = binding.headerSmallContainer.getChildAt(i);
            tab.setSelected(i == selectedIndex);
            TextView nameText = tab.findViewById(R.id.textview_name);
            nameText.setTextColor(i == selectedIndex ?
                    getColor(R.color.color_7BCB0C) :
                    getColor(R.color.color_666666));
        }
    }

    @Override
    public int getTitleId() {
        return R.string.event_device_measure_record_all;
    }
}
