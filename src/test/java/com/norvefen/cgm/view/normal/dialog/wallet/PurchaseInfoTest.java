/*
 * Walks Wallet's cash-back path to the purchase form's example dialog. The test server credits the
 * signed-in user before Home starts, so the wallet's list has a row to act on. The first row's
 * "apply" starts the next activity, which is opened as PurchaseInfo. Its example link must then
 * show PurchaseExampleDialog, and the screen is captured with the dialog up.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import static com.norvefen.cgm.Flow.until;

import android.content.Intent;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.norvefen.cgm.view.normal.home.mine.Wallet;
import com.norvefen.cgm.view.normal.viewholder.ShoppingMoneyDetailViewHolder;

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
public class PurchaseInfoTest {
    @Rule public SignedIn user = new SignedIn("13800000602");

    /** Wallet's cash back for a worn sensor: "apply" opens the purchase form, whose example link shows where the order number is. */
    @Test
    public void cashBackApplyOpensThePurchaseFormAndItsExample() {
        // Done before Home starts, so the wallet's first load includes this credit.
        SignedIn.server.credit(user.tel, 30);
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        Wallet wallet = SignedIn.start(Wallet.class, HomeSteps.clickMine(home, home.getString(R.string.wallet)));
        // The list fills asynchronously; row 0 is read only once the adapter has an item.
        until(() -> wallet.adapter.getItemCount() > 0);
        ShoppingMoneyDetailViewHolder row = Worn.row(wallet.binding.recyclerview, 0);
        row.textViewApply.performClick();
        // Flow.next(wallet) gives the intent that "apply" started.
        PurchaseInfo info = SignedIn.start(PurchaseInfo.class, Flow.next(wallet));
        info.findViewById(R.id.textview_example).performClick();
        until(() -> Flow.dialog(info, PurchaseExampleDialog.class) != null);
        Flow.shot(info, "purchase_example");
    }
}
