/*
 * Shows the logistics track for one package item. start passes the item id and, optionally, an
 * express number and company name. onCreate shows an express block when either is present and asks
 * DeliveryTrackViewModel for the track. Results come back through LiveData into TrackInfoAdapter,
 * and failures arrive as messages. onCreate uses binding and trackAdapter after super.onCreate, so
 * initView must already have run by then.
 */
package com.norvefen.cgm.view.normal.store.combo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.TrackInfo;
import com.norvefen.cgm.databinding.ActivityComboOrderStateBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.store.AbsStoreActivity;
import com.norvefen.cgm.view.normal.store.adapter.TrackInfoAdapter;
import com.norvefen.cgm.vm.DeliveryTrackViewModel;

/**
 * 套餐物流信息页
 */
public class ComboOrderStateActivity extends AbsStoreActivity {

    public ActivityComboOrderStateBinding binding;
    public DeliveryTrackViewModel viewModel;
    public TrackInfoAdapter trackAdapter;

    /**
     * Replaced in onCreate by the intent extra, which is null when absent; requestTrack treats
     * null and empty alike.
     */
    public String itemId = "";

    public static void start(Context context, String itemId) {
        // Passes nulls, so no express extras are added and the express block stays hidden.
        start(context, itemId, null, null);
    }

    public static void start(Context context, String itemId, String expressNo, String expressCompanyName) {
        Intent intent = new Intent(context, ComboOrderStateActivity.class);
        intent.putExtra("itemId", itemId);
        // Extras are added only when non-null; getStringExtra returns null for a missing key, and
        // onCreate treats that as empty.
        if (expressNo != null) intent.putExtra("expressNo", expressNo);
        if (expressCompanyName != null) intent.putExtra("expressCompanyName", expressCompanyName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityComboOrderStateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.textTitle.setText(R.string.combo_logistics_title);
        binding.toolbar.ibToolBarShare.setVisibility(View.GONE);
        binding.toolbar.ibWeChatMenu.setVisibility(View.GONE);
        binding.toolbar.ibToolBarService.setVisibility(View.GONE);
        binding.toolbar.ibToolBarLeft.setImageResource(R.drawable.ic_arrow_left_black);
        binding.toolbar.ibToolBarLeft.setOnClickListener(v -> onBackPressed());

        trackAdapter = new TrackInfoAdapter();
        binding.recyclerviewTrack.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerviewTrack.setAdapter(trackAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        itemId = getIntent().getStringExtra("itemId");
        Logger.i("ComboOrderStateActivity", "onCreate itemId : " + itemId);

        String expressNo = getIntent().getStringExtra("expressNo");
        String expressCompanyName = getIntent().getStringExtra("expressCompanyName");
        // The block is shown if either value is present. For example, with only a company name,
        // the company is shown, the number is blank and copy does nothing.
        boolean hasExpressInfo = !TextUtils.isEmpty(expressNo) || !TextUtils.isEmpty(expressCompanyName);
        if (!hasExpressInfo) {
            binding.layoutExpressInfo.setVisibility(View.GONE);
        } else {
            binding.layoutExpressInfo.setVisibility(View.VISIBLE);
            binding.textviewExpressCompany.setText(TextUtils.isEmpty(expressCompanyName) ? "" : expressCompanyName);
            binding.textviewExpressNo.setText(TextUtils.isEmpty(expressNo) ? "" : expressNo);
            binding.textviewCopyExpress.setOnClickListener(v -> {
                // Copies only when a number exists; the lambda uses the expressNo read in
                // onCreate.
                if (!TextUtils.isEmpty(expressNo)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // getSystemService can return null, in which case nothing is copied and no
                    // message is shown.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("expressNo", expressNo));
                        showMessage("已复制");
                    }
                }
            });
        }

        // ViewModelProvider scopes the view model to this activity, and the observers below stop
        // with its lifecycle.
        viewModel = new ViewModelProvider(this).get(DeliveryTrackViewModel.class);
        viewModel.getTrackResult().observe(this, this::showTrack);
        viewModel.getFailMessage().observe(this, this::showMessage);
        // The error event is a Boolean; only TRUE shows the network error, while null or false is
        // ignored.
        viewModel.getErrorEvent().observe(this, e -> {
            if (Boolean.TRUE.equals(e)) {
                showMessage(R.string.delivery_plan_network_error);
            }
        });

        // Sent after all three observers are registered, so result, failure and error all have a
        // receiver.
        requestTrack();
    }

    @Override
    public int getTitleId() {
        return R.string.combo_logistics_title;
    }

    @Override
    public boolean showNavigation() {
        return false;
    }

    public final void requestTrack() {
        // A missing or empty id skips the request, leaving the list empty with only a log entry.
        if (TextUtils.isEmpty(itemId)) {
            Logger.e("ComboOrderStateActivity", "itemId is empty");
            return;
        }
        viewModel.getOrderDeliveryTrack(itemId);
    }

    public final void showTrack(TrackInfo trackInfo) {
        // A null result is logged and the current list is kept.
        if (trackInfo == null) {
            Logger.e("ComboOrderStateActivity", "trackInfo is null");
            return;
        }
        trackAdapter.setData(trackInfo.getData());
    }
}
