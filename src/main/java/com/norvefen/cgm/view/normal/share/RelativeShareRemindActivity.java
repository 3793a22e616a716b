/*
 * Notification list for relative-share applications, where the user agrees to or rejects each
 * request. onCreate runs initViewModel, which registers the observers, reads the "count" extra
 * into unreadCount and loads the list. Each list result updates the empty state and then tries to
 * mark applications read; a successful read zeroes the count and broadcasts it on EventBus, and
 * processing an application reloads the list. onResume is routed through SystemClickAspect and
 * then SingleClickAspect before the real super.onResume and page tracking run.
 */
package com.norvefen.cgm.view.normal.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.share.ShareProcessRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareReadApplicationRequest;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.ActivityRelativeShareRemindBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.event.Constant;
import com.norvefen.cgm.vm.ShareViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class RelativeShareRemindActivity extends ToolbarActivity {

    public ShareViewModel viewModel;

    public ActivityRelativeShareRemindBinding binding;

    public ShareNotificationAdapter notificationAdapter;
    /**
     * Unread applications reported by the launcher; only a positive value lets
     * markApplicationsRead send its request.
     */
    public int unreadCount = 0;

    public static void start(Context ctx, int count) {
        Intent intent = new Intent(ctx, RelativeShareRemindActivity.class);
        intent.putExtra("count", count);
        ctx.startActivity(intent);
    }

    /**
     * Without a count the extra defaults to 0, so the first list load makes no read request.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, RelativeShareRemindActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.share_remind;
    }


    @Override
    public void initView() {
        binding = ActivityRelativeShareRemindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        notificationAdapter = new ShareNotificationAdapter();
        binding.rcyNotify.setLayoutManager(new LinearLayoutManager(this));
        binding.rcyNotify.setAdapter(notificationAdapter);

        // The adapter reports the application id and the user's choice; the result arrives in the
        // process observer, which reloads the list on success.
        notificationAdapter.setCallBack((applyId, isAgree) -> {
            ShareProcessRequest request = new ShareProcessRequest(applyId, isAgree);
            Logger.i("RelativeShareRemindActivity", "同意或者拒绝申请 agree = " + isAgree);
            viewModel.process(request);

        });

    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    public final void loadApplicationList() {
        // Reads the login user on an io thread and sends the request on the main thread;
        // AutoDispose ends the subscription with the activity lifecycle, and with no logged-in
        // user nothing is emitted and no request is made.
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            // 从数据库中取出登录用户, 并查询服务器的响应数据
            User loginUser = new UserRepository().getLoginUser();
            if (loginUser != null) {
                emitter.onNext(loginUser);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(user -> {
                    ShareReadApplicationRequest request = new ShareReadApplicationRequest(user.objId);
                    Logger.i("RelativeShareRemindActivity", "请求通知列表 uid = " + user.objId);
                    viewModel.getApplicationList(request);
                }, throwable -> {
                    Logger.i("RelativeShareRemindActivity", throwable.getMessage());
                });

    }
    public final void markApplicationsRead() {
        // Does nothing once the count is zero, so the reload after processing an application does
        // not repeat the read request.
        if (unreadCount > 0) {
            BaseModel loginUser = new UserRepository().getLoginUser();
            ShareReadApplicationRequest request = new ShareReadApplicationRequest(loginUser.objId);
            viewModel.readApplication(request);
        }
    }


    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        viewModel.getWxApplicationLiveData().observe(this, ret -> {
            Logger.i("RelativeShareRemindActivity", "请求通知列表结果 ret = " + ret);
            if (ret.success) {
                // Null or empty data shows the no-data text instead of the list; a failed result
                // leaves both views as they were.
                if (ret.data == null || ret.data.isEmpty()) {
                    binding.tvNoData.setVisibility(View.VISIBLE);
                    binding.rcyNotify.setVisibility(View.GONE);
                } else {
                    binding.tvNoData.setVisibility(View.GONE);
                    binding.rcyNotify.setVisibility(View.VISIBLE);
                    notificationAdapter.setData(ret.data);
                }
            }
            // Runs for failed results too, so marking read does not depend on the list loading.
            markApplicationsRead();
        });
        viewModel.getProcessResultLiveData().observe(this, ret -> {
            if (ret.success) {
                loadApplicationList();
            }
        });

        viewModel.getReadApplicationLiveData().observe(this, ret -> {
            if (ret.success) {
                // The count is zeroed before posting, so subscribers receive 0 under
                // RELATIVE_SHARE_UNREAD_COUNT.
                unreadCount = 0;
                Message msg = new Message();
                msg.what = Constant.RELATIVE_SHARE_UNREAD_COUNT;
                msg.obj = this.unreadCount;
                EventBus.getDefault().post(msg);
            }
        });

        // Read before the first load, whose result checks it in markApplicationsRead.
        unreadCount = getIntent().getIntExtra("count", 0);
        loadApplicationList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that trackPageResume begins, under the same page name.
        TrackingUtil.onPageEnd(this, "亲友共享_通知页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The count is bumped so that the reload below also sends a read request, even if an
        // earlier read had already zeroed it.
        super.onNewIntent(intent);
        // 刷新一下界面
        unreadCount++;
        loadApplicationList();
    }

    // 经由点击切面执行 onResume
    @Override
    public void onResume() {
        try {
            // The join point describes this onResume execution; SystemClickAspect decides whether
            // to run the closure, and only then do guardResume, super.onResume and page tracking
            // happen.
            JoinPoint jp = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            AroundClosure ac = new GuardResumeClosure(new Object[]{this, jp});
            aspect.aroundSystemClick(ac.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice, checked ones included, pass through unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Static description of onResume shared by every join point, set once by the static
     * initializer before any instance can resume.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("RelativeShareRemindActivity.java", RelativeShareRemindActivity.class);
        onResumeJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.share.RelativeShareRemindActivity", "", "", "", "void"), 157);
    }

    public static final void guardResume(RelativeShareRemindActivity obj, JoinPoint jp) {
        try {
            // Second layer: SingleClickAspect gets the closure leading to trackPageResume, so both
            // aspects must run their closures for the activity to resume.
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            AroundClosure ac = new TrackPageResumeClosure(new Object[]{obj, jp});
            aspect.aroundSingleClick(ac.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void trackPageResume(RelativeShareRemindActivity obj, JoinPoint jp) {
        // super.onResume runs before tracking starts; superOnResume exists because a static method
        // cannot call super directly.
        obj.superOnResume();
        TrackingUtil.onPageBegin(obj, "亲友共享_通知页");
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged and the method
        // never returns; its RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    private void superOnResume() {
        super.onResume();
    }
}
