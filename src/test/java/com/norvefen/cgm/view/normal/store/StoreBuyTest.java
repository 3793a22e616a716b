/*
 * Robolectric tests of buying from the mall as a signed-in user. The path runs from Home's Service
 * tab to a goods page, then through the buy flow's address list, new-address form, zone picker and
 * pay page, and each test checks the page text and the last order on the test server. The buy
 * flow's pages are destinations of one NavHostFragment, so shown reads whichever one is current
 * after each tap and idle. mall leads from Home to the mall list, and pick taps one row of the
 * zone picker by its text. The pay rules are also checked from an existing order, reopened through
 * OrderActivityTest.open.
 */
package com.norvefen.cgm.view.normal.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.remote.request.store.ReqAddUserAddress;
import com.norvefen.cgm.data.source.local.repository.store.AddressInfoRepository;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.norvefen.cgm.view.normal.home.service.MallFragment;
import com.norvefen.cgm.view.normal.home.service.Service;
import com.norvefen.cgm.view.normal.store.fragment.StoreAddAddressFragment;
import com.norvefen.cgm.view.normal.store.fragment.StoreNoAddressFragment;
import com.norvefen.cgm.view.normal.store.fragment.StorePayFragment;
import com.norvefen.cgm.view.normal.store.fragment.StoreSelectReceiptAddressFragment;
import com.norvefen.cgm.view.normal.store.fragment.StoreSelectZoneFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StoreBuyTest {
    /**
     * Orders placed here are read back from the server by this number through user.tel.
     */
    @Rule public SignedIn user = new SignedIn("13800000102");

    /**
     * Returns the buy flow's current page. The activity must host a NavHostFragment under
     * fragmentStoreBuy, which holds for both the goods page and the order state page used here.
     */
    static Fragment shown(FragmentActivity d) {
        NavHostFragment host = (NavHostFragment) d.getSupportFragmentManager().findFragmentById(R.id.fragmentStoreBuy);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Home, its Service tab, then the Mall tab. */
    public static MallFragment mall(Home home) {
        // The Service entry switches Home's fragment, so it must have settled before
        // getSwitchFragment is read.
        home.findViewById(R.id.constraintlayout_service).performClick();
        SignedIn.idle();
        Service service = (Service) home.getSwitchFragment();
        service.viewBinding2.tablayout.getTabAt(Service.FRAGMENT_SHOP).select();
        SignedIn.idle();
        // The mall is the current fragment only after the tab selection has been idled.
        return (MallFragment) service.fragmentSwitcher.getCurrentFragment();
    }

    /** Service, Mall, a goods' detail page, buy with a new address picked by province, city and district, pay by Alipay; the order stays unpaid. */
    @Test
    public void mallGoodsBoughtWithNewAddressStaysUnpaid() {
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        RecyclerView list = mall(home).binding.recyclerView;
        // Each mall row opens its goods page through its tvKnowMore view, not through the row
        // itself.
        StoreGoodsDetailActivity detail = SignedIn.follow(home, SignedIn.row(list, 0).findViewById(R.id.tvKnowMore), StoreGoodsDetailActivity.class);
        SignedIn.save(detail, "store-goods-detail");

        detail.findViewById(R.id.tvStoreBuyNow).performClick();
        SignedIn.idle();
        ((StoreNoAddressFragment) shown(detail)).binding.tvStoreAddAddress.performClick();
        SignedIn.idle();
        // This user has no saved address yet, so buying leads first to the no-address page and
        // then to the new-address form.
        StoreAddAddressFragment add = (StoreAddAddressFragment) shown(detail);
        add.binding.etStoreInputName.setText("张三");
        add.binding.tvStoreInputZone.performClick();
        SignedIn.idle();
        StoreSelectZoneFragment zone = (StoreSelectZoneFragment) shown(detail);
        // Opening the province tab comes first; the picks then go province, city and district,
        // each filling the picker's single list anew.
        zone.binding.tvProvince.performClick();
        pick(zone, "四川省");
        pick(zone, "成都市");
        SignedIn.save(detail, "store-zone-districts");
        pick(zone, "武侯区");
        SignedIn.idle();
        // The current page is read again after the picker closes instead of reusing add, and it
        // must show the three names joined by single spaces.
        add = (StoreAddAddressFragment) shown(detail);
        assertEquals("四川省 成都市 武侯区", add.binding.tvStoreInputZone.getText().toString());
        add.binding.etStoreInputDetailAddress.setText("科技园1号");
        add.binding.tvStoreSave.performClick();
        SignedIn.idle();
        // Saving the address moves the flow on to the pay page.
        StorePayFragment pay = (StorePayFragment) shown(detail);
        // 299.00 less the new user's 20.00 coupon
        assertEquals("还需支付279.00元", pay.getViewBinding().tvStoreSure.getText().toString());
        SignedIn.save(detail, "store-pay");

        pay.getViewBinding().tvPayAli.performClick();
        pay.getViewBinding().tvStoreSure.performClick();
        // peekNextStartedActivity does not consume the Intent, so the next line can still take it.
        Flow.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(OrderStateActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("WAIT_BUYER_PAY", SignedIn.server.lastOrder(user.tel).get("OrderStatus"));
        // The address stored on the order is the same space-joined zone text shown in the form.
        assertEquals("四川省 成都市 武侯区", SignedIn.server.lastOrder(user.tel).get("ReceiveArea"));
    }

    /** The address zone picker: a province picked again after a city leaves none of the old city's districts on the district tab. */
    @Test
    public void provincePickedAgainDropsTheOldCitysDistricts() throws Exception {
        // The login gives a user with no address, unlike the rule's user, so this test reaches the
        // form on its own.
        HomeSteps.login(); // a new user, with no address yet, so buying opens the new-address form
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        StoreGoodsDetailActivity detail = SignedIn.follow(home, SignedIn.row(mall(home).binding.recyclerView, 0).findViewById(R.id.tvKnowMore), StoreGoodsDetailActivity.class);
        detail.findViewById(R.id.tvStoreBuyNow).performClick();
        SignedIn.idle();
        ((StoreNoAddressFragment) shown(detail)).binding.tvStoreAddAddress.performClick();
        SignedIn.idle();
        ((StoreAddAddressFragment) shown(detail)).binding.tvStoreInputZone.performClick();
        SignedIn.idle();
        StoreSelectZoneFragment zone = (StoreSelectZoneFragment) shown(detail);
        zone.binding.tvProvince.performClick();
        pick(zone, "四川省");
        pick(zone, "成都市");
        // Going back to the province tab after a city has been chosen tests that changing the
        // province clears the old city's district list.
        zone.binding.tvProvince.performClick();
        pick(zone, "北京市");
        zone.binding.tvDistinct.performClick();
        // The row is fetched with its result unused, as pick does, before the district list is
        // searched by name.
        SignedIn.row(zone.binding.rvDistinctName, 0);
        // A district of the first city must not appear on the district tab after the province has
        // changed.
        assertNull(Worn.find(zone.binding.rvDistinctName, "武侯区"));
    }

    /** On the address list, a quantity raised to 3 stays 3 after a visit to the new-address form, and the order is for 3. */
    @Test
    public void quantityRaisedOnAddressListSurvivesTheNewAddressForm() {
        // A default address is stored on the server before Home starts, so buying opens the
        // address list rather than the no-address page.
        ReqAddUserAddress address = new ReqAddUserAddress();
        address.setName("张三");
        address.setTel("13900000000");
        address.setCountryCode("+86");
        address.setArea("四川省 成都市 武侯区");
        address.setAddress("科技园1号");
        address.setIsDefault("DEFAULT");
        AddressInfoRepository repo = new AddressInfoRepository();
        assertTrue(repo.addUserAddress(address).blockingFirst().success);
        // The address is also put in the app's cache, because the buy flow reads from there.
        StoreUtils.getInstance().setUserAddress(repo.getUserAddress().blockingFirst().data); // as Home's first sync does
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        StoreGoodsDetailActivity detail = SignedIn.follow(home, SignedIn.row(mall(home).binding.recyclerView, 0).findViewById(R.id.tvKnowMore), StoreGoodsDetailActivity.class);
        detail.findViewById(R.id.tvStoreBuyNow).performClick();
        SignedIn.idle();
        StoreSelectReceiptAddressFragment list = (StoreSelectReceiptAddressFragment) shown(detail);
        // Two taps on the plus button take the quantity from 1 to 3.
        list.binding.layoutGoods.ivAdd.performClick();
        list.binding.layoutGoods.ivAdd.performClick();
        list.binding.addAddress.performClick();
        SignedIn.idle();
        // Popping the back stack returns from the new-address form to the address list.
        NavHostFragment.findNavController(shown(detail)).popBackStack();
        SignedIn.idle();
        list = (StoreSelectReceiptAddressFragment) shown(detail);
        // the app's address cache and shared count outlive this test's screens
        StoreUtils.getInstance().getUserAddress().clear();
        StoreUtils.getInstance().setCurrGoodsCount(1);
        // The shared count has already been reset to 1 here, so a reading of 3 is the text the
        // list kept across the form visit.
        assertEquals("3", list.binding.layoutGoods.tvCount.getText().toString());
        list.binding.tvStoreSure.performClick();
        SignedIn.idle();
        // The server stores the quantity as the string 3, and that is what is compared.
        assertEquals("3", SignedIn.server.lastOrder(user.tel).getJSONArray("OrderProducts").getJSONObject(0).get("Quantity"));
    }

    /** Taps the zone picker's row that reads name. */
    static void pick(StoreSelectZoneFragment zone, String name) {
        // The row is fetched with its result unused before the name is clicked.
        SignedIn.row(zone.binding.rvDistinctName, 0);
        Worn.click(zone.binding.rvDistinctName, name);
    }

    /** Pay rules: the coupon comes off first, then the wallet; a wallet covering the rest pays the order without an outside channel. */
    @Test
    public void walletPaysWhatTheCouponLeaves() {
        // SPU001 costs 299.00, and after the new user's 20.00 coupon 279.00 is still due.
        String code = SignedIn.order("SPU001");
        SignedIn.server.credit(user.tel, 50);
        OrderStateActivity state = OrderActivityTest.open(code);
        state.binding.tvGoOnPay.performClick();
        SignedIn.idle();
        StorePayFragment pay = (StorePayFragment) shown(state);
        // With 50 in the wallet, all of it is applied, so the outside channel still has to pay
        // 279.00 - 50.00 = 229.00.
        assertEquals("-50.00元", pay.getViewBinding().tvPayMoneyValue.getText().toString());
        assertEquals("还需支付229.00元", pay.getViewBinding().tvStoreSure.getText().toString());

        // After this second credit the wallet covers the 279.00 due, and the pay page is reopened
        // to show it.
        SignedIn.server.credit(user.tel, 250);
        state.binding.tvGoOnPay.performClick();
        SignedIn.idle();
        pay = (StorePayFragment) shown(state);
        // Only the amount due is taken from the wallet. With nothing left to pay, the button reads
        // as pay-now and the outside-channel panel is hidden.
        assertEquals("-279.00元", pay.getViewBinding().tvPayMoneyValue.getText().toString());
        assertEquals("立即支付", pay.getViewBinding().tvStoreSure.getText().toString());
        assertEquals(View.GONE, pay.getViewBinding().constraintlayoutPay.getVisibility());
        pay.getViewBinding().tvStoreSure.performClick();
        SignedIn.idle();
        // A wallet-only payment moves the order straight to awaiting shipment, with all 279.00
        // recorded as the shopping-cash fee.
        assertEquals("WAIT_SELLER_SEND_GOODS", SignedIn.server.lastOrder(user.tel).get("OrderStatus"));
        assertEquals("279.00", SignedIn.server.lastOrder(user.tel).get("ShoppingCashPaymentFee"));
        assertEquals("待发货", state.binding.tvState.getText().toString());
    }
}
