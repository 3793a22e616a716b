/*
 * Base activity that creates a progress-dialog helper and a toast helper in onCreate and exposes
 * thin wrappers around them. It also offers helpers for building explicit intents, hiding the soft
 * keyboard and making the status bar translucent. Both helper fields are null until onCreate has
 * run, so the wrappers work only after that. onDestroy dismisses any progress dialog that is still
 * showing.
 */
package com.norvefen.androidbase.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norvefen.androidbase.tool.ProgressDialogUtil;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.androidbase.tool.Version;

public abstract class AppBaseActivity extends AppCompatActivity {

    /**
     * Bound to this activity in onCreate; null before then.
     */
    public ProgressDialogUtil progressDialogUtil;
    /**
     * Created from the application context, not from the activity itself.
     */
    public ToastUtil toastUtil;

    public void dismissProgressDialog(){
        progressDialogUtil.dismissProgressDialog();
    }

    public Intent getDefaultIntent(Class<?> clazz){
        return new Intent(this,clazz);
    }

    /**
     * Does nothing when no view has focus or the input method manager reports itself inactive;
     * otherwise hides the keyboard attached to the focused view's window.
     */
    public void hideKeyboardForCurrentFocus(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (getCurrentFocus() != null && imm.isActive()) {
            //隐藏输入法
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; subclasses that override onCreate must call super before
        // using any of the wrapper methods.
        progressDialogUtil = new ProgressDialogUtil(this);
        toastUtil = new ToastUtil(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog while tearing down, so a dialog still showing is not left attached
        // to a destroyed activity.
        dismissProgressDialog();
    }

    public void setProgressDialogMessage(int resId){
        progressDialogUtil.setProgressDialogMessage(resId);
    }

    public void setStatusBarTranslucent(){
        // The flag is applied only when Version.hasKitKat() is true; FLAG_TRANSLUCENT_STATUS was
        // introduced in KitKat.
        if (Version.hasKitKat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void showProgressDialog(int resId){
        progressDialogUtil.showProgressDialog(resId);
    }

    public void showMessage(String str){
        toastUtil.showToast(str);
    }

    public void showMessage(int resId){
        toastUtil.showToast(resId);
    }
}
