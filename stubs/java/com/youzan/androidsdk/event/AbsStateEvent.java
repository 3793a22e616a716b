// Stand-in for the Youzan SDK's AbsStateEvent: the shop page changed state.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent extends Event {
    public abstract void call(Context context);
}
