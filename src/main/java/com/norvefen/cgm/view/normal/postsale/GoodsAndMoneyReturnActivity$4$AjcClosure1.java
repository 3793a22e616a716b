/*
 * Carries a click on the storage-permission dialog's button into SystemClickAspect; when the
 * aspect runs this closure, run calls the listener's handleClick, which opens the app settings
 * page.
 */
package com.norvefen.cgm.view.normal.postsale;

public class GoodsAndMoneyReturnActivity$4$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public GoodsAndMoneyReturnActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        // The state slots follow the args array built in the listener's onClick: listener, clicked
        // view, join point.
        Object[] state = this.state;
        GoodsAndMoneyReturnActivity$StoragePermissionClickListener anInstance = (GoodsAndMoneyReturnActivity$StoragePermissionClickListener) state[0];
        android.view.View v = (android.view.View) state[1];
        org.aspectj.lang.JoinPoint jp = (org.aspectj.lang.JoinPoint) state[2];
        GoodsAndMoneyReturnActivity$StoragePermissionClickListener.handleClick(anInstance, v, jp);
        return null;
    }
}
