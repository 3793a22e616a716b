/*
 * Robolectric tests of the after-sale pages, signed in under a fixed phone number. The first test
 * builds a real case on the stub server: it orders, credits and pays, then ships. It then walks
 * from the order's tracking through the type, reason and picture dialogs to a submitted return
 * request, which it checks on the server. The second test picks a gallery picture on the return
 * form and checks that the form, rebuilt from its saved state, lists the same pictures.
 */
package com.norvefen.cgm.view.normal.postsale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.source.local.repository.store.PayRepository;
import com.norvefen.cgm.view.normal.store.OrderStateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class PostSaleTest {
    /**
     * user.tel is the account the server credits, ships to and reads the last order of.
     */
    @Rule public SignedIn user = new SignedIn("13800000104");

    /** Clicks the link labelled label inside the text view. */
    public static void clickSpan(TextView v, String label) {
        // The cast fails if the text holds no spans. indexOf finds the first occurrence, and only
        // spans covering its first character count: a label at index 10 is looked up with
        // getSpans(10, 11), and the first span found is clicked.
        Spanned text = (Spanned) v.getText();
        int at = text.toString().indexOf(label);
        assertTrue(text + " lacks " + label, at >= 0);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(v);
        SignedIn.idle();
    }

    /** A shipped order's tracking, then After-sales service: return goods with a reason and a picture prompt; the request reaches the server. */
    @Test
    public void deliveredOrderAppliesForReturnThroughTheDialogs() {
        String code = SignedIn.order("SPU001");
        // Credits exactly 299 so that the cash payment of "299.00" on the next line succeeds.
        SignedIn.server.credit(user.tel, 299);
        assertTrue(new PayRepository().shoppingCashPay(code, "299.00", null, "0", "0").blockingFirst().success);
        SignedIn.server.ship(user.tel, code);

        OrderStateActivity state = SignedIn.start(OrderStateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderStateActivity.class).putExtra("orderCode", code));
        state.binding.tvCheckTrack.performClick();
        SignedIn.idle();
        assertEquals("商家已发货\n", ((TextView) SignedIn.row(state.binding.rvTrack, 0).findViewById(R.id.tvCont)).getText().toString());
        clickSpan(state.binding.tvServiceNote, "售后服务");
        PostSaleTypeDialog type = Flow.dialog(state, PostSaleTypeDialog.class);
        Flow.shot(state, "postsale-type");
        // The second return type is chosen; the final check expects the server to record it as
        // RefundAndGood.
        type.getDialog().findViewById(R.id.layout_return_type_2).performClick();
        GoodsAndMoneyReturnActivity apply = SignedIn.follow(state, type.getDialog().findViewById(R.id.textview_confirm), GoodsAndMoneyReturnActivity.class);

        SignedIn.top(apply);
        apply.findViewById(R.id.framelayout_reason).performClick();
        SignedIn.idle();
        PostSaleReasonDialog reason = Flow.dialog(apply, PostSaleReasonDialog.class);
        Flow.shot(apply, "postsale-reason");
        RecyclerView reasons = reason.getDialog().findViewById(R.id.recyclerview_reason);
        // The dialog's list has no rows until it is laid out. Raw ints passed as measure specs
        // carry the UNSPECIFIED mode, and layout then creates the rows so that getChildAt(0)
        // exists.
        reasons.measure(1000, 2000);
        reasons.layout(0, 0, 1000, 2000);
        reasons.getChildAt(0).performClick();
        reason.getDialog().findViewById(R.id.textview_sure_request).performClick();
        SignedIn.idle();
        assertEquals("商品质量问题", apply.binding.textviewReason.getText().toString());

        RecyclerView pictures = apply.binding.recyclerviewPicture;
        pictures.measure(1000, 1000);
        pictures.layout(0, 0, 1000, 1000);
        pictures.getChildAt(0).findViewById(R.id.imageview).performClick();
        SignedIn.idle();
        PostSalePictureDialog picture = Flow.dialog(apply, PostSalePictureDialog.class);
        Flow.shot(apply, "postsale-picture");
        // The dialog is closed without a choice, so the request is sent with no picture.
        picture.dismiss();

        apply.binding.textviewSureRequest.performClick();
        SignedIn.idle();
        assertTrue(apply.isFinishing());
        // The submitted return waits for audit on the server; this shows the request got past the
        // form.
        assertEquals("WaitAudit", SignedIn.server.lastOrder(user.tel).getJSONObject("returnOrder").get("returnStatus"));
        assertEquals("RefundAndGood", SignedIn.server.lastOrder(user.tel).getJSONObject("returnOrder").get("returnType"));
    }

    /** After-sales form: a picture picked from the gallery is still on the form when the system brings the screen back from its saved state. */
    @Test
    public void galleryPictureStaysWhenTheFormIsRestored() throws Exception {
        // No order O1 is created on the server; this test only works the local form and its saved
        // state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsAndMoneyReturnActivity.class)
                .putExtra("type", GoodsAndMoneyReturnActivity.Goods_MONEY).putExtra("orderCode", "O1").putExtra("payment", "299.00");
        ActivityController<GoodsAndMoneyReturnActivity> c = Robolectric.buildActivity(GoodsAndMoneyReturnActivity.class, intent).setup();
        GoodsAndMoneyReturnActivity apply = c.get();
        // Granted up front so that the library choice below can go on to the picture selector.
        shadowOf(apply.getApplication()).grantPermissions(ConstantsLibrary.STORAGE_PERMISSION);
        SignedIn.row(apply.binding.recyclerviewPicture, 0).findViewById(R.id.imageview).performClick();
        SignedIn.idle();
        PostSalePictureDialog picture = Flow.dialog(apply, PostSalePictureDialog.class);
        picture.binding.pickerLeft.setValue(PostSalePictureDialog.MODE_LIBRARY);
        picture.binding.textviewEnsure.performClick();
        SignedIn.idle();
        // A real 40×40 PNG in the cache directory gives the picked photo a path to a readable
        // image.
        File png = new File(apply.getCacheDir(), "damage.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia photo = new LocalMedia();
        photo.setRealPath(png.getPath());
        // Calls the selector's result callback directly with one photo, as a gallery pick would.
        // The list is wrapped in an ArrayList so the receiver gets a mutable list.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(photo)));
        Flow.until(() -> apply.pictureAdapter.getData().size() == 1);

        Bundle state = new Bundle();
        // Saves the state, then destroys the first activity; setup(state) builds a fresh activity
        // from the same intent and that bundle.
        c.saveInstanceState(state).pause().stop().destroy();
        GoodsAndMoneyReturnActivity restored = Robolectric.buildActivity(GoodsAndMoneyReturnActivity.class, intent).setup(state).get();
        SignedIn.idle();
        // Compares the two adapters' lists with equals, element by element.
        assertEquals(apply.pictureAdapter.getData(), restored.pictureAdapter.getData());
    }
}
