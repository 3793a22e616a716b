/*
 * Shows the user's commission settlement entries in a paged list with their summed total, fetched
 * through ShareRewardViewModel. initView builds the layout and adapter. initViewModel registers
 * observers that fill the list, the total, the no-data text and the no-network layout as results
 * arrive, then requests page 1. onResume runs through AspectJ closures: the system click aspect,
 * then the single click aspect, then the superclass onResume. onClick hands its View to the system
 * click aspect. When the wallet screen, opened with request code 1, returns RESULT_OK, this screen
 * returns RESULT_OK and closes too.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListDetailResponse;
import com.norvefen.cgm.databinding.ActivityCommissionAmountListBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.CommissionAmountListAdapter;
import com.norvefen.cgm.view.normal.dialog.wallet.RelatedOrdersDialog;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;
import com.norvefen.cgm.vm.ShareRewardViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommissionAmountList extends ToolbarActivity implements View.OnClickListener, CommissionAmountListAdapter.OnItemClickListener, RefreshRecyclerView.OnScrollListener {

    // Join point descriptors used by the click aspects
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public ActivityCommissionAmountListBinding binding;
    public ShareRewardViewModel viewModel;
    public CommissionAmountListAdapter adapter;

    static {
        // Builds the static join point descriptors at class load, before onResume or onClick can
        // read them.
        initStaticParts();
    }

    /**
     * Last step of the onResume chain, reached through AjcClosure1 once both aspects proceed. It
     * runs the real Activity onResume through superOnResume; the join point is not read.
     */
    public static final void onResumeAspect(CommissionAmountList list, JoinPoint point) {
        list.superOnResume();
    }

    /**
     * Middle step of the onResume chain, called from AjcClosure3. It packs the activity and join
     * point into AjcClosure1 and passes that to the single click aspect's around advice, which
     * proceeds into onResumeAspect.
     */
    public static final void onSingleClickAspect(CommissionAmountList list, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {list, point};
        aspect.aroundSingleClick(new CommissionAmountList$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public static void initStaticParts() {
        Factory factory = new Factory("CommissionAmountList.java", CommissionAmountList.class);
        // Describes onResume, with no parameters, and onClick, taking a View named v, as
        // method-execution join points; makeJP pairs each with its runtime target.
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.mine.CommissionAmountList", "",
                        "", "", "void"), 51);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.CommissionAmountList",
                        "android.view.View", "v", "", "void"), 171);
    }

    /**
     * Opens this screen for a result; the caller gets RESULT_OK only after the wallet opened from
     * here returns RESULT_OK.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CommissionAmountList.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the integer part at 28dp and the part from the decimal point onward at 16dp. For
     * example, "12.50" shows "12" large and ".50" small, while "12" with no point is all 28dp.
     */
    public final void showCommissionAmount(String amount) {
        int AfIndex = amount.indexOf(".");
        SpannableString ss = new SpannableString(amount);
        if (AfIndex != -1) {
            ss.setSpan(new AbsoluteSizeSpan(28, true), 0, AfIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(16, true), AfIndex, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            ss.setSpan(new AbsoluteSizeSpan(28, true), 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.textviewCommissionAmountValue.setText(ss);
    }

    /**
     * Sums commissionAmount over the given list as a float and shows it formatted with
     * Tool.getDecimal to two places. A total of zero or less, including an empty list, shows
     * "0.00".
     */
    public final void showCommissionTotal(List<DistributionListDetailResponse.DistributionListDTO> list) {
        float total = 0;
        for (int i = 0; i < list.size(); i++) {
            total += list.get(i).commissionAmount;
        }

        if(total>0) {
            showCommissionAmount(String.valueOf(Tool.getDecimal(total, 2)));
        }else{
            showCommissionAmount("0.00");
        }
    }

    @Override
    public int getTitleId() {
        return R.string.commission_settlement_detail;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityCommissionAmountListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Opens the wallet with request code 1, the code that onActivityResult checks.
        binding.textviewWithdrawal.setOnClickListener(v ->
                Wallet.start(this, 1));
        // Buttons of the no-network layout: close leaves the screen, and retry requests page 1
        // again.
        binding.layoutNoNet.ivClose.setOnClickListener(v -> finish());
        binding.layoutNoNet.textCheck.setOnClickListener(v -> {
            viewModel.getDistributionDetailList(1);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerview.setLayoutManager(layoutManager);

        adapter = new CommissionAmountListAdapter(this);
        // User scrolling on the recycler calls back into this activity, which pages in more
        // entries through onLoadMore.
        binding.recyclerview.setOnUserScrollListener(this);
        binding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Shows "0.00" until a successful, non-empty result replaces it.
        showCommissionAmount("0.00");

        // The dialog stays up until one of the observers registered in initViewModel dismisses it.
        showProgressDialog(R.string.please_wait);
    }



    /**
     * Uses the activity-scoped ShareRewardViewModel, so observers and data follow this activity's
     * lifecycle. The observers are registered before page 1 is requested.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ShareRewardViewModel.class);
        viewModel.getDistributionListDetail().observe(this, ret -> {
            // Every list result, success or failure, ends both the initial progress dialog and the
            // loading-more footer shown by onLoadMore.
            dismissProgressDialog();
            binding.constraintlayoutLoadingMore.setVisibility(View.GONE);
            Logger.d("getDistributionListDetail:", ret.toString());
            if (ret.success) {
                binding.layoutNoNet.getRoot().setVisibility(View.GONE);
                // An empty list leaves the adapter and total as they were and only shows the
                // no-data text.
                if (!ret.data.list.isEmpty()) {
                    binding.textviewNoData.setVisibility(View.GONE);
                    adapter.setData(ret.data.list);
                    // The total is recomputed from the list in this response alone.
                    showCommissionTotal(ret.data.list);
                }else{
                    binding.textviewNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // On failure, the server message is shown only when non-empty, and the no-network
                // layout with its retry button is shown in every case.
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
                binding.layoutNoNet.getRoot().setVisibility(View.VISIBLE);
            }
        });

        // A no-network result hides the progress dialog and shows the retry layout.
        viewModel.getNoNetwork().observe(this, ret -> {
            dismissProgressDialog();
            binding.layoutNoNet.getRoot().setVisibility(View.VISIBLE);
        });

        viewModel.getDistributionDetailList(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the wallet opened with request code 1 passes RESULT_OK on to this
        // screen's caller and closes it; other results leave the screen open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Builds the runtime join point for this call and its View, then passes the activity,
            // view and join point through AjcClosure5 to the system click aspect.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new CommissionAmountList$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, checked or not, without wrapping; sneakyThrow
            // never returns, so the throw here is never reached.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model, its observers and the first page request are set up after the superclass
        // onCreate.
        initViewModel();
    }

    @Override
    public void onItemClick(DistributionListDetailResponse.DistributionListDTO data) {
        // Opens the related-orders dialog for the tapped entry's order code.
        RelatedOrdersDialog.showDialog(getSupportFragmentManager(), data.orderCode);
    }

    @Override
    public void onLoadMore() {
        // Acts only when the view model reports more to load. It shows the footer and then asks
        // the view model for the next page. The scroll by minus the footer's height is posted so
        // that it runs after layout, when getHeight returns the measured value.
        if (viewModel.canLoadMore()) {
            binding.constraintlayoutLoadingMore.setVisibility(View.VISIBLE);
            binding.constraintlayoutLoadingMore.post(() -> binding.recyclerview.scrollBy(0, -binding.constraintlayoutLoadingMore.getHeight()));
            viewModel.loadMore();
        }
    }

    // Runs the real onResume through the system click and single click aspects
    @Override
    public void onResume() {
        try {
            // If either aspect declines to proceed, the superclass onResume is never called.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new CommissionAmountList$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reached through AjcClosure5 when the system click aspect proceeds with onClick.
     */
    public static final void onViewClickAspect(CommissionAmountList list, View view, JoinPoint point) {}

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void onRefresh() {

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onResumeAspect a way to run Activity's onResume on an instance, since a
     * super call is only possible from instance code.
     */
    private void superOnResume() {
        super.onResume();
    }
}
