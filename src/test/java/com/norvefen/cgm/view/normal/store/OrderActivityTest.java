/*
 * Robolectric tests of the order screens for a signed-in user whose orders are placed on the test
 * server through SignedIn.order. They cover the order centre reached from Mine, its plan tab, and
 * the order state page with its pay and cancel actions. Each test starts activities, taps views
 * and waits, then checks both the page text and the last order the server holds for user.tel. The
 * static helpers open and bubble are shared, and StoreBuyTest also uses open. CustomPopupWindow
 * keeps its shown flag in a static field, so tearDown clears it after every test.
 */
package com.norvefen.cgm.view.normal.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.adapter.MineAdapter;
import com.norvefen.cgm.view.widget.CustomPopupWindow;
import com.norvefen.cgm.view.normal.dialog.OrderCancelDialog;
import com.norvefen.cgm.view.normal.postsale.PostSaleTest;
import com.norvefen.cgm.data.source.local.repository.store.PayRepository;
import com.norvefen.cgm.view.normal.store.combo.DeliveryRecord;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.norvefen.cgm.view.normal.home.mine.Mine;

import org.junit.After;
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
    /**
     * Every test here acts as this phone number, and user.tel is the key used to read the server's
     * last order back.
     */
    @Rule public SignedIn user = new SignedIn("13800000103");

    /** Mine, Order centre, the order's state page; paying it by WeChat and coming back leaves it unpaid. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // Mine's header leaves its entries no room on shorter screens
    public void orderCentreOpensUnpaidOrderThatWeChatPayLeavesUnpaid() {
        // The returned code is what the state page must show as its order number further down.
        String code = SignedIn.order("SPU001");
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        Intent centre = HomeSteps.clickMine(home, home.getString(R.string.order_center));
        // the unpaid order puts the wait-to-pay bubble over Mine's Order centre entry
        RecyclerView groups = ((Mine) home.getSwitchFragment()).getViewBinding().recyclerview;
        // bubble is called twice so that a null result is never dereferenced; each call walks the
        // whole Mine list again.
        Flow.until(() -> bubble(groups) != null && bubble(groups).isShowing());
        // The click on Mine's entry only yields an Intent, so the target class is checked before
        // that Intent is started by hand.
        assertEquals(OrderActivity.class.getName(), centre.getComponent().getClassName());
        OrderActivity orders = SignedIn.start(OrderActivity.class, centre);
        // The order list lives in the fragment registered under tag f0.
        RecyclerView list = ((NormalOrderFragment) orders.getSupportFragmentManager().findFragmentByTag("f0")).binding.recyclerviewOrder;
        // Without this forced measure and layout the RecyclerView has no child views, and
        // getChildAt(0) below would return null. The raw ints carry no mode bits, so they are read
        // as unspecified specs of 1000 and 3000.
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        SignedIn.save(orders, "order-centre");
        list.getChildAt(0).performClick();
        // A controller is kept, not just the activity, so the page can be paused and resumed later
        // to mimic leaving for the pay app and coming back.
        ActivityController<OrderStateActivity> c = Robolectric.buildActivity(OrderStateActivity.class, shadowOf(orders).getNextStartedActivity()).setup();
        OrderStateActivity state = c.get();
        SignedIn.idle();
        assertEquals(code, state.binding.tvOrderNum.getText().toString());
        // The freshly placed order is still awaiting payment, so its state label reads as unpaid.
        assertEquals("待付款", state.binding.tvState.getText().toString());

        // Registering a package with this name makes the package manager report WeChat as
        // installed, so the pay page lets WeChat be chosen.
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
        // No payment reached the server, so the order status stays WAIT_BUYER_PAY both there and
        // on the page.
        assertEquals("WAIT_BUYER_PAY", SignedIn.server.lastOrder(user.tel).get("OrderStatus"));
        assertEquals("待付款", state.binding.tvState.getText().toString());
    }

    /** Plan orders: the Plan tab lists a paid three-sensor plan, whose page offers its deliveries and opens their record. */
    @Test
    public void paidPlanOrderOffersDeliveries() {
        String code = SignedIn.order("SPU002");
        // The wallet is credited with exactly the 799 that the cash payment below draws, so the
        // plan order is paid before any screen opens.
        SignedIn.server.credit(user.tel, 799);
        assertTrue(new PayRepository().shoppingCashPay(code, "799.00", null, "0", "0").blockingFirst().success);
        OrderActivity orders = SignedIn.start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        orders.binding.layoutOrderTab.getTabAt(OrderActivity.TAB_COMBO).select();
        SignedIn.idle();
        // The plan list's fragment is looked up under tag f1 only after the tab has been selected
        // and the test has idled.
        RecyclerView plans = ((ComboOrderFragment) orders.getSupportFragmentManager().findFragmentByTag("f1")).binding.recyclerviewComboOrder;
        OrderStateActivity state = SignedIn.follow(orders, SignedIn.row(plans, 0), OrderStateActivity.class);
        SignedIn.save(state, "plan-order");
        // A paid plan shows both the apply-for-delivery button and the remaining-goods count.
        assertEquals(View.VISIBLE, state.binding.btnApplyDelivery.getVisibility());
        assertEquals(View.VISIBLE, state.binding.tvRemainingGoods.getVisibility());
        SignedIn.follow(state, state.binding.btnDeliveryRecord, DeliveryRecord.class);
    }

    /**
     * Searches the view tree depth-first for a RecyclerView whose adapter is a MineAdapter, and
     * returns that adapter's popup stored under the wait-to-pay icon. It returns null when no such
     * adapter or popup exists.
     */
    static CustomPopupWindow bubble(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MineAdapter) {
            CustomPopupWindow p = ((MineAdapter) ((RecyclerView) v).getAdapter()).popupWindows.get(R.drawable.ic_wait_to_pay);
            if (p != null) return p;
        }
        // When this view has no popup, each child is searched in turn and the first hit ends the
        // search.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            CustomPopupWindow p = bubble(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    @After
    public void tearDown() {
        // The flag is static, so without this reset it would carry over into later tests in the
        // same process.
        CustomPopupWindow.hasShown = false;
    }

    /**
     * Starts the order state page for one order code, passed in the orderCode extra.
     */
    static OrderStateActivity open(String code) {
        return SignedIn.start(OrderStateActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderStateActivity.class).putExtra("orderCode", code));
    }

    /** Order states: cancelling an unpaid order closes it; cancelling a paid, unshipped one asks for a refund, whose progress then shows. */
    @Test
    public void cancelClosesUnpaidOrderAndRefundsPaidOne() {
        OrderStateActivity unpaid = open(SignedIn.order("SPU003"));
        // An unpaid order offers a direct cancel button, which opens a dialog of cancellation
        // reasons.
        unpaid.binding.tvCancelOrder.performClick();
        SignedIn.idle();
        OrderCancelDialog reasons = Flow.dialog(unpaid, OrderCancelDialog.class);
        // The first reason is chosen before confirming, so the cancellation carries a reason.
        SignedIn.row(reasons.getViewBinding().recyclerview, 0).performClick();
        reasons.getViewBinding().btnCancel.performClick();
        SignedIn.idle();
        // The server closes the order as TRADE_CLOSED, and the same page switches to its cancelled
        // label without being reopened.
        assertEquals("TRADE_CLOSED", SignedIn.server.lastOrder(user.tel).get("OrderStatus"));
        assertEquals("已取消", unpaid.binding.tvState.getText().toString());

        String code = SignedIn.order("SPU003");
        // 129 is credited and drawn in full, so this second order is paid but not yet shipped.
        SignedIn.server.credit(user.tel, 129);
        assertTrue(new PayRepository().shoppingCashPay(code, "129.00", null, "0", "0").blockingFirst().success);
        OrderStateActivity paid = open(code);
        // A paid order has no cancel button; its cancel action is the clickable span in the
        // service note text.
        PostSaleTest.clickSpan(paid.binding.tvServiceNote, "取消订单");
        Flow.dialog(paid, CommonDialog.class).getViewBinding().btnCancel.performClick();
        SignedIn.idle();
        // Cancelling a paid order makes the server status WaitRefund rather than closed, and the
        // after-sale progress link becomes visible.
        assertEquals("WaitRefund", SignedIn.server.lastOrder(user.tel).get("OrderStatus"));
        assertEquals(View.VISIBLE, paid.binding.tvCheckAfterProcess.getVisibility());
    }
}
