/*
 * Runs the take-photo body when the click advice proceeds, using state captured in onClick.
 */
package elnedor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TakePhotoClickClosure extends AroundClosure {
    public TakePhotoClickClosure(Object[] args) {
        super(args);
    }

    /**
     * Ignores args; slots 0 to 2 must be the listener, the view and the join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TakePhotoClickListener.onClickBody((TakePhotoClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
