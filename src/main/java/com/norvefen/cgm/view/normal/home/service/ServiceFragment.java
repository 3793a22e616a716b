/*
 * Builds the service tab. It wires the click handlers for its entries and shows or hides those
 * entries from ServiceViewModel results and stored preferences. initView stores the binding, then
 * initViewModel registers LiveData observers and starts an order query, and later results come
 * back through those observers. The hide, pause and resume callbacks pair page-begin and page-end
 * tracking events and refresh the order and device data.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentTabServiceBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.vm.ServiceViewModel;

/**
 * 服务fragment
 */
public class ServiceFragment extends BaseFragment<FragmentTabServiceBinding> {

    /**
     * Created in initViewModel. The AI click handler and the lifecycle callbacks read it.
     */
    public ServiceViewModel viewModel;

    public FragmentTabServiceBinding binding;

    /**
     * 供同包的点击监听类显示提示信息
     */
    public static void showFragmentMessage(ServiceFragment fragment, String message) {
        fragment.showMessage(message);
    }

    @Override
    public FragmentTabServiceBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTabServiceBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentTabServiceBinding binding) {
        super.initView(binding);
        // Assigned before initViewModel because the observers registered there read this field.
        this.binding = binding;
        initViewModel();
        binding.constraintlayoutHospitalCare.setVisibility(PreferenceSource.getNeedShowBC() ? View.VISIBLE : View.GONE);
        binding.constraintlayoutHospitalCare.setOnClickListener(new CareListClickListener(this));
        binding.layoutAI.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "服务_AI健康助手");
            // Consent is stored only on result 0. A dialog that ends on the agreement page or with
            // any other result therefore shows the dialog again on the next tap.
            if (!PreferenceSource.getAiAssistantAgree()) {
                AIAssistantDialog.show(getParentFragmentManager(), result -> {
                    // 0: 同意并使用 1: 查看服务协议
                    if (result == 0) {
                        PreferenceSource.setAiAssistantAgree(true);
                        viewModel.getH5ShukunUrl();
                    } else if (result == 1) {
                        CGMWebViewActivity.start(requireContext(), "https://wx.cms-portal.example/cmsfront/?from=groupmessage#/article?UID=623fe86db4dc48978607e56bf9e0241c", "健康助手服务协议");
                    }
                });
            } else {
                viewModel.getH5ShukunUrl();
            }
        });
        binding.layoutDoctor.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "服务_医生问诊");
            DoctorAppointmentActivity.start(requireContext());
        });
        binding.layoutHealth.setOnClickListener(new WeChatClickListener(this));
        binding.constraintlayout.setOnClickListener(new CareChannelClickListener(this));
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        // Sets the care-channel and consultant entries from the current transmitter. A failed
        // result hides only the consultant entry and leaves the care channel as it was.
        viewModel.getTransmitter().observe(this, transmitterRet -> {
            if (transmitterRet.success) {
                Transmitter transmitter = transmitterRet.data;
                // CT5 系列且传感器编号以 f4 开头时显示
                getViewBinding().constraintlayout.setVisibility(transmitter.isCT5Series() && (TextUtils.isEmpty(transmitter.SensorInfo) ?
                        (TextUtils.isEmpty(transmitter.UpdateSensorInfo) ? (TextUtils.isEmpty(transmitter.HandInputSensorCode) ? false : transmitter.HandInputSensorCode.toLowerCase().startsWith("f4")) : transmitter.UpdateSensorInfo.toLowerCase().startsWith("f4"))
                        : transmitter.SensorInfo.toLowerCase().startsWith("f4")) ? View.VISIBLE : View.GONE);
                getViewBinding().layoutHealth.setVisibility(transmitter.isOnLineSource() ? View.VISIBLE : View.GONE);
            } else {
                getViewBinding().layoutHealth.setVisibility(View.GONE);
            }
            // Runs after the branch above on every result, success or not, so the stored
            // preference overrides a GONE set there.
            if (PreferenceSource.getNeedShowBC()) {
                getViewBinding().constraintlayout.setVisibility(View.VISIBLE);
            }
        });
        viewModel.getHealthRet().observe(this, listRet -> {
            // The entry is enabled again whenever a result arrives, even a failed or empty one.
            binding.layoutHealth.setEnabled(true);
            // Both emptiness checks guard the get(0) calls. Only the first article of the first
            // group is opened, and Uri.encode percent-encodes its UID and title for the URL.
            if (listRet.success && !listRet.data.isEmpty() && !listRet.data.get(0).ArticleDtos.isEmpty()) {
                String url = String.format("https://cgm.glucose-app.example/cgmweb2/#/faqDetail?articleUID=%s&title=%s",
                        Uri.encode(listRet.data.get(0).ArticleDtos.get(0).ArticleUID),
                        Uri.encode(listRet.data.get(0).ArticleDtos.get(0).Title));
                CGMWebViewActivity.start(requireContext(), url);
            }
        });
        viewModel.getYiDunOrder().observe(this, ret -> {
            // No orders or a failed query hides the doctor entry and shows tv1/tv2 in place of
            // tv11/tv21. INVISIBLE rather than GONE keeps the hidden text views' space, so the
            // layout does not shift.
            if (ret.success) {
                if (ret.data.isEmpty()) {
                    binding.layoutDoctor.setVisibility(View.GONE);
                    binding.tv1.setVisibility(View.VISIBLE);
                    binding.tv2.setVisibility(View.VISIBLE);
                    binding.tv21.setVisibility(View.INVISIBLE);
                    binding.tv11.setVisibility(View.INVISIBLE);
                } else {
                    binding.layoutDoctor.setVisibility(View.VISIBLE);
                    binding.tv21.setVisibility(View.VISIBLE);
                    binding.tv11.setVisibility(View.VISIBLE);
                    binding.tv1.setVisibility(View.INVISIBLE);
                    binding.tv2.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.layoutDoctor.setVisibility(View.GONE);
                binding.tv1.setVisibility(View.VISIBLE);
                binding.tv2.setVisibility(View.VISIBLE);
                binding.tv21.setVisibility(View.INVISIBLE);
                binding.tv11.setVisibility(View.INVISIBLE);
            }
        });
        // Opens ret.data only when the request succeeded.
        viewModel.getYiDunH5ShukunUrl().observe(this, ret -> {
            if (ret.success) {
                CGMWebViewActivity.startExit(requireContext(), ret.data, "AI健康助手", true);
            }
        });
        // This is the first order query; onHiddenChanged repeats it each time the tab is shown
        // again.
        viewModel.queryOrderInfo();
    }

    /**
     * 刷新最新的设备
     */
    public final void refreshLatestDevice() {
        viewModel.getLatestDevice();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tab switches by hide and show do not pass through onResume or onPause, so page tracking
        // and both refreshes are repeated here.
        if (!hidden) {
            // 正在显示，埋点开始
            TrackingUtil.onPageBegin(getContext(), "服务页");
            viewModel.queryOrderInfo();
            refreshLatestDevice();
        } else {
            // 正在关闭，埋点结束
            TrackingUtil.onPageEnd(getContext(), "服务页");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "服务页");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the page-end event in onPause. Only the device is refreshed here; the order
        // query runs on unhide.
        TrackingUtil.onPageBegin(getContext(), "服务页");
        refreshLatestDevice();
    }
}
