package com.norvefen.cgm.view.normal.home.service;

import static org.junit.Assert.*;

import android.content.Intent;

import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.normal.home.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallFragmentTest {
    @Rule public SignedIn user = new SignedIn("13800000101");

    @Test
    public void mallListsGoodsFromServer() {
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        SignedIn.save(home, "explore-home");
        home.findViewById(R.id.constraintlayout_service).performClick();
        SignedIn.idle();
        SignedIn.save(home, "explore-service");
        Service service = (Service) home.getSupportFragmentManager().findFragmentById(R.id.content);
        service.viewBinding2.tablayout.getTabAt(1).select();
        SignedIn.idle();
        SignedIn.save(home, "explore-mall");
        MallFragment mall = (MallFragment) service.fragmentSwitcher.getCurrentFragment();
        System.out.println("items " + mall.adapter.getItemCount() + " top " + mall.selectedGoods);
        mall.binding.recyclerView.measure(1000, 5000); mall.binding.recyclerView.layout(0, 0, 1000, 5000);
        android.view.View row = mall.binding.recyclerView.getChildAt(0);
        com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity d = SignedIn.follow(home, row.findViewById(R.id.tvKnowMore), com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity.class);
        SignedIn.save(d, "explore-detail");
    }
}
