package com.norvefen.cgm.view.normal.share;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.normal.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewRelativeShareActivityTest {

    /** Mine → Friends share; a relative who follows the invitation is accepted on the notice page and listed. */
    @Test
    public void invitedRelativeIsAcceptedAndListed() throws Exception {
        login();
        Home home = home(false);
        NewRelativeShareActivity share = open(clickMine(home, home.getString(R.string.cgm_share)));
        // what "invite a WeChat friend" does once WeChat is there (the host has no WeChat app)
        share.shareToFriends();
        until(() -> share.shareViewModel.getShareLiveData().getValue() != null);
        String code = share.shareViewModel.getShareLiveData().getValue().data.shareCode;

        // the relative opens the invitation in the WeChat mini program
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Flow.server().httpPort() + "/sharetogetherapi/wxuser/apply").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"shareCode\":\"" + code + "\",\"wxNickName\":\"妈妈\",\"remarks\":\"我是妈妈\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());

        share.binding.ivNotice.performClick();
        RelativeShareRemindActivity notices = Flow.follow(share, RelativeShareRemindActivity.class);
        until(() -> notices.notificationAdapter.getItemCount() == 1);
        notices.notificationAdapter.callBack.agree(notices.notificationAdapter.notifications.get(0).uid, true);
        until(() -> notices.notificationAdapter.notifications.get(0).result == 1);

        share.binding.textCheck.performClick();
        until(() -> share.shareTargetAdapter.getItemCount() == 1);
        assertEquals("妈妈", share.shareTargetAdapter.items.get(0).wxNickName);
    }

    /** Friends share: a quick double tap on "invite" (WeChat there, tips on) opens one confirm dialog, not two stacked. */
    @Test
    public void doubleTapOnInviteOpensOneConfirmDialog() throws Exception {
        login();
        Home home = home(false);
        NewRelativeShareActivity share = open(clickMine(home, home.getString(R.string.cgm_share)));
        // what each tap on "invite a WeChat friend" does once WeChat is there (the host has no WeChat app)
        ShareConfirmDialog.show(share.getSupportFragmentManager(), v -> share.shareToFriends());
        ShareConfirmDialog.show(share.getSupportFragmentManager(), v -> share.shareToFriends());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, share.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShareConfirmDialog).count());
    }
}
