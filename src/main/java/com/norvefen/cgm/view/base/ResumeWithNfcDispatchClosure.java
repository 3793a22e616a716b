/*
 * Innermost closure of the NFC onResume chain. When SingleClickAspect proceeds, it calls
 * resumeWithNfcDispatch with the stored activity and join point and ignores the proceed arguments.
 */
package com.norvefen.cgm.view.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeWithNfcDispatchClosure extends AroundClosure {
    public ResumeWithNfcDispatchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NFCToolbarActivity.resumeWithNfcDispatch((NFCToolbarActivity)state[0],  (JoinPoint) state[1]);
        return null;
    }
}
