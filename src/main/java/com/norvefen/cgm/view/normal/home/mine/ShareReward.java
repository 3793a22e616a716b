/*
 * Shows the share-reward screen: invite count, commission total, current activity text and a list
 * of shared goods, all loaded through ShareRewardViewModel. onCreate calls initViewModel, which
 * registers observers and then starts three requests; the observers write into binding and
 * orderAdapter, so initView must have set those up before results arrive. A successful response
 * hides the no-network overlay, a no-network event shows it, and its retry button repeats the
 * three requests. onResume and onClick do not run their bodies directly: each builds a join point,
 * wraps the body in a closure and hands it to around advice, and onResume passes through the
 * system-click aspect and then the single-click aspect.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListResponse;
import com.norvefen.cgm.databinding.ActivityShareRewardBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.ShareRewardOrderAdapter;
import com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity;
import com.norvefen.cgm.vm.ShareRewardViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 分享有礼
 */
public class ShareReward extends ToolbarActivity implements View.OnClickListener {

    /**
     * Starts the screen with no extras, so everything it shows comes from the view-model requests.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShareReward.class);
        context.startActivity(intent);
    }

    /**
     * Static join-point descriptors built once in ajc$preClinit; onResume and onClick combine them
     * with the instance and arguments on each call.
     */
    public static JoinPoint.StaticPart resumeJoinPoint;
    public static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Assigned in initView; the observers and click handlers all dereference it.
     */
    public ActivityShareRewardBinding binding;

    public ShareRewardViewModel viewModel;

    public ShareRewardOrderAdapter orderAdapter;
    /**
     * Only handed to the adapter at construction; responses call setDataList instead of adding to
     * this list.
     */
    public List<DistributionListResponse.ListDTO> shopList = new ArrayList<>();
    /**
     * Starts collapsed; toggled by the adapter's callback and pushed back through setExpand.
     */
    public boolean expanded = false;

    static {
        // Fills both static parts when the class loads, before any instance can reach onResume or
        // onClick, which need them.
        ajc$preClinit();
    }

    // Woven body of onClick
    public static final void finishOnCustomerClick(ShareReward reward, View view, JoinPoint point) {
        // Only the customer image is registered with this listener, so any other id falls through
        // with no action.
        if (view.getId() == R.id.imageview_customer) {
            reward.finish();
        }
    }

    // Woven body of onResume
    public static final void resumeAndTrackPage(ShareReward reward, JoinPoint point) {
        // Runs the superclass onResume through the private bridge first, then starts page tracking
        // under the same label that onPause ends.
        reward.super$onResume();
        TrackingUtil.onPageBegin(reward, "我的_分享有礼页");
    }

    // Passes onResume through the single click aspect
    public static final void guardResumeClick(ShareReward reward, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // Slot order must match what ShareReward$AjcClosure1.run reads: activity at 0, join point
        // at 1.
        Object[] state = {reward, point};
        // The resume body runs only if aroundSingleClick proceeds the closure.
        aspect.aroundSingleClick(new ShareReward$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ShareReward.java", ShareReward.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.mine.ShareReward", "", "", "",
                        "void"), 49);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.ShareReward",
                        "android.view.View", "v", "", "void"), 182);
    }

    @Override
    public void initView() {
        super.initView();
        // Inflates and sets the content view before any line below touches views of binding.
        binding = ActivityShareRewardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        int statusBarHeight = getStatusBarHeight();
        // Shifts the title row down by the status bar height.
        binding.titleConstraintLayout.setPadding(0, statusBarHeight, 0, 0);
        binding.imageviewCustomer.setOnClickListener(this);
        binding.layoutNoNet.ivClose.setOnClickListener(v -> finish());
        // Retry repeats the three initial requests; the overlay is hidden again only when a
        // response reports success.
        binding.layoutNoNet.textCheck.setOnClickListener(v -> {
            viewModel.getDistributionStatistics();
            viewModel.getDistributionDoings();
            viewModel.getDistributionList();
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerviewShareShopList.setLayoutManager(manager);
        // The adapter receives the initial expand flag; its toggle callback flips the activity's
        // copy and pushes the new value back, keeping the two in step.
        orderAdapter = new ShareRewardOrderAdapter(this, shopList, expanded,
                () -> {
            expanded = !expanded;
            orderAdapter.setExpand(expanded);
        });
        binding.recyclerviewShareShopList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener((position, dataBean,
                                             centerHeight, centerWidth,
                                             pictureHeight, pictureWidth) -> {
            // Opens goods detail with the tapped item's spuCode, the flag true and the centre and
            // picture sizes the adapter reports.
            StoreGoodsDetailActivity.startShare(this, dataBean.spuCode,
                    true, centerHeight,
                    centerWidth, pictureHeight,
                    pictureWidth);
        });

        binding.rlCommissionAmount.setOnClickListener(v -> CommissionAmountList.start(this, 1));
    }

    public final void initViewModel() {
        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(ShareRewardViewModel.class);

        viewModel.getDistributionListInfo().observe(this, ret -> {
            // Every observer dismisses the progress dialog first, whatever the outcome.
            dismissProgressDialog();
            if (ret.success) {
                // A null list logs count=0 instead of throwing.
                Logger.d("getDistributionListInfo:", "count=" + (ret.data.list == null ? 0 : ret.data.list.size()));
                binding.layoutNoNet.getRoot().setVisibility(View.GONE);
                // Null and empty lists both hide the recycler and show the no-data text.
                if (ret.data.list != null && !ret.data.list.isEmpty()) {
                    binding.textviewNoData.setVisibility(View.GONE);
                    binding.recyclerviewShareShopList.setVisibility(View.VISIBLE);
                    orderAdapter.setDataList(ret.data.list);
                } else {
                    binding.recyclerviewShareShopList.setVisibility(View.GONE);
                    binding.textviewNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // On failure the list and no-data views keep their previous visibility; only a
                // non-empty message is shown.
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);

                }
            }
        });
        // The emitted value is ignored; any emission shows the no-network overlay with its retry
        // button.
        viewModel.getNoNetwork().observe(this, networkLost -> {
            dismissProgressDialog();
            binding.layoutNoNet.getRoot().setVisibility(View.VISIBLE);
        });
        viewModel.getDistributionStatisticsInfo().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                binding.layoutNoNet.getRoot().setVisibility(View.GONE);
                // Blank values fall back to zero; the amount gets a yen prefix, so "12.5" becomes
                // "¥12.5" and a blank amount becomes "¥0".
                binding.textInvitedNum.setText(!TextUtils.isEmpty(ret.data.distributionCount) ? ret.data.distributionCount : "0");
                binding.commissionAmount.setText(!TextUtils.isEmpty(ret.data.distributionAmount) ? String.format("¥%s", ret.data.distributionAmount) : String.format("¥%s", "0"));
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
                // Failure resets both figures to zero so earlier values do not stay on screen.
                binding.textInvitedNum.setText("0");
                binding.commissionAmount.setText(String.format("¥%s", "0"));
            }
        });

        viewModel.getDistributionDoingsInfo().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                binding.layoutNoNet.getRoot().setVisibility(View.GONE);
                binding.doingsName.setText(ret.data.activityName);
                binding.doingsInstructions.setText(ret.data.activityInstructions);
            } else {
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
                // Failure clears the activity name and instructions.
                binding.doingsName.setText("");
                binding.doingsInstructions.setText("");
            }
        });

        // Requests start only after all observers are registered; each observer updates only its
        // own views, so the three results can be applied in any order.
        viewModel.getDistributionStatistics();
        viewModel.getDistributionDoings();
        viewModel.getDistributionList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when a request with code 1 returns RESULT_OK.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Combines the static part with this instance and the clicked view into the join point
            // the advice receives.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Slot order matches ShareReward$AjcClosure5.run: activity, view, join point.
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new ShareReward$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers and the first requests are set up once per creation.
        initViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that the resume body began, using the identical label.
        TrackingUtil.onPageEnd(this, "我的_分享有礼页");
    }

    @Override
    public void onResume() {
        try {
            // onResume takes no arguments, so the join point carries only this as both this and
            // target.
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            // Goes through the system-click aspect into ShareReward$AjcClosure3, then through the
            // single-click aspect; the superclass onResume and tracking run only if both proceed.
            aspect.aroundSystemClick(new ShareReward$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets any Throwable leave without a throws
        // clause on the caller; the method never returns, so the caller's throw statement only
        // satisfies type checking.
        throw (T) thrown;
    }

    /**
     * Static methods cannot use super, so this bridge lets resumeAndTrackPage reach the superclass
     * onResume.
     */
    private void super$onResume() {
        super.onResume();
    }
}
