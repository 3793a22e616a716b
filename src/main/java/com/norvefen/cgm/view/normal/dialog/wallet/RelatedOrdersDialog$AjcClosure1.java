/*
 * Carries the dialog, clicked view and join point that RelatedOrdersDialog.onClick packs, and when
 * SystemClickAspect's advice proceeds, run passes them to handleDismissClick and returns null.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RelatedOrdersDialog$AjcClosure1 extends AroundClosure {
    public RelatedOrdersDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RelatedOrdersDialog.handleDismissClick((RelatedOrdersDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
