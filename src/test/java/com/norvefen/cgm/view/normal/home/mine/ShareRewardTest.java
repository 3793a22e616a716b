package com.norvefen.cgm.view.normal.home.mine;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity;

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
public class ShareRewardTest {
    @Rule public SignedIn user = new SignedIn("13800000110");

    /** Job 52: Mine, Share reward lists goods with their commission; sharing one opens its page with the share panel; the commission list opens. */
    @Test
    public void shareRewardSharesGoodsAndListsCommission() {
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        ShareReward reward = SignedIn.start(ShareReward.class, HomeSteps.clickMine(home, home.getString(R.string.share_reward)));
        SignedIn.save(reward, "share-reward");
        View row = SignedIn.row(reward.binding.recyclerviewShareShopList, 0);
        // 5 % of 299.00
        assertEquals("预估佣金¥14.95", ((TextView) row.findViewById(R.id.estimated_commission)).getText().toString());
        StoreGoodsDetailActivity goods = SignedIn.follow(reward, row.findViewById(R.id.textview_invitation), StoreGoodsDetailActivity.class);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.incShare).getVisibility());
        SignedIn.follow(reward, reward.binding.rlCommissionAmount, CommissionAmountList.class);
    }
}
