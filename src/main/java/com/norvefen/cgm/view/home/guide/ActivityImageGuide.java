/*
 * Builds a ten-page swipeable image guide. For each page index it picks either a generic drawable
 * or one tied to the body position passed in the intent, hands the ids to the pager adapter, and
 * links the dot indicator to the pager.
 */
package com.norvefen.cgm.view.home.guide;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityImageGuideBinding;
import com.norvefen.cgm.view.adapter.GuidePagerAdapter;
import com.norvefen.cgm.view.base.ToolbarActivity;

public class ActivityImageGuide extends ToolbarActivity {
    // bit set: pages that have a position-specific image
    private final static int commonPosition = 0b1100101010;

    @Override
    protected int getTitleId() {
        return R.string.applicator_sensor;
    }

    @Override
    protected void initView() {
        ActivityImageGuideBinding binding = ActivityImageGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewPager2 view = binding.pager;
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        view.setAdapter(adapter);
        view.setOffscreenPageLimit(1);
        int[] resIds = new int[10];
        String position = getIntent().getStringExtra("position");
        for (int i = 0; i < 10; i ++) {
            // Shift binds tighter than &, so this is (1 << i) & commonPosition. For i = 3 that is
            // 8 & 0b1100101010 = 8, which picks the position-specific name; for i = 2 the result
            // is 0.
            int path = 1 << i & commonPosition;
            if (path > 0) {
                resIds[i] = ResourceUtil.getDrawableId(this, "ic_guide_" + position + "_" + i);
            } else {
                resIds[i] = ResourceUtil.getDrawableId(this, "ic_guide_" + i);
            }
        }
        adapter.setResIds(resIds);
        binding.dotsIndicator.setViewPager2(view);
    }

    public static void start(Context context, String position) {
        Intent intent = new Intent(context, ActivityImageGuide.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

}
