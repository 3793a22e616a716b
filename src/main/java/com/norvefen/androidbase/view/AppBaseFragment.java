/*
 * Base fragment that builds a ToastUtil when it is attached, so subclasses can show toasts from a
 * string or a resource id.
 */
package com.norvefen.androidbase.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norvefen.cgm.utils.ToastUtil;

public abstract class AppBaseFragment extends Fragment {

    public ToastUtil toastUtil;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Uses the application context so the helper does not keep the activity; toastUtil stays
        // null until onAttach runs, so showToast must not be called before that.
        toastUtil = new ToastUtil(context.getApplicationContext());
    }

    public void showToast(String str) {
        toastUtil.showToast(str);
    }

    public void showToast(int resId) {
        toastUtil.showToast(resId);
    }
}
