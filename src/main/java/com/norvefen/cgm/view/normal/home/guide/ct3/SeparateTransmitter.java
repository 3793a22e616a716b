package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.databinding.ActivitySeparateTransmitterBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;

/**
 * Shown after a CT3/CT4 sensor is unbound: how to take the transmitter off the used sensor so it
 * can be kept. Close and "got it" both leave.
 */
public class SeparateTransmitter extends ToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SeparateTransmitter.class);
        // Also started from a dialog helper with a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public ActivitySeparateTransmitterBinding binding;

    @Override
    public void initView() {
        super.initView();
        binding = ActivitySeparateTransmitterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageviewClose.setOnClickListener(v -> finish());
        binding.textviewEnsure.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "分离发射器页_我知道了");
            finish();
        });
    }
}
