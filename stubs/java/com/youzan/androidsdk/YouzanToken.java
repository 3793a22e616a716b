// Stand-in for the Youzan SDK's YouzanToken: the shop login token handed to YouzanBrowser.sync.
package com.youzan.androidsdk;

public class YouzanToken {
}
