package com.norvefen.cgm.view.normal.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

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
public class OrderActivityTest {
    @Rule public SignedIn user = new SignedIn("13800000103");

    /** Job 47: Mine, Order centre, the order's state page; paying it by WeChat and coming back leaves it unpaid. */
    @Test
    public void orderCentreOpensUnpaidOrderThatWeChatPayLeavesUnpaid() {
        String code = SignedIn.order("SPU001");
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        Intent centre = HomeSteps.clickMine(home, home.getString(R.string.order_center));
        assertEquals(OrderActivity.class.getName(), centre.getComponent().getClassName());
        OrderActivity orders = SignedIn.start(OrderActivity.class, centre);
        RecyclerView list = ((NormalOrderFragment) orders.getSupportFragmentManager().findFragmentByTag("f0")).binding.recyclerviewOrder;
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        SignedIn.save(orders, "order-centre");
        list.getChildAt(0).performClick();
        ActivityController<OrderStateActivity> c = Robolectric.buildActivity(OrderStateActivity.class, shadowOf(orders).getNextStartedActivity()).setup();
        OrderStateActivity state = c.get();
        SignedIn.idle();
        assertEquals(code, state.binding.tvOrderNum.getText().toString());
        assertEquals("待付款", state.binding.tvState.getText().toString());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        state.binding.tvGoOnPay.performClick();
        SignedIn.idle();
        state.findViewById(R.id.tvPayWechat).performClick();
        state.findViewById(R.id.tvStoreSure).performClick();
        SignedIn.idle();
        // back from WeChat without paying
        c.pause().resume();
        SignedIn.idle();
        SignedIn.save(state, "order-state-unpaid");
        assertEquals("WAIT_BUYER_PAY", SignedIn.server.lastOrder(user.tel).get("OrderStatus"));
        assertEquals("待付款", state.binding.tvState.getText().toString());
    }
}
