package com.norvefen.cgm.view.normal.store;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.normal.store.fragment.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreBuyTest {
    @Rule public SignedIn user = new SignedIn("13800000102");

    static Fragment current(StoreGoodsDetailActivity d) {
        NavHostFragment host = (NavHostFragment) d.getSupportFragmentManager().findFragmentById(R.id.fragmentStoreBuy);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void buyFlow() {
        StoreGoodsDetailActivity d = SignedIn.start(StoreGoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreGoodsDetailActivity.class).putExtra("TAG_SPUCODE", "SPU001"));
        d.findViewById(R.id.tvStoreBuyNow).performClick();
        SignedIn.idle();
        System.out.println("frag " + current(d));
        SignedIn.save(d, "explore-noaddr");
        StoreNoAddressFragment na = (StoreNoAddressFragment) current(d);
        na.binding.tvStoreAddAddress.performClick();
        SignedIn.idle();
        StoreAddAddressFragment add = (StoreAddAddressFragment) current(d);
        add.binding.etStoreInputName.setText("张三");
        add.binding.etStoreInputPhoneNum.setText("13800000102");
        add.binding.tvStoreInputZone.setText("广东省 深圳市 南山区");
        add.binding.etStoreInputDetailAddress.setText("科技园1号");
        SignedIn.save(d, "explore-addaddr");
        add.binding.tvStoreSave.performClick();
        SignedIn.idle();
        System.out.println("frag " + current(d));
        SignedIn.save(d, "explore-pay");
        StorePayFragment pay = (StorePayFragment) current(d);
        System.out.println("order " + pay.orderCode + " payable " + pay.payableAmount + " sure " + pay.getViewBinding().tvStoreSure.getText());
        pay.getViewBinding().tvPayAli.performClick();
        pay.getViewBinding().tvStoreSure.performClick();
        for (int i = 0; i < 50; i++) SignedIn.idle();
        System.out.println("next " + org.robolectric.Shadows.shadowOf(d).getNextStartedActivity());
    }
}
