/*
 * Shows the screen after a scale is bound and counts down three seconds, then opens the scale
 * activity and finishes the current one. initView wires the ensure button and starts the
 * countdown. onHiddenChanged restarts the countdown when the fragment is shown and stops it when
 * hidden, and onDestroy stops it. The button and the end of the countdown both reach
 * navigateToScaleActivity, which first clears the stored profile-confirmed flag.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentBindScaleSuccessBinding;
import com.norvefen.cgm.view.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

//绑定秤成功页
public class BindScaleSuccess extends BaseFragment<FragmentBindScaleSuccessBinding> {

    /**
     * Holds the running countdown subscription so stopCountDown can dispose it; each
     * startCountDown call overwrites it.
     */
    public Disposable countDownDisposable;

    @Override
    public FragmentBindScaleSuccessBinding createViewBinding(LayoutInflater inflater, ViewGroup container){
        return FragmentBindScaleSuccessBinding.inflate(inflater);
    }

    @Override
    public void initView(FragmentBindScaleSuccessBinding view) {
        super.initView(view);
        getViewBinding().textviewEnsure.setOnClickListener(new EnsureClickListener(this));
        startCountDown();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void navigateToScaleActivity(){
        // Skips everything when the fragment has no activity, so a late tick or click starts
        // nothing.
        if(getActivity() != null){
            PreferenceSource.setScaleProfileConfirmed(false);
            ScaleActivity.start(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again starts a fresh countdown from three.
        if(!hidden){
            startCountDown();
        }else{
            stopCountDown();
        }
    }

    public final void startCountDown() {
        // The countdown length in seconds; the label shows it at once, before the first tick
        // arrives.
        int startSecond = 3;
        getViewBinding().textviewEnsure.setText(getString(R.string.start_measure_count_down_format, startSecond));
        // intervalRange emits 1, 2, 3 one second apart, and 3 minus each gives 2, 1, 0, so the
        // label reads 3, 2, 1 and the 0 tick navigates. AutoDispose ends the stream with the
        // lifecycle, and errors are ignored.
        countDownDisposable = Observable.intervalRange(1, startSecond, 1, 1, TimeUnit.SECONDS)
        .map(aLong -> (int) (startSecond - aLong))
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(second -> {
            // Ignores ticks once the view binding is gone.
            if(getViewBinding() == null){
                return;
            }
            if(second > 0){
                getViewBinding().textviewEnsure.setText(getString(R.string.start_measure_count_down_format, second));
            }else {
                navigateToScaleActivity();
            }
        }, throwable -> {});
    }

    public final void stopCountDown() {
        if(countDownDisposable != null && !countDownDisposable.isDisposed()){
            countDownDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountDown();
    }

    public static void stopCountDownStatically(BindScaleSuccess fragment) {
        fragment.stopCountDown();
    }

    public static void openScaleActivity(BindScaleSuccess fragment) {
        fragment.navigateToScaleActivity();
    }

}
