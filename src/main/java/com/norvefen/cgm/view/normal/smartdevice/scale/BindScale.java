/*
 * Hosts the scale binding flow as four pages swapped in one container: scanning (1), binding (2),
 * success (3) and failure (4). onCreate creates the Switcher before initViewModel, because the
 * observers call showPage and read the current page; it then starts the bind through
 * ScaleViewModel and shows the scanning page. Loss of Bluetooth, GPS or the connection leads to
 * the failure page unless the success page is already showing. BindScaleViewModel, which is shared
 * with BindScaleFail, carries requests to start measuring or to retry.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityBindScaleBinding;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.BindScaleViewModel;
import com.norvefen.cgm.vm.ScaleViewModel;

public class BindScale extends ToolbarActivity {

    public ActivityBindScaleBinding binding;
    public Switcher switcher;
    public ScaleViewModel scaleViewModel;
    public BindScaleViewModel bindViewModel;

    @Override
    public int getTitleId() {
        return R.string.bind_scale;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BindScale.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityBindScaleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {

        scaleViewModel = new ViewModelProvider(this).get(ScaleViewModel.class);
        scaleViewModel.getConnectState().observe(this, connected -> {
            // A connection moves to the binding page; a disconnect shows the failure page only if
            // binding has not already succeeded.
            if (connected) {
                showPage(2, null);
            } else if (switcher.getCheckId() != 3) {
                showPage(4, null);
            }
        });

        scaleViewModel.getBleConnectState().observe(this, bleOn -> {
            if (!bleOn && switcher.getCheckId() != 3) {
                showPage(4, null);
            }
        });

        scaleViewModel.getBindResult().observe(this, (Ret result) -> {
            if (result.success) {
                showPage(3, null);
            } else {
                Bundle data = new Bundle();
                // On failure the result data is passed under "reason", and BindScaleFail reads it
                // back from its arguments to choose what to display.
                data.putString("reason", (String) result.data);
                showPage(4, data);
            }
        });

        bindViewModel = new ViewModelProvider(this).get(BindScaleViewModel.class);
        bindViewModel.getStartMeasure().observe(this, start -> {
            if (start) {
                // 启动测量
                ScaleActivity.start(this);
                // Finishing removes the binding screen, so going back from the measurement screen
                // does not return here.
                BindScale.this.finish();
            }
        });

        bindViewModel.getRebind().observe(this, rebind -> {
            if (rebind) {
                // A retry resets to the scanning page before starting a new bind.
                showPage(1, null);
                scaleViewModel.bindScale();
            }
        });

        scaleViewModel.bindScale();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is passed in so Switcher receives the state written by
        // onSaveInstanceState below.
        switcher = new Switcher(this, savedInstanceState, -1);
        initViewModel();
        showPage(1, null);
        registerBleStateReceiver();
        registerGPSStateReceiver();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        switcher.onSaveInstanceState(outState);
    }

    @Override
    public void onBleOff() {
        // Once the success page is showing, losing Bluetooth no longer switches to the failure
        // page.
        if (switcher.getCheckId() != 3) {
            showPage(4, null);
        }
    }

    @Override
    public void onGPSOff() {
        if (switcher.getCheckId() != 3) {
            showPage(4, null);
        }
    }

    public final void showPage(int page, Bundle data) {
        // A page number outside 1 to 4 leaves cls null, so nothing is loaded.
        Class cls = null;
        switch (page) {
            case 1:
                cls = ScanningScale.class;
                break;
            case 2:
                cls = BindingScale.class;
                break;
            case 3:
                cls = BindScaleSuccess.class;
                break;
            case 4:
                cls = BindScaleFail.class;
                break;
            default:
                break;
        }

        // The switcher check also covers calls that arrive before onCreate has created it.
        if (cls != null && switcher != null) {
            // The page number is passed as the id, using the same numbering that the getCheckId()
            // checks against 3 compare with.
            switcher.load(R.id.content, page, cls, data);
        }
    }
}
