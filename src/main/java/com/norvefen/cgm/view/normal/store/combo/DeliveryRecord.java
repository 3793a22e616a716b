/*
 * Lists the delivery records for one order. start passes the order code, and onCreate asks
 * DeliveryRecordViewModel for the list. The result fills DeliveryRecordAdapter, or an empty-state
 * layout when there is nothing. Each record's track action opens ComboOrderStateActivity with that
 * record's uid, express number and company. onCreate relies on initView having set up the adapter
 * before requestRecords.
 */
package com.norvefen.cgm.view.normal.store.combo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityDeliveryRecordBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.store.AbsStoreActivity;
import com.norvefen.cgm.view.normal.store.adapter.DeliveryRecordAdapter;
import com.norvefen.cgm.vm.DeliveryRecordViewModel;

import java.util.List;

/**
 * 配送记录页
 */
public class DeliveryRecord extends AbsStoreActivity {

    public ActivityDeliveryRecordBinding binding;
    public DeliveryRecordViewModel viewModel;
    public DeliveryRecordAdapter recordAdapter;

    /**
     * Replaced in onCreate by the intent extra, which is null when absent; requestRecords treats
     * null and empty alike.
     */
    public String orderCode = "";

    public static void start(Context context, String orderCode) {
        Intent intent = new Intent(context, DeliveryRecord.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityDeliveryRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.textTitle.setText(R.string.delivery_record_title);
        binding.toolbar.ibToolBarShare.setVisibility(View.GONE);
        binding.toolbar.ibWeChatMenu.setVisibility(View.GONE);
        binding.toolbar.ibToolBarService.setVisibility(View.GONE);
        binding.toolbar.ibToolBarLeft.setImageResource(R.drawable.ic_arrow_left_black);
        binding.toolbar.ibToolBarLeft.setOnClickListener(v -> onBackPressed());

        recordAdapter = new DeliveryRecordAdapter();
        binding.recyclerviewDeliveryRecord.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerviewDeliveryRecord.setAdapter(recordAdapter);
        // The record's uid becomes the item id on the tracking page. Null express values are not
        // put into its intent, so that page hides the express block when both are missing.
        recordAdapter.setOnCheckTrackListener(item ->
                ComboOrderStateActivity.start(this, item.uid, item.expressNo, item.expressCompanyName));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderCode = getIntent().getStringExtra("orderCode");
        Logger.i("DeliveryRecord", "onCreate orderCode : " + orderCode);

        viewModel = new ViewModelProvider(this).get(DeliveryRecordViewModel.class);
        viewModel.getRecordResult().observe(this, this::showRecords);
        viewModel.getFailMessage().observe(this, this::showMessage);
        // Only a TRUE error event shows the network error; null or false is ignored.
        viewModel.getErrorEvent().observe(this, e -> {
            if (Boolean.TRUE.equals(e)) {
                showMessage(R.string.delivery_plan_network_error);
            }
        });

        // Sent after the observers are registered, so the result and any failure have a receiver.
        requestRecords();
    }

    @Override
    public int getTitleId() {
        return R.string.delivery_record_title;
    }

    @Override
    public boolean showNavigation() {
        return false;
    }

    public final void requestRecords() {
        // Without an order code nothing is requested and the page shows neither the list nor the
        // empty view.
        if (TextUtils.isEmpty(orderCode)) {
            Logger.e("DeliveryRecord", "orderCode is empty");
            return;
        }
        viewModel.getDeliveryRecordList(orderCode);
    }

    /**
     * The record type is written in full because its simple name is the same as this activity's
     * class name.
     */
    public final void showRecords(List<com.norvefen.cgm.data.model.remote.response.delivery.DeliveryRecord> records) {
        // A null list and an empty list both count as empty. The list is still passed to the
        // adapter either way.
        boolean isEmpty = records == null || records.isEmpty();
        recordAdapter.setList(records);
        // Exactly one of the empty view and the list is visible at a time.
        binding.layoutNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.recyclerviewDeliveryRecord.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
