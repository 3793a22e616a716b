/*
 * The click aspect runs this closure to do the real click work: it unpacks the dialog, clicked
 * view and join point from its state and calls ShareSettingCareDialog.handleClick.
 */
package com.norvefen.cgm.view.care.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareSettingCareDialog$OnClickClosure extends AroundClosure {
    public ShareSettingCareDialog$OnClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object thiz = this.state[0];
        ShareSettingCareDialog.handleClick((ShareSettingCareDialog) thiz, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
