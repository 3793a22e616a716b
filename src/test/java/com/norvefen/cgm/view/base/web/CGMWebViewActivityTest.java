package com.norvefen.cgm.view.base.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.request.task.TaskRequest;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.view.widget.floating.FloatingTaskDurationDialog;
import com.norvefen.cgm.view.widget.remoteview.TaskDataCenter;
import com.norvefen.cgm.service.TaskService;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.norvefen.cgm.view.normal.home.mine.Mine;
import com.norvefen.cgm.view.normal.home.service.Service;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Date;

import wendu.webviewjavascriptbridge.WVJBBridge;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CGMWebViewActivityTest {
    @Rule public SignedIn user = new SignedIn("13800000108");

    /** Home's Mine tab. */
    public static Mine mine(Home home) {
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        SignedIn.idle();
        return (Mine) home.getSwitchFragment();
    }

    /** The loaded page calls a native handler through the bridge, as its script does. */
    public static void pageCalls(CGMWebViewActivity page, String handler, Object data) throws Exception {
        WVJBBridge bridge = (WVJBBridge) shadowOf(page.webFragment.webView).getJavascriptInterface(WVJBBridge.INTERFACE);
        bridge.send(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "js1").toString());
        SignedIn.idle();
    }

    /** Mine's service-time page loads, and its points task "browse the mall" starts the task overlay and opens the Mall. */
    @Test
    public void pageTaskOpensMallWithTaskOverlay() throws Exception {
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        CGMWebViewActivity page = SignedIn.follow(home, mine(home).getViewBinding().layoutEquityDuration, CGMWebViewActivity.class);
        assertEquals("https://cgm.app.example/cgmweb2/#/activityDuration", shadowOf(page.webFragment.webView).getLastLoadedUrl());

        ShadowSettings.setCanDrawOverlays(true);
        // the host binds no real service: hand bindService the task service's own binder
        TaskService overlay = Robolectric.setupService(TaskService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TaskService.class), overlay.onBind(null));
        pageCalls(page, "executeTask", "{\"taskCode\":\"T004\",\"taskToken\":\"tk1\"}");
        assertTrue(page.isFinishing());
        assertEquals(TaskService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(home.getSwitchFragment() instanceof Service);
    }

    /**
     * Timed variant: a fresh "browse the mall" task of business type 2 shows the browse-for-N-seconds
     * card, which counts the server's 15 s down and then reports the task done: the server then has it completed.
     */
    @Test
    public void timedBrowseTaskCountsDownOnTheDurationCard() throws Exception {
        Flow.login("13800000109"); // a user whose tasks are all fresh (the other test takes this class's user's task)
        Home home = SignedIn.start(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        CGMWebViewActivity page = SignedIn.follow(home, mine(home).getViewBinding().layoutEquityDuration, CGMWebViewActivity.class);
        ShadowSettings.setCanDrawOverlays(true);
        TaskService overlay = Robolectric.setupService(TaskService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TaskService.class), overlay.onBind(null));
        pageCalls(page, "executeTask", "{\"taskCode\":\"T004\",\"taskToken\":\"tk2\",\"businessType\":2}");
        assertTrue(overlay.viewAttached);
        FloatingTaskDurationDialog card = (FloatingTaskDurationDialog) overlay.getActiveView();
        assertEquals(home.getString(R.string.task_duration_browse_mall_format, 15), card.binding.textviewTitle.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        SignedIn.idle();
        assertEquals(View.VISIBLE, card.binding.textviewStatus.getVisibility());
        TaskRequest task = new TaskRequest();
        task.taskCode = "T004";
        task.taskToken = "tk2";
        assertEquals(2, new TaskDataCenter().getTaskStatus(task).blockingFirst().data.status);
    }

    /** The page asks for the last wear while the latest sensor has no bind date stored, and still gets its answer. */
    @Test
    public void lastWearWithoutBindDateAnswersThePage() throws Exception {
        HomeSteps.login(); // a new user, whose only sensor is the one stored here
        Date now = new Date();
        Transmitter t = Worn.ct5(now, now, m -> 7.0);
        t.bindDate = null;
        new TransmitterRepository().localSaveOrUpdate(t);
        CGMWebViewActivity page = SignedIn.start(CGMWebViewActivity.class, new Intent().putExtra("url", "https://cgm.app.example/cgmweb2/#/help"));
        pageCalls(page, "getLastWearBizParams", null);
        Flow.until(() -> String.valueOf(shadowOf(page.webFragment.webView).getLastEvaluatedJavascript()).contains("isExistLastWear"));
    }

    /** A page recreated (as on rotation) still goes back in its web history on back, rather than closing. */
    @Test
    public void recreatedPageGoesBackInWebHistory() {
        Intent intent = new Intent().putExtra("url", "https://cgm.app.example/cgmweb2/#/help");
        ActivityController<CGMWebViewActivity> first = Robolectric.buildActivity(CGMWebViewActivity.class, intent).setup();
        SignedIn.idle();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved).pause().stop().destroy();
        CGMWebViewActivity page = Robolectric.buildActivity(CGMWebViewActivity.class, intent).setup(saved).get();
        SignedIn.idle();
        shadowOf(page.getWebView()).setCanGoBack(true);
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(page.getWebView()).getGoBackInvocations());
    }

    @After
    public void tearDown() {
        TaskController.instance = null;
        ShadowSettings.setCanDrawOverlays(false);
    }
}
