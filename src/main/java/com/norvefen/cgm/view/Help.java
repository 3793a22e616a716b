/*
 * Shows the help document screen: it inflates its layout through view binding and gives its base
 * activity the string resource used as the toolbar title.
 */
package com.norvefen.cgm.view;

import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityHelpBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;

public class Help extends ToolbarActivity {

    private ActivityHelpBinding mBinding;

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected int getTitleId() {
        return R.string.help_document;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding after destruction stops this field from keeping the inflated view
        // tree reachable.
        mBinding = null;
    }

    /**
     * The intent carries no extras and no new-task flag, so callers pass a context that can start
     * an activity directly.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, Help.class);
        context.startActivity(intent);
    }
}
