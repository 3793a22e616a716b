/*
 * The activity's onClick hands this closure to SystemClickAspect; when the aspect proceeds, run
 * unpacks the activity, clicked view and join point and calls the static handleClick.
 */
package com.norvefen.cgm.view.normal.postsale;

public class GoodsAndMoneyReturnActivity$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public GoodsAndMoneyReturnActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        GoodsAndMoneyReturnActivity anInstance = (GoodsAndMoneyReturnActivity) state[0];
        android.view.View v = (android.view.View) state[1];
        org.aspectj.lang.JoinPoint jp = (org.aspectj.lang.JoinPoint) state[2];
        GoodsAndMoneyReturnActivity.handleClick(anInstance, v, jp);
        // Returns null because handleClick is void.
        return null;
    }
}
