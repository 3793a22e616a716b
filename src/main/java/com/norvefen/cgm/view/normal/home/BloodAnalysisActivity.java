/*
 * Hosts a HospitalBloodDataFragment for the hospital-mode analysis and keeps the share menu item
 * in step with what that fragment shows. start puts a position extra in the intent, and initView
 * passes it to the fragment's arguments and hides share for position 1. initView also registers
 * this activity as the fragment's radio listener, so switching tabs toggles share. onCreate sets
 * up the view model, which caches the current user. Selecting a menu item builds a share title
 * from the user's name, analysisType and today's date, then shares the fragment's URL.
 */
package com.norvefen.cgm.view.normal.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.databinding.ActivityBloodAnalysisBinding;
import com.norvefen.cgm.utils.ShareUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ErrorObserver;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.analysis.HospitalBloodDataFragment;
import com.norvefen.cgm.vm.BloodAnalysisViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 医院模式血糖数据分析页面
 *
 */
public class BloodAnalysisActivity extends ToolbarActivity implements RadioGroup.OnCheckedChangeListener{

    /**
     * Observed only for global errors and the user record.
     */
    public BloodAnalysisViewModel viewModel;
    public HospitalBloodDataFragment dataFragment;
    /**
     * Picks the share title wording: 1 gives the table title, 2 the statistics title, and any
     * other value leaves only the name prefix.
     */
    public int analysisType = 1; // 默认显示表格页面
    /**
     * Stays null until the view model delivers a non-null user, and is then only ever replaced by
     * another non-null user.
     */
    public User user;

    public static void start(Context context) {
        // Opens with position 0, which shows the share item.
        start(context, 0);
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, BloodAnalysisActivity.class);
        // NEW_TASK lets start be called from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_share;
    }

    @Override
    public int getTitleId() {
        return R.string.blood_glucose_analysis;
    }

    @Override
    public void initView() {
        ActivityBloodAnalysisBinding binding = ActivityBloodAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //获取前一个页面传过来的位置信息
        int position = getIntent().getIntExtra("position", 0);
        // The fragment reads the same position from its arguments, so the activity and fragment
        // agree on the first tab.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        dataFragment = new HospitalBloodDataFragment();
        dataFragment.setOnCheckedChangeListener(this);
        dataFragment.setArguments(bundle);
        // Only position 1 hides share, and every other value shows it. Both helpers do nothing
        // while getMenu returns null.
        if (position == 1) {
            hideShareItem();
        } else {
            showShareItem();
        }
        // commitAllowingStateLoss commits even after state was saved, at the cost of the
        // transaction possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, dataFragment, "BloodAnalysisActivity").commitAllowingStateLoss();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BloodAnalysisViewModel.class);
        viewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this));
        // A null user is ignored, so an earlier loaded user is kept.
        viewModel.getUserInfo().observe(this, user -> {
            if (user != null) {
                this.user = user;
            }
        });
        // The load is requested only after both observers are attached.
        viewModel.refreshUser();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The daily-details tab hides share, and the statistics and table tabs show it. Any other
        // id leaves the item unchanged.
        switch (checkedId) {
            case R.id.radiobutton_dialy_details:
                hideShareItem();
                break;
            case R.id.radiobutton_statistics:
            case R.id.radiobutton_table:
                showShareItem();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // With a user name N and analysisType 1, the title becomes N的指尖血糖数据_ followed by today's
        // date as yyyy-MM-dd. With no name, the prefix is left out.
        StringBuilder builder = new StringBuilder();
        if (user != null && !TextUtils.isEmpty(user.name)) {
            builder.append(user.name + "的");
        }
        if (analysisType == 1) { // 表格
            TrackingUtil.onEvent(this, "院端表格_分享");
            builder.append("指尖血糖数据_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        } else if (analysisType == 2) { // 统计
            TrackingUtil.onEvent(this, "院端统计_分享");
            builder.append("指尖血糖统计分析_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        // The URL comes from the fragment, so it reflects whichever page the fragment currently
        // holds.
        ShareUtil.shareUrl(this, dataFragment.getUrl(), builder.toString());
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns quietly if the menu is not created yet or has no share item.
     */
    public final void hideShareItem() {
        Menu menu = getMenu();
        if (menu == null) {
            return;
        }
        MenuItem shareItem = menu.findItem(R.id.item_share);
        if (shareItem != null) {
            shareItem.setVisible(false);
        }
    }

    /**
     * Mirrors hideShareItem, with the same early returns for a missing menu or item.
     */
    public final void showShareItem() {
        Menu menu = getMenu();
        if (menu == null) {
            return;
        }
        MenuItem shareItem = menu.findItem(R.id.item_share);
        if (shareItem != null) {
            shareItem.setVisible(true);
        }
    }
}
