/*
 * Shows the last screen of the usage guide. It plays the sixth step video and, when Next is
 * pressed, asks GuideViewModel to finish the guide. When the finish result is emitted, it posts a
 * GuideEvent so the earlier screens close, and then finishes itself. All observers are attached in
 * initViewModel before the step-video list is requested.
 */
package com.norvefen.cgm.view.normal.home.guide.ct2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.ActivityUseStepCt25Binding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.view.normal.home.guide.event.GuideEvent;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UseStepCT2_5 extends ToolbarActivity {

    public GuideViewModel guideViewModel;
    /**
     * Written only by the getGuideVideoStep observer; it is read when the video button is clicked.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, UseStepCT2_5.class);
        context.startActivity(starter);
    }

    @Override
    public int getTitleId() {
        return R.string.use_step_ct2_4;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityUseStepCt25Binding binding = ActivityUseStepCt25Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textviewVideo.setOnClickListener(view -> {
            // Index 5 needs at least six paths; for example, five paths fall through to the
            // network toast.
            if (videoPaths.size() > 5) {
                PlayerActivity.start(UseStepCT2_5.this, getTitleText(), videoPaths.get(5));
            } else {
                Toast.makeText(UseStepCT2_5.this, getString(R.string.check_video_network), Toast.LENGTH_SHORT).show();
            }
        });
        // This does not close the screen directly; closing happens only when a value comes back
        // through getGuideFinish.
        binding.textviewNext.setOnClickListener(view -> guideViewModel.finishGuide());
    }

    public final void initViewModel() {
        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        // The emitted value is not read, so any emission closes this screen and the earlier ones.
        guideViewModel.getGuideFinish().observe(this, isFinished -> {
            // Tell the earlier guide steps to close as well
            EventBus.getDefault().post(new GuideEvent(GuideEvent.FINISH_AFTER_CONNECT));
            finish();
        });
        guideViewModel.getGuideVideoStep().observe(this, res -> {
            // A null or empty response leaves the stored paths untouched.
            if (res != null && res.videoInfos != null && res.videoInfos.size() > 0) {
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo info : res.videoInfos) {
                    videoPaths.add(info.videoPath);
                }
            }
        });
        guideViewModel.getMessage().observe(this, this::showMessage);
        // The request is made after every observer is attached, unlike the earlier screens, which
        // request first.
        guideViewModel.getStepVideoLists("CT2_V2.0.0.0");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the view model and all its observers before the user can press Next.
        initViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
