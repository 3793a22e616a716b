package com.norvefen.cgm.view.normal.home.service;

import static org.junit.Assert.*;

import android.content.Intent;

import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.store.StoreBuyTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CouponListTest {
    @Rule public SignedIn user = new SignedIn("13800000105");

    /** The Mall's coupon button lists the new user's coupon; using it offers the goods it applies to. */
    @Test
    public void mallCouponListOffersGoodsForUnusedCoupon() {
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        MallFragment mall = StoreBuyTest.mall(home);
        CouponList coupons = SignedIn.follow(home, mall.binding.dragtextview, CouponList.class);
        SignedIn.save(coupons, "coupon-list");
        assertTrue(coupons.binding.radiobuttonWaitToUse.isChecked());
        CouponDetail detail = SignedIn.follow(coupons, SignedIn.row(coupons.binding.recyclerview, 0).findViewById(R.id.textview_use), CouponDetail.class);
        SignedIn.save(detail, "coupon-detail");
        // all three goods cost at least the coupon's 100.00 threshold
        assertEquals(3, detail.binding.recyclerview.getAdapter().getItemCount());
    }

    /** An open list asked for the expired tab keeps that tab when it resumes, before the coupons arrive. */
    @Test
    public void newIntentForAnotherTabKeepsItOnResume() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), CouponList.class).putExtra("position", 0);
        ActivityController<CouponList> controller = Robolectric.buildActivity(CouponList.class, first).setup();
        SignedIn.idle();
        controller.pause();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), CouponList.class).putExtra("position", 2));
        controller.resume();
        SignedIn.idle();
        assertTrue(controller.get().binding.radiobuttonExpired.isChecked());
    }

    /** A list whose first fetch failed (server unreachable) fetches again when the user comes back to it. */
    @Test
    public void failedFirstFetchIsRetriedOnReturn() {
        String server = System.getProperty("cgm.server");
        System.setProperty("cgm.server", "127.0.0.1:1:1");
        ActivityController<CouponList> controller;
        try {
            controller = Robolectric.buildActivity(CouponList.class, new Intent(RuntimeEnvironment.getApplication(), CouponList.class)).setup();
            SignedIn.idle();
        } finally {
            System.setProperty("cgm.server", server);
        }
        assertNull(controller.get().binding.recyclerview.getAdapter());
        controller.pause().stop().restart().resume();
        SignedIn.idle();
        assertNotNull("no coupons listed", controller.get().binding.recyclerview.getAdapter());
    }
}
