/*
 * Shows the transmitter-installation guide step. It picks an arm or abdomen image from the "type"
 * argument, bolds phrases in two tips, and plays the sixth entry of a fetched guide-video list
 * when the link is tapped. Its GuideViewModel is obtained from the activity, so it is shared with
 * any other fragment of that activity that also uses activity scope. Page tracking runs in
 * onResume and onPause when "show_video" is true. The link's visibility is not changed here, and
 * messages from the ViewModel are not observed.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.FragmentUseStepCt35Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

public class UseStepCT3_5 extends BaseFragment<FragmentUseStepCt35Binding> implements View.OnClickListener {

    /**
     * Filled from the shared ViewModel's video response and read at index 5 in onClick.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    //初始化ViewModel
    public GuideViewModel viewModel;

    /**
     * Activity scope means the list fetched here, and its LiveData value, outlives this fragment
     * while the activity lives.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(getActivity()).get(GuideViewModel.class);
        /**获取引导视频资源**/
        viewModel.getGuideVideoStep().observe(getViewLifecycleOwner(), guideVideoRes -> {
            // Keeps the old list when the response is null or empty; otherwise it rebuilds the
            // list in response order.
            if (guideVideoRes != null && guideVideoRes.videoInfos != null && guideVideoRes.videoInfos.size() > 0) {
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    videoPaths.add(videoInfo.videoPath);
                }
            }
        });

        // Issued after observing, so the result reaches the observer that is already registered.
        viewModel.getStepVideoLists("Anytime4_V2.0.0.0");


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The observer uses getViewLifecycleOwner, which is valid only after the view is created.
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public FragmentUseStepCt35Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUseStepCt35Binding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentUseStepCt35Binding viewBinding) {
        // Marks the arm type; a missing "type" key or a value of 1 keeps the arm image.
        final int part = 1;
        super.initView(viewBinding);
        Bundle bundle = getArguments();
        int drawable = R.drawable.ic_install_ct3_arm;
        if (bundle != null) {
            // The default passed to getInt is also 1, so only an explicit value other than 1
            // switches to the abdomen image; for example, type 2 selects it.
            if(bundle.containsKey("type") && bundle.getInt("type", part) != part){
                drawable = R.drawable.ic_install_ct3_adbomen;
            }
        }
        Glide.with(this).load(drawable).into(viewBinding.imageBeforeuse);

        String index_two_str = viewBinding.textviewTip2.getText().toString();
        if (!TextUtils.isEmpty(index_two_str)) {
            // The first phrase is four characters, so its span ends at index + 4.
            int index_tow_one = index_two_str.indexOf("用力捏合");
            // The searched text is a quoted sound three characters long, matching the + 3 span
            // end.
            int index_two_two = index_two_str.indexOf("“咔”");
            SpannableString spannableString2 = new SpannableString(index_two_str);
            spannableString2.setSpan(new StyleSpan(Typeface.BOLD), index_tow_one, index_tow_one + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new StyleSpan(Typeface.BOLD), index_two_two, index_two_two + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.textviewTip2.setText(spannableString2);
        }

        String tip3 = viewBinding.textviewTip3.getText().toString();
        if (!TextUtils.isEmpty(tip3)) {
            // The eight-character phrase is bolded from its index to index + 8.
            int index_three = tip3.indexOf("按压植入部位5秒");
            SpannableString spannableString3 = new SpannableString(tip3);
            spannableString3.setSpan(new StyleSpan(Typeface.BOLD), index_three, index_three + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.textviewTip3.setText(spannableString3);
        }

        // The fragment itself is the listener, so taps go to onClick below.
        viewBinding.textviewVideo.setOnClickListener(this);
    }

    /**
     * Logs the tap, then plays index 5 only when at least 6 paths have arrived; otherwise it shows
     * the network-check message.
     */
    @Override
    public void onClick(View view) {
        TrackingUtil.onEvent(getContext(), "安装发射器页_查看视频");
        if (videoPaths.size() > 5) {
            PlayerActivity.start(getContext(), getString(R.string.use_step_ct3_5), videoPaths.get(5), "安装发射器页视频");
        } else {
            showMessage(R.string.check_video_network);
        }
    }

    /**
     * Pairs with onResume: page end is reported under the same "show_video" condition as page
     * begin.
     */
    @Override
    public void onPause() {
        super.onPause();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("show_video") && bundle.getBoolean("show_video")) {
                TrackingUtil.onPageEnd(getContext(), "安装发射器页");
            }
        }

    }

    /**
     * Reports a new page begin on each resume, for example after returning from the player.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("show_video") && bundle.getBoolean("show_video")) {
                TrackingUtil.onPageBegin(getContext(), "安装发射器页");
            }
        }
    }
}
