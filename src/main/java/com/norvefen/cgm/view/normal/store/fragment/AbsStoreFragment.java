/*
 * Base for the store fragments: it creates a ToastUtil once the fragment is attached to a Context
 * and logs the main lifecycle callbacks with the concrete subclass name, so subclasses that call
 * through to super get uniform logging and a showMessage helper.
 */
package com.norvefen.cgm.view.normal.store.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

public abstract class AbsStoreFragment extends Fragment {
    private static final String TAG = "AbsStoreFragment";
    /**
     * Set in onAttach, so showMessage must not be called before the fragment is attached, or toast
     * is still null.
     */
    public ToastUtil toast;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        toast = new ToastUtil(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onCreateView : " + getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy : " + getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause : " + getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.i(TAG, "onResume : " + getClass().getSimpleName());
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onViewCreated : " + getClass().getSimpleName());
        super.onViewCreated(view, savedInstanceState);
    }

    public void showMessage(String msg) {
        toast.showToast(msg, 0, 0, R.drawable.toast_black);
    }

    /**
     * Resolves the string resource with getString, which also needs an attached fragment, then
     * shows it with the same styling as the String overload.
     */
    public void showMessage(int id) {
        toast.showToast(getString(id), 0, 0, R.drawable.toast_black);
    }
}
