// Stand-in for the Youzan SDK's page events, subscribed on a YouzanBrowser.
package com.youzan.androidsdk.event;

public abstract class Event {
}
