// Stand-in for the Youzan SDK's AbsCheckAuthMobileEvent.
package com.youzan.androidsdk.event;

public abstract class AbsCheckAuthMobileEvent extends Event {
}
