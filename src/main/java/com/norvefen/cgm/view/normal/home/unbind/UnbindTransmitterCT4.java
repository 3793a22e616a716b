package com.norvefen.cgm.view.normal.home.unbind;

import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.databinding.ActivityUnbindTransmitterCt3Binding;
import com.norvefen.cgm.databinding.ActivityUnbindTransmitterCt4Binding;

/**
 * CGM device page of a CT4 transmitter: device info, wear period and end-of-wear, as for CT3, on
 * the CT4 layout (which has the same view ids).
 */
public class UnbindTransmitterCT4 extends UnbindTransmitterCT3 {

    public static void start(Context context) {
        Intent it = new Intent(context, UnbindTransmitterCT4.class);
        context.startActivity(it);
    }

    @Override
    public void initView() {
        ActivityUnbindTransmitterCt4Binding ct4Binding = ActivityUnbindTransmitterCt4Binding.inflate(getLayoutInflater());
        binding = ActivityUnbindTransmitterCt3Binding.bind(ct4Binding.getRoot());
        setContentView(binding.getRoot());
    }
}
