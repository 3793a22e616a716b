/*
 * Follows Mine's share-reward path with a signed-in user against the test server. The reward
 * list's first row gives the estimated commission and leads to the goods page with its share
 * panel. WeChat is faked as an installed package so the share dialog sends a card intent, whose
 * extras are read back as the SDK request. The saved poster is caught by an output stream
 * registered on the media-store row that the save will insert, and the commission list is opened
 * last from the reward page.
 */
package com.norvefen.cgm.view.normal.home.mine;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.norvefen.cgm.view.normal.store.StoreGoodsDetailActivity;
import com.norvefen.cgm.view.normal.store.dialog.ShareProductToWxDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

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

    /** Mine, Share reward lists goods with their commission; sharing one opens its page with the share panel, which hands
     *  WeChat the good's card and saves the server's poster; the commission list opens. */
    @Test
    public void shareRewardSharesGoodsAndListsCommission() throws Exception {
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        ShareReward reward = SignedIn.start(ShareReward.class, HomeSteps.clickMine(home, home.getString(R.string.share_reward)));
        SignedIn.save(reward, "share-reward");
        // Row 0 is the first good listed; its commission label and the goods page's share title
        // must agree.
        View row = SignedIn.row(reward.binding.recyclerviewShareShopList, 0);
        // 5 % of 299.00
        assertEquals("预估佣金¥14.95", ((TextView) row.findViewById(R.id.estimated_commission)).getText().toString());
        StoreGoodsDetailActivity goods = SignedIn.follow(reward, row.findViewById(R.id.textview_invitation), StoreGoodsDetailActivity.class);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.incShare).getVisibility());
        assertEquals("预估佣金¥14.95", ((TextView) goods.findViewById(R.id.tvShareTitle)).getText().toString());
        SignedIn.save(goods, "goods-share-panel");

        // WeChat installed, signed as the SDK checks
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The signature the SDK compares against sits in a private static field, read by
        // reflection so the fake package carries exactly that signature.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(goods.getPackageManager()).installPackage(wechat);
        goods.findViewById(R.id.tvShareWechat).performClick();
        SignedIn.idle();
        ((ShareProductToWxDialog) goods.getSupportFragmentManager().findFragmentByTag("ShareProductToWxDialog")).getViewBinding().tvShareToWxChat.performClick();
        SignedIn.idle();
        Intent sent = shadowOf(goods).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The started intent's extras are rebuilt into the request the SDK sent, so its scene,
        // title and description can be checked.
        SendMessageToWX.Req card = new SendMessageToWX.Req(sent.getExtras());
        // WXSceneSession sends to a single chat.
        assertEquals(SendMessageToWX.Req.WXSceneSession, card.scene);
        assertEquals("动态血糖仪 单支装", card.message.title);
        assertEquals("¥299.00", card.message.description);

        // save picture writes the poster the server merged into the album
        ContentResolver resolver = goods.getContentResolver();
        // Insert ids are counted from this value, so the poster's insert gets row 1, the same URI
        // ending in /1 that the stream is registered on.
        shadowOf(resolver).setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) + "/1"), album);
        goods.findViewById(R.id.tvShareSavePic).performClick();
        SignedIn.idle();
        // The bytes written to that row are decoded; the server's poster is expected to be 800 px
        // wide.
        Bitmap poster = BitmapFactory.decodeByteArray(album.toByteArray(), 0, album.size());
        assertEquals(800, poster.getWidth());
        // The reward page is still open below the goods page, so its commission row is clicked
        // there.
        SignedIn.follow(reward, reward.binding.rlCommissionAmount, CommissionAmountList.class);
    }
}
