// Stand-in for the Youzan SDK's AbsAuthEvent: the shop page asks for the app user's login.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent extends Event {
    public abstract void call(Context context, boolean needLogin);
}
