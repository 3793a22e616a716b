/*
 * Shows a bottom sheet whose wheel lists five fixed units, not cyclic, starting on index 2, and
 * reports the chosen unit to a listener. The static show helper creates the fragment, stores the
 * listener and shows it; initView configures the wheel and hooks up both buttons. onClick does not
 * act itself: it wraps the dialog, view and join point in a MedicineUnitDialogClickClosure and
 * hands it to SystemClickAspect, and only if that closure runs does handleViewClick call onCancel
 * or onConfirm and dismiss. The listener is dropped in onDestroyView.
 */
package com.norvefen.cgm.view.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogMedicineUnitBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用药选择单位弹窗
 */
public class MedicineUnitDialog extends BaseBottomDialogFragment<DialogMedicineUnitBinding> implements View.OnClickListener {
    /**
     * This order defines the wheel indexes that handleViewClick maps back to a unit string.
     */
    public final String[] units = new String[]{"片", "粒", "毫克", "克", "毫升"};
    /**
     * Only sets where the wheel starts; the wheel's scrolling never writes it back.
     */
    public int selectedIndex = 2;
    /**
     * Assigned only by the static show helper; a dialog built any other way has no listener and
     * its buttons just dismiss.
     */
    public OnUnitSelectedListener listener;

    public static MedicineUnitDialog show(FragmentManager fragmentManager, OnUnitSelectedListener listener) {
        MedicineUnitDialog dialog = new MedicineUnitDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, "MedicineUnitDialog");
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this is null, both buttons still dismiss the dialog but no listener is
        // called.
        listener = null;
    }

    @Override
    public DialogMedicineUnitBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogMedicineUnitBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogMedicineUnitBinding binding) {
        super.initView(binding);
        // Back press or an outside tap closes the sheet without reaching onClick, so onCancel is
        // not called then.
        setCancelable(true);
        WheelView wheelView = binding.wheelUnit;
        wheelView.setAdapter(new WheelAdapter<String>() {

            @Override
            public String getItem(int i) {
                return units[i];
            }

            @Override
            public int indexOf(String s) {
                for (int i = 0; i < units.length; i++) {
                    if (units[i].equals(s)) {
                        return i;
                    }
                }
                return 0;
            }

            @Override
            public int getItemsCount() {
                return units.length;
            }
        });
        wheelView.setTextSize(20);
        // Set after the adapter so the index refers to the units array.
        wheelView.setCurrentItem(selectedIndex);
        wheelView.setLineSpacingMultiplier(2.0f);
        wheelView.setDividerColor(Color.TRANSPARENT);
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(5);
        binding.textviewClose.setOnClickListener(this);
        binding.textviewEnsure.setOnClickListener(this);
    }

    /**
     * Describes the onClick execution once in the static block below and is reused for every
     * click.
     */
    public static JoinPoint.StaticPart clickJoinPointStaticPart = null;

    static {
        Factory factory = new Factory("MedicineUnitDialog.java", MedicineUnitDialog.class);
        clickJoinPointStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.MedicineUnitDialog", "android.view.View", "view", "", "void"), 83);
    }

    @Override
    public void onClick(View view) {
        try {
            // The closure's state array holds this, the view and the join point in that order;
            // SystemClickAspect decides whether to run it, so a click it holds back never reaches
            // handleViewClick.
            SystemClickAspect.aspectOf().aroundSystemClick(new MedicineUnitDialogClickClosure(new Object[] {
                    this, view, Factory.makeJP(clickJoinPointStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the advice throws, checked or not, leaves onClick without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Static so the closure can call it with the dialog passed as its first argument.
     */
    public static final void handleViewClick(MedicineUnitDialog dialog, View view, JoinPoint joinPoint) {
        DialogMedicineUnitBinding binding = dialog.getViewBinding();
        // Returns early when the view is gone, for example after
        // onDestroyView.
        if (null == binding) return;
        int id = view.getId();
        if (id == R.id.textview_close) {
            if (null != dialog.listener) dialog.listener.onCancel();
            dialog.dismiss();
        } else if (id == R.id.textview_ensure) {
            // The wheel's current index is used directly as the index into units.
            int index = binding.wheelUnit.getCurrentItem();
            if (null != dialog.listener) dialog.listener.onConfirm(dialog.units[index]);
            dialog.dismiss();
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast has no effect at run time and the original throwable
        // propagates; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Exactly one of these is called per button press, just before the dialog dismisses.
     */
    public interface OnUnitSelectedListener {
        void onCancel();

        void onConfirm(String unit);
    }
}
