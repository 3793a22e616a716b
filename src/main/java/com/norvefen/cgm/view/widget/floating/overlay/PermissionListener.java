/*
 * Two callbacks, one for a granted and one for a refused request.
 */
package com.norvefen.cgm.view.widget.floating.overlay;

/**
 * 悬浮窗权限申请结果，由 FloatActivity 在用户从设置页返回后回调
 */
public interface PermissionListener {
    void onSuccess();

    void onDenied();
}
