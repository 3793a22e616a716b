/*
 * Shows one store web page full-screen under a translucent status bar by placing a YouzanFragment
 * into the content container, with the launching intent's extras passed on as the fragment's
 * arguments. Back presses go to the fragment first. start() builds the launching intent with the
 * page url and a false new-activity flag.
 */
package com.norvefen.cgm.view.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityWebBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;

public class YouzanActivity extends ToolbarActivity {

    private ActivityWebBinding mBinding;
    private LinearLayout mlinearlayout;
    private YouzanFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTranslucent();
        initView();
    }

    @Override
    public void initView() {
        mBinding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mlinearlayout = mBinding.linearlayout;
        // The layout is drawn under the translucent status bar, so its root is pushed down by the
        // status bar height to keep the toolbar visible.
        mlinearlayout.setPadding(0, getStatusBarHeight(), 0, 0);
        mFragment = new YouzanFragment();
        // The fragment reads "url" and "loadNewActivity" from these extras.
        mFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding = null;
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true only when the web page itself went back, so the activity
        // closes only when there is no page history left.
        if (mFragment == null || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, YouzanActivity.class);
        intent.putExtra("url", url);
        // Pages opened this way keep later store links inside themselves and show a back arrow.
        intent.putExtra("loadNewActivity", false);
        context.startActivity(intent);
    }
}
