/*
 * Shows the stored current transmitter and lets the user unbind it. onCreate reads the current
 * device from TransmitterRepository. If there is one, its name is shown and the unbind text opens
 * a confirmation; if not, the empty view is shown. The unbind request goes to CGMController, and
 * the screen switches to the empty view and closes once a state event of 9 arrives through the
 * registered event receiver.
 */
package com.norvefen.cgm.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.TransmitterRepository;
import com.norvefen.cgm.databinding.ActivityUnbindTransmitterBinding;
import com.norvefen.cgm.utils.EventSender;
import com.norvefen.cgm.view.base.ConfirmDialog;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.CGMController;

public class UnbindTransmitterActivity extends ToolbarActivity {

    private ActivityUnbindTransmitterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Transmitter transmitter = new TransmitterRepository().getCurrentDevice();
        if (transmitter != null) {
            binding.textTransmitter.setText(transmitter.name);
            binding.textUnbind.setOnClickListener(v -> {
                showConfirmDialog(transmitter);
            });
        }else{
            transmitterUnbinded();
        }
        registerEventReceiver();
    }

    @Override
    protected void onTransmitterStateReceived(TransmitterState transmitterState) {
        // Only state 9 is handled; any other state leaves the screen unchanged.
        if(transmitterState.newState==9){
            transmitterUnbinded();
            finish();
        }
    }

    @Override
    protected int getTitleId() {
        return R.string.cgm_device;
    }

    @Override
    protected void initView() {
        super.initView();
        binding = ActivityUnbindTransmitterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    private void showConfirmDialog(Transmitter transmitter) {
        // The last TransmitterState sent through EventSender is read from its history under the
        // "TransmitterState" key. No dialog opens when the transmitter is not bound or that last
        // state is 8.
        TransmitterState lastTransmitterState = (TransmitterState) EventSender.getHistory("TransmitterState");
        if (transmitter.isBound() && !lastTransmitterState.isStateOf(8)) {
            // The stored record and the controller must both report a connection for the connected
            // wording to be used.
            boolean isTransmitterConnected = transmitter.isConnect() && CGMController.getInstance(this).isDeviceConnected();
            String message = getString(isTransmitterConnected ? R.string.confirm_unbind_connect : R.string.confirm_unbind_disconnect);
            ConfirmDialog.show(getSupportFragmentManager(), message, v -> {
                // Confirming only sends the unbind request; the view changes later, when
                // onTransmitterStateReceived gets state 9.
                CGMController.getInstance(this).unbindTransmitter();
            });
        }
    }

    private void transmitterUnbinded() {
        binding.groupCurrent.setVisibility(View.GONE);
        binding.textEmpty.setVisibility(View.VISIBLE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UnbindTransmitterActivity.class);
        context.startActivity(intent);
    }
}
