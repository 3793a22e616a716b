package com.norvefen.cgm.view.normal.home.guide.ct2;

import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.utils.TrackingUtil;

/**
 * CT2 picture guide for attaching the sensor at the chosen site ("arm" or "adbomen"): the step
 * pages from preparing the skin on, each Next opening the following step.
 */
public class ImageGuideCT2 extends UseStepCT2_2 {

    public static void start(Context context, String site) {
        Intent intent = new Intent(context, ImageGuideCT2.class);
        intent.putExtra("site", site);
        context.startActivity(intent);
    }

    public final String getPageName() {
        return "arm".equals(getIntent().getStringExtra("site")) ? "2系列上臂图文页" : "2系列腹部图文页";
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(this, getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, getPageName());
    }
}
