/*
 * Shows finger-blood data as three child pages, table, daily details and statistics, chosen by a
 * radio group and swapped into R.id.content by a Switcher. The share button is shown for table and
 * statistics only, and that is set again on each page load and each time the fragment becomes
 * visible. A share click passes through SystemClickAspect and ShareClickClosure to
 * handleShareClick, which requests storage permission. On success, a title built from the user's
 * name, the current page and today's date is shared along with the last URL received from
 * AnalysisViewModel.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.databinding.FragmentHospitalBloodDataBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ShareUtil;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.base.ErrorObserver;
import com.norvefen.cgm.view.normal.home.DailyDetailsFragment;
import com.norvefen.cgm.view.normal.home.StatisticsFragment;
import com.norvefen.cgm.view.normal.home.TabFragment;
import com.norvefen.cgm.vm.AnalysisViewModel;
import com.norvefen.cgm.vm.UserViewModel;
import com.norvefen.click.SystemClickAspect;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 院端指血数据fragment
 */
public class HospitalBloodDataFragment extends BaseFragment<FragmentHospitalBloodDataBinding> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Urls ViewModel
     */
    public AnalysisViewModel analysisViewModel;
    /**
     * UserViewModel
     */
    public UserViewModel userViewModel;

    /**
     * 当前用户
     */
    public User user;

    /**
     * 子页面切换器
     */
    public Switcher switcher;

    /**
     * 分享URL
     */
    public String url;

    /**
     * checkChange事件监听接口
     */
    public RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * 隐藏分享按钮
     */
    public final void hideShareButton() {
        // Both share-button toggles go through getViewBinding(), so they need the view to exist;
        // their only callers are loadFragment and onHiddenChanged.
        getViewBinding().imageviewShare.setVisibility(View.GONE);
    }

    /**
     * 显示分享按钮
     */
    public final void showShareButton() {
        getViewBinding().imageviewShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The switcher and the ViewModel observers are set up in onCreate, before the view, so url
        // and user can arrive before initView and the observers live as long as the fragment, not
        // its view.
        switcher = new Switcher(getChildFragmentManager(), savedInstanceState, -1);
        initViewModel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
            // Share visibility comes from the checked radio button: table or statistics shows it,
            // while daily details or no checked button (id -1) hides it.
            if (getViewBinding().radiogroup.getCheckedRadioButtonId() == R.id.radiobutton_table
                    || getViewBinding().radiogroup.getCheckedRadioButtonId() == R.id.radiobutton_statistics) {
                showShareButton();
            } else {
                hideShareButton();
            }
        }
    }

    /**
     * 初始化
     */
    public void initViewModel() {
        // AnalysisViewModel is taken from the activity, so its url is shared with other fragments
        // there, while UserViewModel belongs to this fragment alone.
        analysisViewModel = new ViewModelProvider(requireActivity()).get(AnalysisViewModel.class);
        // Keeps only the latest url; it stays null until a first value arrives, and it is what
        // getUrl returns for sharing.
        analysisViewModel.getUrl().observe(this, url -> this.url = url);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(requireContext()));
        userViewModel.getUserLiveData().observe(this, user -> {
            // Null users are skipped, so a later null keeps the previously loaded user.
            if (user != null) {
                this.user = user;
            }
        });
        // Until this load delivers a user, user stays null and a shared title carries no name.
        userViewModel.refreshUser();// 获取用户数据
    }

    @Override
    public void initView(FragmentHospitalBloodDataBinding binding) {
        super.initView(binding);
        binding.radiogroup.setOnCheckedChangeListener(this);
        binding.imageviewShare.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a bundle without "position" starts on the
            // table, the same as no bundle; a value outside 0 to 2 loads nothing.
            int position = bundle.getInt("position");
            loadFragment(position);
        } else {
            loadFragment(0);
        }
    }

    /**
     * 指血数据
     * 加载不同的fragment
     */
    public final void loadFragment(int index) {
        Class fragmentClass = null;
        switch (index) {
            // Index 1, daily details, hides the share button, while 0 and 2 show it. Unlike the
            // parent screen, these pages get null arguments.
            case 0: {
                showShareButton();
                fragmentClass = TabFragment.class;// 表格
                break;
            }
            case 1: {
                hideShareButton();
                fragmentClass = DailyDetailsFragment.class;// 每日明细
                break;
            }
            case 2: {
                showShareButton();
                fragmentClass = StatisticsFragment.class;// 统计
                break;
            }
        }
        if (fragmentClass != null) {
            switcher.load(R.id.content, index, fragmentClass, null);
        }
    }

    @Override
    public FragmentHospitalBloodDataBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentHospitalBloodDataBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An outside listener, if set, hears the change before this fragment loads the new page.
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(group, checkedId);
        }
        // Each known button logs its tracking event and then loads its page; an unknown id does
        // nothing.
        switch (checkedId) {
            case R.id.radiobutton_table: {
                TrackingUtil.onEvent(requireContext(), "院端指血数据_表格");
                loadFragment(0);
                break;
            }
            case R.id.radiobutton_dialy_details: {
                TrackingUtil.onEvent(requireContext(), "院端指血数据_每日明细");
                loadFragment(1);
                break;
            }
            case R.id.radiobutton_statistics:
                TrackingUtil.onEvent(requireContext(), "院端指血数据_统计");
                loadFragment(2);
                break;
        }
    }

    /**
     * 刷新页面
     */
    public void refreshData() {
        // Only the current page is refreshed; a null or other fragment type does nothing.
        if (switcher.getCurrentFragment() instanceof TabFragment) {
            TabFragment fragment = (TabFragment) switcher.getCurrentFragment();
            fragment.refreshData();
        } else if (switcher.getCurrentFragment() instanceof DailyDetailsFragment) {
            DailyDetailsFragment fragment = (DailyDetailsFragment) switcher.getCurrentFragment();
            fragment.refreshData();
        } else if(switcher.getCurrentFragment() instanceof StatisticsFragment) {
            StatisticsFragment fragment = (StatisticsFragment) switcher.getCurrentFragment();
            fragment.refreshData();
        }
    }

    public static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("HospitalBloodDataFragment.java", HospitalBloodDataFragment.class);
        // Static description of onClick, taking one View named "view" and returning void, as a
        // method-execution join point; it is built once in the static block and shared by every
        // instance.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.analysis.HospitalBloodDataFragment", "android.view.View", "view", "", "void"), 226);
    }
    /**
     * 分享点击处理(获取权限)
     */
    public static final void handleShareClick(HospitalBloodDataFragment fragment, View view, JoinPoint joinPoint) {
        // 检测权限
        fragment.requestPermission();
    }

    @Override
    public void onClick(View v) {
        try {
            // A join point is built for this call, and SystemClickAspect gets a closure holding
            // the fragment, the view and the join point. When the aspect proceeds,
            // ShareClickClosure calls handleShareClick. Any Throwable is rethrown unchecked
            // because onClick cannot declare checked exceptions.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect.aspectOf().aroundSystemClick(new ShareClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    @Override
    public void onPermissionRequestSuccess() {
        // The title is the user's name plus 的 when the name is not empty, then a page part with
        // today's yyyy-MM-dd date in the default time zone. checkId 0 adds the table part and 2
        // adds the statistics part, matching loadFragment's indices; any other checkId adds no
        // page part.
        StringBuilder sb = new StringBuilder();
        if(user != null && !TextUtils.isEmpty(user.name)) {
            sb.append(user.name+"的");
        }
        if(switcher.getCheckId() == 0) {
            TrackingUtil.onEvent(requireContext(), "院端表格_分享");
            sb.append("指尖血糖数据_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        } else if(switcher.getCheckId() == 2) {
            TrackingUtil.onEvent(requireContext(), "院端统计_分享");
            sb.append("指尖血糖统计分析_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        // getUrl() gives the last observed url, null if none has arrived yet.
        ShareUtil.shareUrl(requireActivity(), getUrl(), sb.toString());
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        // Both denial callbacks call the base class first, log the permission and show the same
        // message.
        super.onPermissionRequestFail(strPermission);
        Logger.i("HospitalBloodDataFragment", "onPermissionRequestFail:" + strPermission);
        showMessage("权限申请失败");
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        Logger.i("HospitalBloodDataFragment", "onPermissionRequestFailForever: strPermission " + strPermission);
        showMessage("权限申请失败");
    }

    public String getUrl() {
        return url;
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        // Only one outside listener is held: a new one replaces the old, and null turns it off.
        this.mOnCheckedChangeListener = listener;
    }

    // 不经检查地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable, checked or not, leaves
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
