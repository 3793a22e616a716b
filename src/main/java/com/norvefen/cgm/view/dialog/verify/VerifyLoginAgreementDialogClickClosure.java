/*
 * Holds what VerifyLoginAgreementDialog.onClick gathered so that SystemClickAspect can later run
 * handleClick with it; run ignores its own args and returns null.
 */
package com.norvefen.cgm.view.dialog.verify;

public class VerifyLoginAgreementDialogClickClosure extends org.aspectj.runtime.internal.AroundClosure {
	public VerifyLoginAgreementDialogClickClosure(Object[] args) { super(args); }
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		VerifyLoginAgreementDialog.handleClick((VerifyLoginAgreementDialog) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
