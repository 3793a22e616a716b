/*
 * Robolectric tests of the Service tab on Home, signed in under a fixed phone number by the
 * SignedIn rule. Before each test, serviceTab starts Home, taps the service entry and keeps the
 * inner ServiceFragment from the Service fragment's switcher. Each test then clicks something on
 * that tab or on Home and checks the screen it leads to: a view's state, or the URL the next page
 * was started with.
 */
package com.norvefen.cgm.view.normal.home.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.customer.view.Customer;
import com.norvefen.customer.view.OnlineFragment;

import org.junit.Before;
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
public class ServiceFragmentTest {
    /**
     * user.tel is the phone number this rule was built with; customerServiceOpensLiveChat expects
     * it in the chat URL.
     */
    @Rule public SignedIn user = new SignedIn("13800000107");
    Home home;
    ServiceFragment tab;

    @Before
    public void serviceTab() {
        home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        home.findViewById(R.id.constraintlayout_service).performClick();
        SignedIn.idle();
        // Both casts assume the tap has made Service the current fragment and ServiceFragment its
        // switcher's current child; otherwise the cast fails and so does every test.
        tab = (ServiceFragment) ((Service) home.getSwitchFragment()).fragmentSwitcher.getCurrentFragment();
    }

    /** The Service tab shows the server's carousel and FAQ preview; the FAQ list, and the AI assistant, agreed to once, opening the partner's page. */
    @Test
    public void faqAndAiAssistantOpen() {
        Service service = (Service) home.getSwitchFragment();
        assertEquals(2, service.viewBinding2.banner.getRealCount());
        assertEquals("传感器脱落怎么办", service.answerAdapter.data.get(0).Title);
        assertEquals(2, service.viewBinding2.recyclerView.getAdapter().getItemCount());
        // Waits until some image in the banner has a drawable, so the saved screenshot shows a
        // carousel picture and not an empty frame.
        Flow.until(() -> shown(service.viewBinding2.banner));
        SignedIn.save(home, "service-tab");
        SignedIn.follow(home, home.findViewById(R.id.tvAnswerMore), FAQActivity.class);
        tab.binding.layoutAI.performClick();
        SignedIn.idle();
        // The dialog is looked up by tag on the parent fragment manager; if the tap did not show
        // it, agree is null and the next line fails.
        AIAssistantDialog agree = (AIAssistantDialog) tab.getParentFragmentManager().findFragmentByTag("AIAssistantDialog");
        CGMWebViewActivity page = SignedIn.follow(home, agree.getViewBinding().tvEnter, CGMWebViewActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").contains("/yidun/shukun?user="));
    }

    /** An image under v has its picture. */
    static boolean shown(View v) {
        // Depth-first search that stops at the first ImageView with a drawable; other leaf views
        // count as not shown. For example, a FrameLayout holding a TextView and an ImageView with
        // a picture gives true.
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shown(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** The doctor consultation page, whose history opens the partner's records page. */
    @Test
    public void doctorConsultationShowsHistory() {
        DoctorAppointmentActivity doctor = SignedIn.follow(home, tab.binding.layoutDoctor, DoctorAppointmentActivity.class);
        SignedIn.save(doctor, "doctor");
        CGMWebViewActivity page = SignedIn.follow(doctor, doctor.binding.tvHistory, CGMWebViewActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").contains("/yidun/records"));
    }

    /** A user without orders opens the doctor consultation page, which shows its no-data state. */
    @Test
    public void doctorConsultationWithoutOrdersShowsNoData() {
        DoctorAppointmentActivity doctor = SignedIn.follow(home, tab.binding.layoutDoctor, DoctorAppointmentActivity.class);
        // Waits for the order LiveData to hold a value, then idles so the no-data visibility set
        // in response is applied before it is read.
        Flow.until(() -> doctor.viewModel.getYiDunOrder().getValue() != null);
        SignedIn.idle();
        assertEquals(View.VISIBLE, doctor.binding.tvNoData.getVisibility());
    }

    /** Customer service opens the live-chat page with the visitor's details. */
    @Test
    public void customerServiceOpensLiveChat() {
        home.findViewById(R.id.tvCustom).performClick();
        // A one-element array lets the lambda keep the first non-null result of Flow.next(home),
        // since a lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        Flow.until(() -> (next[0] = Flow.next(home)) != null);
        Customer chat = SignedIn.start(Customer.class, next[0]);
        // Assumes the first fragment Customer adds is the OnlineFragment whose WebView loads the
        // chat page.
        WebView web = ((OnlineFragment) chat.getSupportFragmentManager().getFragments().get(0)).binding.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api-bj.clink.cn/livechat/index.html?channel=afterSale&"));
        assertTrue(url, url.contains("&tel=" + user.tel));
    }
}
