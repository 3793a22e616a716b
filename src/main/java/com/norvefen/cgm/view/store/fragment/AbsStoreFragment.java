/*
 * Base fragment that only logs each lifecycle step under the concrete subclass name, then defers
 * to Fragment's own behaviour.
 */
package com.norvefen.cgm.view.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvefen.cgm.utils.Logger;

public abstract class AbsStoreFragment extends Fragment {
    private static final String TAG = "AbsStoreFragment";

    /**
     * Returns the inherited view, which for Fragment is null unless a layout was supplied through
     * its constructor. A subclass that builds its own view overrides this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass gives the runtime subclass, so lifecycle logs from all fragments sharing this
        // TAG can be told apart.
        Logger.i(TAG, "onCreateView : " + this.getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onViewCreated : " + this.getClass().getSimpleName());
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        Logger.i(TAG, "onResume : " + this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause : " + this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy : " + this.getClass().getSimpleName());
        super.onDestroy();
    }
}
