/*
 * Host screen whose one fragment container is switched between activation and home content as
 * transmitter state events arrive. onCreate calls registerEventReceiver once the base onCreate has
 * run. Each TransmitterState passed to onTransmitterStateReceived is checked for its new state
 * value. The matching fragment is then swapped into R.id.container. initView inflates the layout
 * through view binding and sets it as the content view.
 */
package com.norvefen.cgm.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.databinding.ActivityMainBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.home.ActivationFragment;
import com.norvefen.cgm.view.home.HomeFragment;

public class MainActivity extends ToolbarActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    private FragmentContainerView container;

    private ActivityMainBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventReceiver();
    }

    @Override
    protected void initView() {
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        container = mBinding.container;
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void onTransmitterStateReceived(TransmitterState data) {
        // Only states 2 and 4 change the screen. Every other value leaves the current fragment in
        // place.
        int newState = data.newState;
        switch (newState) {
            case 2:
                // A fresh fragment is built for each event, so a repeated state 2 replaces the
                // activation fragment with a new instance.
                ActivationFragment activationFragment = new ActivationFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                // commitAllowingStateLoss lets the swap go ahead even after the activity has saved
                // its instance state. The transaction may then be lost if the activity is
                // restored.
                fragmentManager.beginTransaction()
                        .replace(R.id.container, activationFragment, "activation")
                        .commitAllowingStateLoss();
                break;
            case 4:
                HomeFragment homeFragment = new HomeFragment();
                FragmentManager fragmentManager2 = getSupportFragmentManager();
                fragmentManager2.beginTransaction()
                        .replace(R.id.container, homeFragment, "home")
                        .commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding = null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
}
