/*
 * Passes TPermissionUtil's outcome for one permission request back to OnlineFragment, keeping the
 * request code and permissions the result came with. On a grant the fragment reopens the action
 * matching the code. On a denial it gets the permissions to choose a reply. The settings path only
 * answers the page's file request with null.
 */
package com.norvefen.customer.view;

import com.norvefen.customer.util.TPermissionUtil;

public class OnlineFragment$PermissionResultCallback implements TPermissionUtil.PermissionCallback {
   public final OnlineFragment fragment;
   public final int requestCode;
   public final String[] permissions;

   public OnlineFragment$PermissionResultCallback(OnlineFragment fragment, int requestCode, String[] permissions) {
       this.fragment = fragment;
       this.requestCode = requestCode;
       this.permissions = permissions;
   }

   @Override
   public void onPermissionGranted() {
       fragment.handlePermissionResult(requestCode, permissions);
   }

   @Override
   public void onPermissionDenied() {
       fragment.handlePermissionDenied(permissions);
   }

   @Override
   public void onPermissionEnterSetting() {
       fragment.webChromeClient.uploadFile(null);
   }
}
