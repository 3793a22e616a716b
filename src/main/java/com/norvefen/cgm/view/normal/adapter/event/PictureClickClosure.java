/*
 * Runs the deferred picture tap once SystemClickAspect proceeds. run casts its state as listener,
 * view and join point, the order PictureClickListener.onClick packs them.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面放行后执行图片点击
public class PictureClickClosure extends AroundClosure {

    public PictureClickClosure(Object[] argv) {
        super(argv);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PictureClickListener.dispatchPictureClick((PictureClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
