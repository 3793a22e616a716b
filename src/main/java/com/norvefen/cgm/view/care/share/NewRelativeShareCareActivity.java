/*
 * Launching with a count extra and rebinding the layout lets all parent screen logic run unchanged
 * against care-sized views.
 */
package com.norvefen.cgm.view.care.share;

import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.databinding.ActivityNewRelativeShareBinding;
import com.norvefen.cgm.databinding.ActivityNewRelativeShareCareBinding;
import com.norvefen.cgm.view.normal.share.NewRelativeShareActivity;

/**
 * Care-mode (large print) friends-share page: NewRelativeShareActivity on the care layout, which
 * has the same view ids.
 */
public class NewRelativeShareCareActivity extends NewRelativeShareActivity {

    /**
     * Starts this subclass rather than the parent, so the care layout is used; count travels as
     * the int extra "count".
     */
    public static void start(Context context, int count) {
        Intent intent = new Intent(context, NewRelativeShareCareActivity.class);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public ActivityNewRelativeShareBinding createViewBinding() {
        // The care layout is inflated, then bound through the parent's binding class by view id; a
        // required id missing from the care layout makes bind throw.
        return ActivityNewRelativeShareBinding.bind(ActivityNewRelativeShareCareBinding.inflate(getLayoutInflater()).getRoot());
    }
}
