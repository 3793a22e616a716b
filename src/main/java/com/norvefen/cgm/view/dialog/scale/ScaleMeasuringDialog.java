/*
 * Shows a bottom-sheet dialog that guides a scale measurement through four steps: stand, weight,
 * body fat and no fat. Each step is a panel, and refresh sets the panels' visibility from the type
 * field. The owner pushes readings in through showProcessData, showLockData and showMeasureNoFat.
 * These raise type through setType, which never lowers it, and then redraw; a reading can also
 * schedule a 500 ms delayed move to the fat step. That delay's subscription lives in
 * fatMeasureTimer, is replaced on each scheduling and is disposed on dismiss. Clicks go from
 * onClick through SystemClickAspect and ScaleMeasuringDialogClickClosure before handleClick
 * reports them to the OnSelectListener.
 */
package com.norvefen.cgm.view.dialog.scale;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogScaleMeasuringBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.click.SystemClickAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScaleMeasuringDialog extends BaseBottomDialogFragment<DialogScaleMeasuringBinding> implements View.OnClickListener {
    /**
     * Step codes rise with progress, and setType only moves forward, so their numeric order is the
     * order in which the dialog can pass through them.
     */
    public static final int TYPE_STAND = 1;
    public static final int TYPE_MEASURE_WEIGHT = 2;
    public static final int TYPE_MEASURE_FAT = 3;
    public static final int TYPE_NO_FAT = 4;
    /**
     * Built once by the static initializer and shared by the join point of every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public OnSelectListener selectListener;
    /**
     * Starts at TYPE_STAND and is only ever raised, never lowered, through setType.
     */
    public int type = TYPE_STAND;
    /**
     * Holds the pending delayed switch to the fat step; it stays null until showMeasuringFat first
     * schedules one.
     */
    public Disposable fatMeasureTimer;
    /**
     * Set by showLockData for a positive weight and cleared by showMeasureNoFat; while it is true,
     * showMeasuringFat schedules nothing.
     */
    public boolean dataLocked;

    static {
        ajc$preClinit();
    }

    /**
     * Fills onClickStaticPart with a static join point describing the public void onClick(View)
     * method, run once from the static initializer.
     */
    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("ScaleMeasuringDialog.java", ScaleMeasuringDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.scale.ScaleMeasuringDialog",
                "android.view.View", "view", "", "void"), 183);
    }

    @Override
    public DialogScaleMeasuringBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return DialogScaleMeasuringBinding.inflate(layoutInflater);
    }

    @Override
    public void initView(DialogScaleMeasuringBinding viewBinding) {
        super.initView(viewBinding);
        // All four views share this listener, and handleClick tells them apart by view id.
        viewBinding.textviewNoFatRemeasure.setOnClickListener(this);
        viewBinding.textviewNoFatSaveWeight.setOnClickListener(this);
        viewBinding.textviewNoFatFullFlow.setOnClickListener(this);
        viewBinding.imageviewClose.setOnClickListener(this);
        // Shows the panel for whatever type was set before the dialog appeared, e.g. TYPE_STAND
        // when it is opened through the two-argument show.
        refresh();
    }

    public final void refresh() {
        // A value outside the four codes matches no case and leaves the panels as they are.
        switch (type){
            case TYPE_MEASURE_FAT:
                showFatStep();
                break;
            case TYPE_MEASURE_WEIGHT:
                showWeightStep();
                break;
            case TYPE_STAND:
                showStandStep();
                break;
            case TYPE_NO_FAT:
                showNoFatStep();
                break;
        }
    }

    public final void showNoFatStep() {
        getViewBinding().textviewTitle.setText(R.string.no_fat_measure);
        getViewBinding().constraintlayoutStepStand.setVisibility(View.GONE);
        getViewBinding().constraintlayoutStepWeight.setVisibility(View.GONE);
        getViewBinding().constraintlayoutStepFat.setVisibility(View.GONE);
        getViewBinding().constraintlayoutStepNoFat.setVisibility(View.VISIBLE);
    }

    public final void showFatStep() {
        getViewBinding().textviewTitle.setText(R.string.measure);
        // In the weight and fat steps the stand panel is INVISIBLE rather than GONE, so it keeps
        // its layout space; only the no-fat step removes it.
        getViewBinding().constraintlayoutStepStand.setVisibility(View.INVISIBLE);
        getViewBinding().constraintlayoutStepWeight.setVisibility(View.GONE);
        getViewBinding().constraintlayoutStepFat.setVisibility(View.VISIBLE);
        getViewBinding().constraintlayoutStepNoFat.setVisibility(View.GONE);
        Glide.with(this).load(R.drawable.mearing_fat).into(getViewBinding().imageviewFatIllustration);
    }

    public final void showWeightStep() {
        getViewBinding().textviewTitle.setText(R.string.measure);
        getViewBinding().constraintlayoutStepStand.setVisibility(View.INVISIBLE);
        getViewBinding().constraintlayoutStepWeight.setVisibility(View.VISIBLE);
        getViewBinding().constraintlayoutStepFat.setVisibility(View.GONE);
        getViewBinding().constraintlayoutStepNoFat.setVisibility(View.GONE);
        Glide.with(this).load(R.drawable.mearing_weight).into(getViewBinding().imageviewWeightIllustration);
    }

    public final void showStandStep() {
        getViewBinding().textviewTitle.setText(R.string.measure);
        getViewBinding().constraintlayoutStepStand.setVisibility(View.VISIBLE);
        getViewBinding().constraintlayoutStepWeight.setVisibility(View.GONE);
        getViewBinding().constraintlayoutStepFat.setVisibility(View.GONE);
        getViewBinding().constraintlayoutStepNoFat.setVisibility(View.GONE);
    }

    /**
     * Click handling, run through SystemClickAspect from onClick.
     */
    public static final void handleClick(ScaleMeasuringDialog dialog, View view, JoinPoint point) {
        // Full flow keeps the dialog open after onCheckStep, while save and remeasure dismiss it
        // after notifying. A null listener only skips the callback; the dismissal still happens.
        switch (view.getId()) {
            case R.id.textview_no_fat_full_flow:
                if (dialog.selectListener != null) {
                    dialog.selectListener.onCheckStep();
                }
                break;
            case R.id.textview_no_fat_save_weight:
                if (dialog.selectListener != null) {
                    dialog.selectListener.onSave();
                }
                dialog.dismiss();
                break;
            case R.id.textview_no_fat_remeasure:
                if (dialog.selectListener != null) {
                    dialog.selectListener.onRemeasure();
                }
                dialog.dismiss();
                break;
            case R.id.imageview_close:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point carries this dialog as both this and target, with the clicked view as
            // its argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Order matters: ScaleMeasuringDialogClickClosure reads the dialog, view and join
            // point back from indexes 0, 1 and 2.
            Object[] state = {this, view, point};
            // The aspect receives the closure, and handleClick runs only when the closure's run is
            // invoked.
            aspect.aroundSystemClick(new ScaleMeasuringDialogClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect leaves unchanged through rethrow, checked ones
            // included.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops a pending fat-step switch so it cannot change the type or redraw after the dialog
        // is gone.
        if (fatMeasureTimer != null && !fatMeasureTimer.isDisposed()) {
            fatMeasureTimer.dispose();
        }
    }

    public void showMeasuringFat() {
        if (!dataLocked) {
            Logger.i("ScaleMeasuringDialog", "showMeasuringFat");
            // Disposing the earlier timer first makes repeated readings restart the delay. For
            // example, readings 300 ms apart keep postponing the switch until 500 ms pass without
            // a new one.
            if (fatMeasureTimer != null && !fatMeasureTimer.isDisposed()) {
                fatMeasureTimer.dispose();
            }
            // The tick is observed on the main thread because its callback changes views, and
            // AutoDispose ends the subscription with this fragment's lifecycle.
            fatMeasureTimer = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(aLong -> {
                        // setType cannot lower the step here, so if the no-fat step was reached
                        // first, type stays TYPE_NO_FAT and refresh redraws that step.
                        setType(TYPE_MEASURE_FAT);
                        refresh();
                    }, throwable -> {
                        Logger.e("ScaleMeasuringDialog", "showMeasuringFat", throwable);
                    }, () -> {

                    });
        } else {
            Logger.i("ScaleMeasuringDialog", "showMeasuringFat lock");
        }
    }

    public void showMeasureNoFat() {
        // Clears the lock so later readings can schedule the fat step again. Type is raised to
        // TYPE_NO_FAT, the highest code, which no later setType can change.
        dataLocked = false;
        setType(TYPE_NO_FAT);
        refresh();
    }

    public void showLockData(float weight) {
        Logger.i("ScaleMeasuringDialog", "showLockData:" + weight);
        // Zero or negative weights are ignored entirely: no lock, no text update and no step
        // change.
        if (weight > 0) {
            dataLocked = true;
            getViewBinding().textviewWeightValue.setText(String.valueOf(Tool.getDecimal(weight, 2)));
            setType(TYPE_MEASURE_WEIGHT);
            refresh();
            // Because dataLocked was just set to true, this call only logs the lock and schedules
            // no fat step.
            showMeasuringFat();
        }
    }

    public void showProcessData(float weight) {
        Logger.i("ScaleMeasuringDialog", "showProcessData:" + weight);
        // Unlike showLockData, this method shows any weight, zero and negative included, and
        // schedules the fat step unless a lock is already in place.
        getViewBinding().textviewWeightValue.setText(String.valueOf(Tool.getDecimal(weight, 2)));
        setType(TYPE_MEASURE_WEIGHT);
        refresh();
        showMeasuringFat();
    }

    public int getType() {
        return type;
    }

    public final void setType(int type) {
        // Forward-only: with type 3, setType(2) keeps 3, while setType(4) moves to 4.
        if (type > this.type) {
            this.type = type;
        }
    }

    public static ScaleMeasuringDialog show(FragmentManager fragmentManager, OnSelectListener selectListener) {
        return show(fragmentManager, TYPE_STAND, selectListener);
    }

    public static ScaleMeasuringDialog show(FragmentManager fragmentManager, int type, OnSelectListener selectListener) {
        ScaleMeasuringDialog dialog = new ScaleMeasuringDialog();
        // A new dialog starts at TYPE_STAND, so any type below 1 passed here leaves it on the
        // stand step.
        dialog.setType(type);
        dialog.setOnSelectListener(selectListener);
        // The type is set before show, so the view created afterwards starts on that step.
        dialog.show(fragmentManager, "ScaleMeasuringDialog");
        return dialog;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    // Rethrows any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw rethrow(...) so the catch block ends
        // in a throw, and T is inferred as unchecked so no throws clause is needed; the method
        // never returns normally.
        throw (T) thrown;
    }

    /**
     * Callbacks for the no-fat buttons: onRemeasure and onSave are followed by dismissal, while
     * onCheckStep is not.
     */
    public interface OnSelectListener {
        void onRemeasure();
        void onSave();
        void onCheckStep();
    }
}
