/*
 * Lists the user's past calibration records in a single column, with a no-data text shown instead
 * when loading fails. Loading is a chain: getUserSetting runs first, and its observer gives the
 * adapter the setting on success. That observer then requests the history in every case, and the
 * calibration observer fills the adapter and switches between the list and the no-data text.
 */
package com.norvefen.cgm.view.normal.calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityHistoryCalibrationBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.HistoryCalibrationAdapter;
import com.norvefen.cgm.vm.HistoryCalibrationViewModel;

import java.util.List;

/**
 * 历史校准记录
 */
public class HistoryCalibration extends ToolbarActivity {
    public HistoryCalibrationViewModel viewModel;
    public ActivityHistoryCalibrationBinding binding;
    public HistoryCalibrationAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryCalibration.class));
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new HistoryCalibrationAdapter(this);
        binding = ActivityHistoryCalibrationBinding.inflate(getLayoutInflater());
        // A grid with one span and vertical orientation lays the items out as a plain vertical
        // list.
        binding.recyclerview.setLayoutManager(new GridLayoutManager(this, 1,
                GridLayoutManager.VERTICAL, false));
        binding.recyclerview.setAdapter(adapter);
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(HistoryCalibrationViewModel.class);
        viewModel.getCalibration().observe(this, result -> {
            // The adapter receives the data even on failure, but the list is hidden in that case,
            // so only the no-data text is seen.
            adapter.setData((List) result.data);
            binding.recyclerview.setVisibility(result.success ? View.VISIBLE : View.GONE);
            binding.textviewNoData.setVisibility(result.success ? View.GONE : View.VISIBLE);
        });
        viewModel.getSetting().observe(this, result -> {
            if (result.success) {
                adapter.setSetting(result.data);
            }
            // History is requested whether or not the settings loaded, so on success the adapter
            // has the setting before any records arrive.
            viewModel.getHistoryCalibration();
        });
        // This call starts the chain; the history is only requested once its result arrives.
        viewModel.getUserSetting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public int getTitleId() {
        return R.string.history_calibration;
    }
}
