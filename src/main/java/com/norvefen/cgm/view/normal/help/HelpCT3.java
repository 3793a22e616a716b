/*
 * Shows the CT3 help manual screen, launched by start. It uses the same help_document title as
 * Help but inflates the CT3 help layout in initView.
 */
package com.norvefen.cgm.view.normal.help;

import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityHelpCt3Binding;
import com.norvefen.cgm.view.base.ToolbarActivity;

/**
 * CT3帮助手册
 *
 */
public class HelpCT3 extends ToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpCT3.class);
        context.startActivity(intent);
    }

    public ActivityHelpCt3Binding binding;

    @Override
    public int getTitleId() {
        return R.string.help_document;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityHelpCt3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on binding is null, so callers must not use it after destruction.
        binding = null;
    }
}
