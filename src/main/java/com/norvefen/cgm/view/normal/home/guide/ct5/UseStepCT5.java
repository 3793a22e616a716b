/*
 * Activity for the CT5 skin-disinfection step, offering three actions: go on to connecting,
 * connect an already implanted device, or play the step video. onCreate creates an activity-scoped
 * GuideViewModel and observes both its step-video list, which fills videoPaths, and its messages.
 * It then requests the "Anytime5" list. The video click reads videoPaths only when tapped, and the
 * connect action picks a pairing route from the phone's NFC state at that moment.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.ActivityUseStepCt5Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan;
import com.norvefen.cgm.view.normal.home.connect.ct5.ConnectCT5;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.view.normal.home.guide.ct5.nfc.NFCFail;
import com.norvefen.cgm.view.normal.home.guide.ct5.nfc.NFCReadActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

/**
 * CT5 step after the preparation page: disinfect the skin. Next goes on to wearing and connecting
 * the device (ConnectCT5); "already implanted" connects at once by NFC, or by QR code without
 * NFC.
 */
public class UseStepCT5 extends ToolbarActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UseStepCT5.class));
    }

    public ActivityUseStepCt5Binding binding;

    public GuideViewModel guideViewModel;

    /**
     * Paths in response order, so index 0 is the first CT5 video. It is filled by the onCreate
     * observer and replaced only by a non-empty list.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();

    @Override
    public int getTitleId() {
        return R.string.disinfect_skin;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityUseStepCt5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutImplantedConnectedDevice.textviewNext.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "5皮肤消毒页_下一步");
            ConnectCT5.start(this);
        });
        binding.layoutImplantedConnectedDevice.textviewImplanted.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "5皮肤消毒页_连接设备");
            // Three cases. A null adapter means the phone has no NFC, so QR scanning opens. An
            // adapter that is on starts the NFC read screen. An adapter that is present but off
            // opens NFCFail with TYPE_NFC_CLOSED.
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (nfcAdapter == null) {
                CT5QrScan.start(this);
            } else if (nfcAdapter.isEnabled()) {
                NFCReadActivity.start(this);
            } else {
                NFCFail.start(this, NFCFail.TYPE_NFC_CLOSED);
            }
        });
        binding.textviewVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "5皮肤消毒页_查看视频");
            // Plays the first path. While the list is still empty, because the request has not
            // returned or returned no videos, the tap shows the network message instead.
            if (videoPaths.size() > 0) {
                PlayerActivity.start(this, getString(R.string.disinfect_skin), videoPaths.get(0), "皮肤消毒页视频");
            } else {
                showMessage(R.string.check_video_network);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so any fragment here that asks through requireActivity()
        // receives this same instance and the same step list.
        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        guideViewModel.getGuideVideoStep().observe(this, guideVideoRes -> {
            // A null or empty result is skipped, so the paths loaded earlier stay in place.
            if (guideVideoRes != null && guideVideoRes.videoInfos != null && guideVideoRes.videoInfos.size() > 0) {
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    videoPaths.add(videoInfo.videoPath);
                }
            }
        });
        guideViewModel.getMessage().observe(this, this::showMessage);
        // Both observers are attached before the request is made, so its result and any message
        // reach them whenever they arrive.
        guideViewModel.getStepVideoLists("Anytime5");
    }
}
