/*
 * Gives each existing tab a centered TextView that copies the tab's text and text colors, then
 * styles those views by selection state. Selected tabs get the larger size in sp and, once
 * enabled, bold type. Each setter stores its value and restyles every tab at once. The selection
 * listener restyles the tabs that gain and lose selection and reports selections and reselections
 * to the optional callback.
 */
package com.norvefen.cgm.utils;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout 标签样式：选中的标签字号变大(可选加粗)，选中和再次点选时回调
 * 用法：TabLayoutUtil.build(tabLayout).setTextSizes(20, 16).enableChangeStyle().setOnSelectedListener(...)
 */
public class TabLayoutUtil {

    private final TabLayout tabLayout;
    private int selectedTextSize = 16;
    private int normalTextSize = 14;
    private boolean changeStyle = false;
    private OnSelectedListener onSelectedListener;

    private TabLayoutUtil(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        // Only tabs present at construction get a custom TextView; tabs added later have none, so
        // updateStyle skips them.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView textView = new TextView(tabLayout.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(tab.getText());
            if (tabLayout.getTabTextColors() != null) {
                textView.setTextColor(tabLayout.getTabTextColors());
            }
            tab.setCustomView(textView);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateStyle(tab, true);
                // The callback field is read when the event fires, so a listener set after build
                // still receives events.
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselection reports the same position again, so the callback runs on a first
                // tap and on repeat taps alike.
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(tab.getPosition());
                }
            }
        });
        // Applies the default 16/14 sp at once, so the already selected tab is styled before any
        // selection event arrives.
        refreshStyle();
    }

    public static TabLayoutUtil build(TabLayout tabLayout) {
        return new TabLayoutUtil(tabLayout);
    }

    public TabLayoutUtil setTextSizes(int selectedSp, int normalSp) {
        this.selectedTextSize = selectedSp;
        this.normalTextSize = normalSp;
        refreshStyle();
        return this;
    }

    /**
     * 选中的标签加粗
     */
    public TabLayoutUtil enableChangeStyle() {
        this.changeStyle = true;
        refreshStyle();
        return this;
    }

    /**
     * Both the tab text and the custom TextView are updated, because the view copied the text only
     * once at construction; an index with no tab is ignored.
     */
    public TabLayoutUtil setTabText(int index, String text) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.setText(text);
            if (tab.getCustomView() instanceof TextView) {
                ((TextView) tab.getCustomView()).setText(text);
            }
        }
        return this;
    }

    public TabLayoutUtil setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
        return this;
    }

    private void refreshStyle() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            updateStyle(tab, tab.isSelected());
        }
    }

    private void updateStyle(TabLayout.Tab tab, boolean selected) {
        // Tabs whose custom view is not a TextView are left unstyled.
        if (!(tab.getCustomView() instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) tab.getCustomView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
        // Bold needs both selection and changeStyle: after setTextSizes(20, 16) without
        // enableChangeStyle, the selected tab is 20 sp in regular weight.
        textView.setTypeface(selected && changeStyle ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public interface OnSelectedListener {
        void onSelected(int position);
    }
}
