/*
 * Shows the device-series selection home screen with a coupon icon, a customer-service button and
 * a smart-device card. Every registered click goes through onClick, which wraps the work in an
 * AspectJ join point and closure and hands it to SystemClickAspect's around advice; the body in
 * trackSelectClick runs only if that advice proceeds. trackSelectClick calls selectEvent, which
 * performs the action for the clicked view and returns the tracking event name that is then
 * logged. A series click stores deviceType and asks homeViewModel2 for a version check; the
 * force-update observer then shows a forced-update dialog or opens the before-use guide for that
 * stored type. initView must run before any click, because selectEvent and the coupon listener use
 * view models assigned in initViewModel.
 */
package com.norvefen.cgm.view.normal.home;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.model.remote.response.card.CardResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentTypeSelectBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.CustomerServiceFragment;
import com.norvefen.cgm.view.normal.home.guide.ct2.BeforeUseCT2;
import com.norvefen.cgm.view.normal.home.guide.ct3.BeforeUseCT3;
import com.norvefen.cgm.view.normal.home.guide.ct5.BeforeUseCT5;
import com.norvefen.cgm.view.normal.home.service.CouponList;
import com.norvefen.cgm.view.normal.smartdevice.GluRecordActivity;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;
import com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.MallViewModel;
import com.norvefen.cgm.vm.ServiceViewModel;
import com.norvefen.cgm.vm.SmartDeviceEntryViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

public class FragmentTypeSelect extends CustomerServiceFragment<FragmentTypeSelectBinding> implements View.OnClickListener {

    /**
     * Describes the onClick execution join point; it is built once in ajc$preClinit during class
     * initialisation and reused on every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public HomeViewModel homeViewModel2;
    public ServiceViewModel serviceViewModel;
    public MallViewModel mallViewModel;
    public SmartDeviceEntryViewModel smartDeviceEntryViewModel;
    public SmartDeviceEntryViewModel.SmartDeviceBindState smartDeviceBindState;

    /**
     * Empty until a series image is clicked; with the empty value openBeforeUseGuide matches no
     * case and opens nothing.
     */
    public String deviceType = "";
    /**
     * Set from the "care" argument, false when no arguments are given; it selects which of the two
     * page names is sent to TrackingUtil.
     */
    public boolean careMode;

    static {
        // Runs before any instance exists, so onClickStaticPart is never null when onClick builds
        // its join point.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FragmentTypeSelect.java", FragmentTypeSelect.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.FragmentTypeSelect",
                        "android.view.View", "view", "", "void"), 215);
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Registered on attach, which precedes onCreate and view creation.
        registerEventReceiver();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean yields false when the key is absent.
            careMode = bundle.getBoolean("care");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String pageName;
        // Show and hide through fragment transactions are tracked here, while onResume and onPause
        // cover lifecycle changes; each branch uses the same page name as those methods, so begin
        // and end events pair up.
        if (hidden) {
            pageName = careMode ? "关怀模式_未佩戴页" : "未佩戴主页";
            TrackingUtil.onPageEnd(getContext(), pageName);
        }else {
            pageName = careMode ? "关怀模式_未佩戴页" : "未佩戴主页";
            TrackingUtil.onPageBegin(getContext(), pageName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before initViewModel has assigned the model; each reload
        // reaches updateSmartDeviceCard through the observer registered there.
        if (smartDeviceEntryViewModel != null) {
            smartDeviceEntryViewModel.loadBindState();
        }
        String pageName = careMode ? "关怀模式_未佩戴页" : "未佩戴主页";
        TrackingUtil.onPageBegin(getContext(), pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        String pageName = careMode ? "关怀模式_未佩戴页" : "未佩戴主页";
        TrackingUtil.onPageEnd(getContext(), pageName);
    }

    @Override
    public FragmentTypeSelectBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // false keeps the inflated root from being attached to container here.
        return FragmentTypeSelectBinding.inflate(inflater, container, false);
    }

    @Override
    public int getTitleId() {
        return R.string.app_name;
    }

    @Override
    public void initView(FragmentTypeSelectBinding binding) {
        super.initView(binding);
        binding.imageviewTypeCt2.setOnClickListener(this);
        binding.imageviewTypeCt3.setOnClickListener(this);
        binding.imageviewTypeCt5.setOnClickListener(this);
        binding.ivCustomer.setOnClickListener(this);
        binding.btnSmartDeviceView.setOnClickListener(this);
        binding.layoutSmartDeviceCard.setOnClickListener(this);

        // post runs the popup after the view is attached, on the UI thread, so the popup has an
        // anchor in a window.
        binding.ivCustomer.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showCustomPopupWindow(binding.ivCustomer);
            }
        });
        styleTitle();

        // The dot is hidden at once and the read state is also sent, whose result hides the dot
        // again through the getRead observer.
        binding.ivCoupon.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(),  "监测_右上角优惠券");
            getViewBinding().ivCoupinDot.setVisibility(View.GONE);
            mallViewModel.setUserCouponReadState();
            CouponList.start(getContext());
        });
        // Runs last in initView, after the listeners are set; no listener uses a view model until
        // it is clicked.
        initViewModel();
    }

    @Override
    public void onZyWatchStateReceived(ZyWatchState state) {
        Logger.i("FragmentTypeSelect", "onZyWatchStateReceived: " + state);
        // Only DATA_SYNC_FINISH dismisses the progress dialog; every other state is only logged.
        if (state.newState == ZyWatchState.DATA_SYNC_FINISH) {
            dismissProgressDialog();
        }
    }

    public final void initViewModel(){
        // Each model is scoped to this fragment, and the observers below use the fragment as
        // lifecycle owner, not the view's lifecycle.
        homeViewModel2 = new ViewModelProvider(this).get(HomeViewModel.class);
        serviceViewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        smartDeviceEntryViewModel = new ViewModelProvider(this).get(SmartDeviceEntryViewModel.class);
        smartDeviceEntryViewModel.getBindState().observe(this, this::updateSmartDeviceCard);

        // 检查是否需要强制更新app
        homeViewModel2.getAppForceUpdateVersion().observe(this, ret -> {
            // On a forced update the dialog shows LatestVersion with a single fixed note; a failed
            // request or no forced update falls through to the guide for the stored deviceType.
            if(ret.success && ret.data != null && ret.data.IsNeedForceUpdate){
                ret.data.Version = ret.data.LatestVersion;
                ret.data.ReleaseNotes = Arrays.asList("当前APP版本过低，请升级版本后继续使用。");
                DialogUtil.showVersionUpDataDialog(ret.data, true);
            }else {
                openBeforeUseGuide();
            }
        });
        // On success the coupon icon shows only when getFinalSource is "1"; on failure the cached
        // card response decides, showing it only if the user has an activated card. Each visible
        // case also requests the unread coupon state.
        serviceViewModel.getTransmitter().observe(this,ret->{
            if(ret.success){
                if ("1".equals(ret.data.getFinalSource())){
                    getViewBinding().ivCoupon.setVisibility(View.VISIBLE);
                    mallViewModel.getCouponUnread();
                }else {
                    getViewBinding().ivCoupon.setVisibility(View.GONE);
                }
            }else {
                CardResponse cardResponse = PreferenceSource.getCardResponse();
                if (cardResponse != null && cardResponse.IsUserHaveActivedCard){
                    getViewBinding().ivCoupon.setVisibility(View.VISIBLE);
                    mallViewModel.getCouponUnread();
                }else {
                    getViewBinding().ivCoupon.setVisibility(View.GONE);
                }
            }
        });
        // The dot follows the unread flag only on success; a failed result leaves it as it was.
        mallViewModel.getUnread().observe(this,ret->{
            if(ret.success){
                getViewBinding().ivCoupinDot.setVisibility(ret.data ? View.VISIBLE : View.GONE);
            }
        });
        mallViewModel.getRead().observe(this,ret->{
            getViewBinding().ivCoupinDot.setVisibility(View.GONE);
        });
        // Issued after every observer above is registered, so its result reaches the
        // getTransmitter observer.
        serviceViewModel.getLatestDevice();
    }

    public final void styleTitle() {
        // The cast assumes the title view sits in a Toolbar; the title is moved to the left with a
        // margin of 20 dp converted to pixels.
        Toolbar.LayoutParams lp = (Toolbar.LayoutParams) getTitle().getLayoutParams();
        lp.gravity = Gravity.LEFT;
        lp.leftMargin = DensityUtil.dip2px(getContext(), 20f);
        // The font file is read from assets on each call.
        Typeface hansTypeface = Typeface.createFromAsset(getContext().getAssets(), "notosanshans_regular.ttf");
        setTitle(getTitleId(), hansTypeface);
    }

    @Override
    public void showCustomerUnread(){
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_unread);
    }

    @Override
    public void showCustomerRead(){
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_read);
    }

    @Override
    public void onClick(View v) {
        try {
            // The fragment is recorded as both this and target, with the clicked view as the only
            // argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] closureArgs = {this, v, point};
            // The click body runs through the aspect's around advice
            aspect.aroundSystemClick(new FragmentTypeSelect$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw statement never completes; it lets a
            // checked Throwable from the advice leave onClick without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the fragment passed in; an id that selectEvent does
     * not handle still logs an event, with an empty name.
     */
    public static final void trackSelectClick(FragmentTypeSelect select, View v, JoinPoint point) {
        TrackingUtil.onEvent(select.getContext(), select.selectEvent(v));
    }

    public final void openSmartDevice() {
        // A null bind state, before the first observer callback, falls to SmartDeviceActivity.
        // Only glucose bound opens GluRecordActivity with two empty strings; only scale bound
        // opens ScaleActivity; any other state opens SmartDeviceActivity.
        SmartDeviceEntryViewModel.SmartDeviceBindState bindState = smartDeviceBindState;
        if (bindState != null && bindState.isOnlyGlucose()) {
            GluRecordActivity.start(getContext(), "", "");
        } else if (bindState != null && bindState.isOnlyScale()) {
            ScaleActivity.start(getContext());
        } else {
            SmartDeviceActivity.start(getContext());
        }
    }

    public final void updateSmartDeviceCard(SmartDeviceEntryViewModel.SmartDeviceBindState bindState) {
        // Stored before the view check so openSmartDevice sees the latest state even when no view
        // exists.
        smartDeviceBindState = bindState;
        if (getViewBinding() == null) {
            return;
        }
        // A null or unbound state hides the card, and no description is set.
        if (bindState == null || !bindState.isBound()) {
            getViewBinding().layoutSmartDeviceCard.setVisibility(View.GONE);
            return;
        }
        getViewBinding().layoutSmartDeviceCard.setVisibility(View.VISIBLE);
        int descResId;
        // Only glucose bound selects the glucose text, only scale bound the scale text, and any
        // other bound state the text for both.
        if (bindState.isOnlyGlucose()) {
            descResId = R.string.smart_device_desc_glucose_bound;
        } else if (bindState.isOnlyScale()) {
            descResId = R.string.smart_device_desc_scale_bound;
        } else {
            descResId = R.string.smart_device_desc_both_bound;
        }
        getViewBinding().textviewSmartDeviceDesc.setText(descResId);
    }

    private String selectEvent(View v){
        String eventName = "";
        // The three series ids each store their type and request a version check; the customer id
        // delegates to the inherited handler; the button and the card share the smart-device
        // branch.
        switch (v.getId()) {
            case R.id.imageview_type_ct2:
                homeViewModel2.getNeedAppForceUpdateVersion();
                eventName = "未佩戴主页_2系列";
                deviceType = "CT2";
                break;
            case R.id.imageview_type_ct3:
                homeViewModel2.getNeedAppForceUpdateVersion();
                eventName = "未佩戴主页_34系列";
                deviceType = "CT3";
                break;
            case R.id.imageview_type_ct5:
                homeViewModel2.getNeedAppForceUpdateVersion();
                eventName = "未佩戴主页_5系列";
                deviceType = "CT5";
                break;
            case R.id.iv_customer:
                onCustomerSelected();
                eventName = "未佩戴主页_客服";
                break;
            case R.id.btn_smart_device_view:
            case R.id.layout_smart_device_card:
                openSmartDevice();
                eventName = "未佩戴主页_智连设备";
                break;
        }
        return eventName;
    }

    public final void openBeforeUseGuide(){
        // deviceType starts as "" and is only set to these literals, so it is never null here; the
        // empty value matches no case.
        switch (deviceType){
            case "CT3":
                BeforeUseCT3.start(getActivity());
                break;
            case "CT5":
                BeforeUseCT5.start(getActivity());
                break;
            case "CT2":
                BeforeUseCT2.start(getActivity());
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure means the cast to T is not checked at runtime, so any Throwable, checked
        // ones included, propagates unchanged.
        throw (T) thrown;
    }

}
