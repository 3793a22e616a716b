/*
 * Holds the dialog, clicked view and join point as its state and, when the click aspect runs it,
 * passes them to MedicineUnitDialog.handleViewClick.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MedicineUnitDialogClickClosure extends AroundClosure {
    public MedicineUnitDialogClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        MedicineUnitDialog.handleViewClick((MedicineUnitDialog)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
