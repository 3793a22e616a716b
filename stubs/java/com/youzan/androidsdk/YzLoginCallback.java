// Stand-in for the Youzan SDK's YzLoginCallback.
package com.youzan.androidsdk;

public interface YzLoginCallback {
    void onSuccess(YouzanToken token);

    void onFail(String failReason);
}
