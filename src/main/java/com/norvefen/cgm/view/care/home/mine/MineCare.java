/*
 * Shows the care-mode "mine" page: a user header (name, avatar, phone text) above a one-column
 * list with a device group and a tools group. initViewModel observes four LiveData sources, and
 * each unread, share-count or transmitter update rebuilds the whole list through
 * setupRecyclerView, so rows and badges read the latest hasUnread, unreadNum and transmitter. The
 * avatar and every row route clicks through SystemClickAspect.aroundSystemClick with a closure
 * whose run calls the matching static handler, which logs a tracking event and opens a screen.
 * Resume and show refresh user and unread data; pause and hide end page tracking.
 */
package com.norvefen.cgm.view.care.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.mine.MineData;
import com.norvefen.cgm.data.model.local.mine.MineGroup;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentMineCareBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.LogoutUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.care.event.EventListCareActivity;
import com.norvefen.cgm.view.care.home.CareMode;
import com.norvefen.cgm.view.care.home.unbind.UnbindTransmitterCT5CareActivity;
import com.norvefen.cgm.view.care.settings.GlucoseCriteriaCareActivity;
import com.norvefen.cgm.view.care.settings.NotificationSettingCareActivity;
import com.norvefen.cgm.view.care.settings.UserCareActivity;
import com.norvefen.cgm.view.care.share.NewRelativeShareCareActivity;
import com.norvefen.cgm.view.normal.adapter.MineGroupAdapter;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterActivity;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT3;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT4;
import com.norvefen.cgm.view.normal.tip.Tip;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.MineViewModel;
import com.norvefen.cgm.vm.ShareViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 适老化的关怀
 */
public class MineCare extends BaseFragment<FragmentMineCareBinding> implements View.OnClickListener {

    /**
     * Assigned in initView from the binding passed in; setupRecyclerView reads the list through
     * this field, so initView must have run before any observer rebuilds the list.
     */
    public FragmentMineCareBinding binding;
    /**
     * The view models are null until onViewCreated calls initViewModel; onResume and
     * onHiddenChanged dereference mineViewModel and homeViewModel.
     */
    public MineViewModel mineViewModel;
    public HomeViewModel homeViewModel;
    public ShareViewModel shareViewModel;
    /**
     * Latest transmitter from a successful fetch, or null after a failed one;
     * CgmDeviceClickListener reads it at click time to choose the unbind screen.
     */
    public Transmitter transmitter;

    /**
     * Read by buildToolsGroup as the customer-service row badge; set only by the
     * homeViewModel.getUnread() observer.
     */
    public boolean hasUnread;//客服是否有未读消息
    /**
     * Starts at 0 and changes only on a successful share-count result; above 0 it badges the share
     * row, and it is also passed to the share screen.
     */
    public int unreadNum;//亲友共享数量
    // 我的
    private static final String PAGE_ID = "关怀模式_我的页";

    /**
     * Static description of MineCare.onClick, built once per class load; each click combines it
     * with this fragment and the clicked view into a runtime JoinPoint.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Runs at class load, before any instance exists, so clickJoinPoint is set before onClick
        // reads it.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("MineCare.java", MineCare.class);
        // The strings encode onClick's modifiers, declaring type, parameter type and name, and
        // void return; if onClick's signature changes they no longer describe it.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.mine.MineCare", "android.view.View", "view", "", "void"), 344);
    }

    /**
     * Every observer is tied to getViewLifecycleOwner(), so updates stop when the view is
     * destroyed and this must run once the view exists.
     */
    public final void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // A new unread flag rebuilds the whole list so the customer-service badge follows it.
        homeViewModel.getUnread().observe(getViewLifecycleOwner(), b -> {
            hasUnread = b;
            setupRecyclerView();
        });
        // Scoped to the host activity rather than this fragment, so any fragment asking the same
        // activity's provider gets this same instance and count.
        shareViewModel = new ViewModelProvider(requireActivity()).get(ShareViewModel.class);
        shareViewModel.getUnReadNumLiveData().observe(getViewLifecycleOwner(), ret -> {
            // Failed results are skipped, leaving unreadNum at its previous value.
            if(ret.success){
                Logger.i("MineCare", "getUnReadNumLiveData: " + ret.data);
                // ret.data is cast straight to int; for example data 2 gives unreadNum 2, which
                // badges the share row and is later passed to the share screen.
                unreadNum = (int) ret.data;
                setupRecyclerView();
            }
        });
        mineViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        mineViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            // Name fallback order is user.name, then wechatNickname, then a fixed string; an empty
            // name and an empty nickname show the fixed string.
            if(TextUtils.isEmpty(user.name)){
                String nickname = user.wechatNickname;
                getViewBinding().textviewUserName.setText(TextUtils.isEmpty(nickname) ? "安耐糖" : nickname);
            }else {
                getViewBinding().textviewUserName.setText(user.name);
            }
            // Avatar fallback order is avatarUrl, then wechatHeadimgUrl, then the bundled default
            // drawable; each choice is cropped to a circle.
            if (TextUtils.isEmpty(user.avatarUrl)) {
                String wechatHeadimgUrl = user.wechatHeadimgUrl;
                Glide.with(this).load(!TextUtils.isEmpty(wechatHeadimgUrl) ? wechatHeadimgUrl : R.drawable.ic_user_default).transform(new CircleCrop()).into(getViewBinding().imageviewUser);
            } else {
                Glide.with(this).load(user.avatarUrl).transform(new CircleCrop()).into(getViewBinding().imageviewUser);
            }
            getViewBinding().textviewUserPhone.setText(user.getEncryptedPhone());
        });
        mineViewModel.getLatestTransmitter().observe(getViewLifecycleOwner(), ret -> {
            // A failed fetch sets transmitter to null, which sends the CGM row to the generic
            // UnbindTransmitterActivity.
            this.transmitter = ret.success ? ret.data : null;
            setupRecyclerView();
        });
        // The observer above receives the result of this request.
        mineViewModel.getLatestDevice();
    }

    /**
     * Builds the device-management group with three rows in fixed order: limit target, reminder
     * method, CGM device. Each row gets a new listener holding this fragment.
     */
    public final MineGroup buildDeviceGroup() {
        MineGroup group = new MineGroup();
        // 设备管理
        group.setTitle(getString(R.string.device_manager));
        List<MineData> data = new ArrayList<>();
        // 限值目标
        data.add(new MineData()
                .setIcon(R.drawable.ic_bg_limit_care)
                .setTitle(getString(R.string.limit_target))
                .setOnclickListener(new LimitTargetClickListener(this))
        );
        // 提醒方式
        data.add(new MineData()
                .setIcon(R.drawable.ic_remind_way_care)
                .setTitle(getString(R.string.remind_way))
                .setOnclickListener(new RemindWayClickListener(this))
        );
        // CGM设备
        data.add(new MineData()
                .setIcon(R.drawable.ic_cgm_device_care)
                .setTitle(getString(R.string.cgm_device))
                .setOnclickListener(new CgmDeviceClickListener(this))
        );
        group.setData(data);
        return group;
    }

    /**
     * Builds the tools group with five rows; the badges read unreadNum and hasUnread at build
     * time, which is why every change to those fields rebuilds the list instead of updating one
     * row.
     */
    public final MineGroup buildToolsGroup() {
        MineGroup group = new MineGroup();
        // 更多工具
        group.setTitle(getString(R.string.more_tools));
        List<MineData> data = new ArrayList<>();
        // 事件记录
        data.add(new MineData()
                .setIcon(R.drawable.ic_record_care)
                .setTitle(getString(R.string.event_record))
                .setOnclickListener(new EventRecordClickListener(this))
        );
        // 亲友共享
        data.add(new MineData()
                .setIcon(R.drawable.ic_cgm_share_care)
                .setTitle(getString(R.string.cgm_share))
                .setShowBadge(unreadNum > 0)
                .setOnclickListener(new RelativeShareClickListener(this))
        );
        // 关怀模式
        data.add(new MineData()
                .setIcon(R.drawable.ic_care_mode_care)
                .setTitle(getString(R.string.care_mode))
                .setOnclickListener(new CareModeClickListener(this))
        );
        // 客服
        data.add(new MineData()
                .setIcon(R.drawable.ic_customer_care)
                .setTitle(getString(R.string.customer_service))
                .setShowBadge(hasUnread)
                .setOnclickListener(new CustomerServiceClickListener(this))
        );
        // 退出登录
        data.add(new MineData()
                .setIcon(R.drawable.ic_logout_care)
                .setTitle(getString(R.string.logout))
                .setOnclickListener(new LogoutClickListener(this))
        );
        group.setData(data);
        return group;
    }

    // 点击头像，跳转到个人资料
    private static final int ID_MY_PROFILE = 1;

    /**
     * Handles avatar taps without acting directly: onAvatarClicked is reached only through
     * AvatarClickClosure.run, so SystemClickAspect decides whether it runs.
     */
    @Override
    public void onClick(View v) {
        try {
            // This fragment is both the executing object and the target; v is the single argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Order matters: AvatarClickClosure.run casts index 0 to MineCare, 1 to View and 2 to
            // JoinPoint.
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new AvatarClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Only a view whose id is imageview_user opens the profile screen; any other view passed here
     * does nothing.
     */
    public static final void onAvatarClicked(MineCare mineCare, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.imageview_user) {
            // 个人资料
            TrackingUtil.onEvent(mineCare.getContext(), "关怀模式我的_个人资料");
            // ID_MY_PROFILE (1) is passed to UserCareActivity.start as given.
            UserCareActivity.start(mineCare.requireActivity(), ID_MY_PROFILE);
        }
    }

    /**
     * Hiding or showing a fragment does not call onPause or onResume, so the show branch repeats
     * the resume work and the hide branch ends page tracking.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            TrackingUtil.onPageBegin(getContext(), PAGE_ID);
            mineViewModel.getUserInfo(true);
            homeViewModel.getUnreadMessage(getContext());//获取我的页面未读消息红点
            // 改沉浸式
            StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.window_background);
        }else {
            TrackingUtil.onPageEnd(getContext(), PAGE_ID);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageBegin in onResume.
        TrackingUtil.onPageEnd(getContext(), PAGE_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), PAGE_ID);
        // Runs on every return to the foreground, so the header and badges refresh each time; true
        // is passed to getUserInfo as given.
        mineViewModel.getUserInfo(true);//获取我的信息
        homeViewModel.getUnreadMessage(getContext());//获取我的页面未读消息红点
        // 改沉浸式
        StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.window_background);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewModel needs getViewLifecycleOwner(), which is available from this callback on.
        initViewModel();
    }

    /**
     * Rebuilds the list from scratch with a new single-column vertical layout manager and a new
     * adapter over freshly built groups. Each observer calls it, so it can run several times as
     * data arrives.
     */
    public final void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
        binding.recyclerview.setLayoutManager(layoutManager);
        // Group order is device then tools; the trailing true is passed to MineGroupAdapter as
        // given.
        binding.recyclerview.setAdapter(new MineGroupAdapter(getContext(), Arrays.asList(buildDeviceGroup(), buildToolsGroup()), true));
    }

    /**
     * Sets the listener on the shared LogoutUtil instance before calling logout, so this logout's
     * outcome reaches it. Success finishes the host activity; both a failure message and an error
     * show the same logout_fail tip.
     */
    public final void logout2() {
        LogoutUtil.getInstance().setOnLogoutListener(new LogoutUtil.onLogoutListener() {
            @Override
            public void onLogoutStart() {
            }

            @Override
            public void onLogoutSuccess() {
                requireActivity().finish();
            }

            @Override
            public void onLogoutFail(String msg) {
                Tip.start(getContext(), getString(R.string.logout_fail));
            }

            @Override
            public void onLogoutError(Throwable e) {
                Tip.start(getContext(), getString(R.string.logout_fail));
            }
        });
        LogoutUtil.getInstance().logout();
    }

    @Override
    public FragmentMineCareBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return FragmentMineCareBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(FragmentMineCareBinding viewBinding) {
        super.initView(viewBinding);
        this.binding = viewBinding;
        // 注册一下
        binding.imageviewUser.setOnClickListener(this);
    }

    // Rethrows whatever the click aspect throws, unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without wrapping; the
        // RuntimeException return type is never produced and lets callers write throw rethrow(e)
        // so the catch block ends.
        throw (T) thrown;
    }

    /**
     * Limit-target row listener; like each row listener here it holds the fragment so its static
     * handler can reach the context.
     */
    public static class LimitTargetClickListener implements View.OnClickListener {
        public final MineCare mineCare;

        public LimitTargetClickListener(MineCare mineCare) {
            this.mineCare = mineCare;
        }

        /**
         * Same routing as MineCare.onClick: a JoinPoint from this class's static part, the
         * listener, view and JoinPoint packed in that order for LimitTargetClickClosure, and the
         * aspect decides whether openGlucoseCriteria runs.
         */
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundSystemClick(new LimitTargetClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        /**
         * Each listener class keeps its own static part, describing that class's onClick, built by
         * the static block below.
         */
        public static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MineCare.java", LimitTargetClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.mine.MineCare$a", "android.view.View", "view", "", "void"), 167);
        }

        /**
         * Logs the tracking event first, then opens the limit-target settings screen with the
         * fragment's context.
         */
        public static final void openGlucoseCriteria(LimitTargetClickListener clickListener, View view, JoinPoint joinPoint) {
            TrackingUtil.onEvent(clickListener.mineCare.getContext(), "关怀模式我的_高低限目标");
            // 高低限目标
            GlucoseCriteriaCareActivity.start(clickListener.mineCare.getContext());
        }
    }

    /**
     * Reminder-method row listener; its closure, RemindWayClickClosure, calls
     * openNotificationSetting.
     */
    public static class RemindWayClickListener implements View.OnClickListener {

        public final MineCare mineCare;

        public RemindWayClickListener(MineCare mineCare) {
            this.mineCare = mineCare;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundSystemClick(new RemindWayClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        public static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MineCare.java", RemindWayClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.mine.MineCare$b", "android.view.View", "view", "", "void"), 179);
        }

        /**
         * Logs the tracking event first, then opens the notification settings screen.
         */
        public static final void openNotificationSetting(RemindWayClickListener clickListener, View view, JoinPoint joinPoint) {
            TrackingUtil.onEvent(clickListener.mineCare.getContext(), "关怀模式我的_提醒方式");
            // 提醒方式
            NotificationSettingCareActivity.start(clickListener.mineCare.getContext());
        }
    }

    /**
     * CGM-device row listener; the target screen depends on mineCare.transmitter as read at click
     * time.
     */
    public static class CgmDeviceClickListener implements View.OnClickListener {
        public final MineCare mineCare;

        public CgmDeviceClickListener(MineCare mineCare) {
            this.mineCare = mineCare;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundSystemClick(new CgmDeviceClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        public static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MineCare.java", CgmDeviceClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.mine.MineCare$c", "android.view.View", "view", "", "void"), 191);
        }

        public static final void openUnbindTransmitter(CgmDeviceClickListener clickListener, View view, JoinPoint joinPoint) {
            TrackingUtil.onEvent(clickListener.mineCare.getContext(), "关怀模式我的_CGM设备");
            // CGM设备
            if (clickListener.mineCare.transmitter != null && clickListener.mineCare.transmitter.isBound()) {
                // Series checks run in order CT3, CT4, CT5 and the first true one wins; a bound
                // transmitter matching none also gets the generic screen.
                if (clickListener.mineCare.transmitter.isCT3Series()) {
                    UnbindTransmitterCT3.start(clickListener.mineCare.getContext());
                } else if (clickListener.mineCare.transmitter.isCT4Series()) {
                    UnbindTransmitterCT4.start(clickListener.mineCare.getContext());
                } else if (clickListener.mineCare.transmitter.isCT5Series()) {
                    // CT5长辈视图
                    UnbindTransmitterCT5CareActivity.start(clickListener.mineCare.getContext());
                } else {
                    UnbindTransmitterActivity.start(clickListener.mineCare.getContext());
                }
            } else {
                UnbindTransmitterActivity.start(clickListener.mineCare.getContext());
            }
        }
    }

    /**
     * Event-record row listener; stored preferences can block the event list.
     */
    public static class EventRecordClickListener implements View.OnClickListener {
        public final MineCare mineCare;

        public EventRecordClickListener(MineCare mineCare) {
            this.mineCare = mineCare;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundSystemClick(new EventRecordClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        public static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MineCare.java", EventRecordClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.mine.MineCare$d", "android.view.View", "view", "", "void"), 229);
        }

        public static final void openEventList(EventRecordClickListener clickListener, View view, JoinPoint joinPoint) {
            TrackingUtil.onEvent(clickListener.mineCare.getContext(), "关怀模式我的_事件记录");
            // 事件记录
            String source = PreferenceSource.getDeviceSource();
            // Both compares put the constant first, so a null preference just fails the match;
            // source "3" with real-time flag "0" shows hospital_function_block and opens nothing,
            // while source "3" with flag "1" opens the list.
            if ("3".equals(source) && "0".equals(PreferenceSource.getIsRealTime())) {
                clickListener.mineCare.showMessage(R.string.hospital_function_block);
            } else {
                EventListCareActivity.start(clickListener.mineCare.getContext());
            }
        }
    }

    /**
     * Relative-share row listener; carries the share count into the share screen.
     */
    public static class RelativeShareClickListener implements View.OnClickListener {
        public final MineCare mineCare;


        public RelativeShareClickListener(MineCare mineCare) {
            this.mineCare = mineCare;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundSystemClick(new RelativeShareClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        public static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MineCare.java", RelativeShareClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.mine.MineCare$e", "android.view.View", "view", "", "void"), 249);
        }

        public static final void openRelativeShare(RelativeShareClickListener clickListener, View view, JoinPoint joinPoint) {
            TrackingUtil.onEvent(clickListener.mineCare.getContext(), "关怀模式我的_亲友共享");
            // 亲友共享
            NewRelativeShareCareActivity.start(clickListener.mineCare.getContext(), clickListener.mineCare.unreadNum);
        }
    }

    /**
     * Care-mode row listener.
     */
    public static class CareModeClickListener implements View.OnClickListener {
        public final MineCare mineCare;

        public CareModeClickListener(MineCare mineCare) {
            this.mineCare = mineCare;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundSystemClick(new CareModeClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        public static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MineCare.java", CareModeClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.mine.MineCare$f", "android.view.View", "view", "", "void"), 261);
        }

        public static final void openCareMode(CareModeClickListener clickListener, View view, JoinPoint joinPoint) {
            TrackingUtil.onEvent(clickListener.mineCare.getContext(), "关怀模式我的_关怀模式");
            // Uses requireActivity() rather than getContext(); 4 is passed to CareMode.start as
            // given.
            CareMode.start(clickListener.mineCare.requireActivity(), 4);
        }
    }

    /**
     * Customer-service row listener; the handler needs homeViewModel, which exists once
     * onViewCreated has run.
     */
    public static class CustomerServiceClickListener implements View.OnClickListener {
        public final MineCare mineCare;

        public CustomerServiceClickListener(MineCare mineCare) {
            this.mineCare = mineCare;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundSystemClick(new CustomerServiceClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        public static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MineCare.java", CustomerServiceClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.mine.MineCare$g", "android.view.View", "view", "", "void"), 274);
        }

        public static final void openOnlineSupport(CustomerServiceClickListener clickListener, View view, JoinPoint joinPoint) {
            TrackingUtil.onEvent(clickListener.mineCare.getContext(), "关怀模式我的_客服");
            // 客服
            clickListener.mineCare.homeViewModel.startOnlineSupport(clickListener.mineCare.getContext());
        }
    }

    /**
     * Logout row listener; it only opens a confirmation dialog, and logout2 is called solely from
     * LogoutConfirmRunnable.run.
     */
    public static class LogoutClickListener implements View.OnClickListener {

        public final MineCare mineCare;

        public LogoutClickListener(MineCare mineCare) {
            this.mineCare = mineCare;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundSystemClick(new LogoutClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        public static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("MineCare.java", LogoutClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.mine.MineCare$h", "android.view.View", "view", "", "void"), 286);
        }

        public static final void showLogoutDialog(LogoutClickListener clickListener, View view, JoinPoint joinPoint) {
            DialogUtil.showlogoutDialog(clickListener.mineCare.getContext(), new LogoutConfirmRunnable(clickListener));
        }

        /**
         * Given to DialogUtil.showlogoutDialog; when run it logs a tracking event and then starts
         * logout2 on the fragment.
         */
        public static class LogoutConfirmRunnable implements Runnable {

            public final LogoutClickListener clickListener;

            public LogoutConfirmRunnable(LogoutClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void run() {
                TrackingUtil.onEvent(clickListener.mineCare.getContext(), "关怀模式退出登录");
                // 退出登录
                clickListener.mineCare.logout2();
            }
        }

    }
}
