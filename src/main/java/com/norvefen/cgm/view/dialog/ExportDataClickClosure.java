/*
 * Lets the aspect's advice go on with an export dialog click: run ignores its argument and passes
 * the dialog, view and join point saved by ExportDataDialog.onClick on to handleClick.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExportDataClickClosure extends AroundClosure {
    public ExportDataClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        ExportDataDialog.handleClick((ExportDataDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
