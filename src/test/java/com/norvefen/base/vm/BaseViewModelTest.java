/*
 * Checks, on a paused looper, that a refused request reaches the user through the view model's
 * error LiveData: it signs in a test user with the SignedIn rule, opens UserActivity, empties the
 * stored token, and publishes an avatar file. It then expects ERROR_SERVER with HTTP 401 on the
 * view model and a toast with the error_1 text followed by the expired-login message.
 */
package com.norvefen.base.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import com.norvefen.base.exception.GlobalError;
import com.norvefen.cgm.R;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.view.normal.settings.UserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseViewModelTest {
    @Rule
    public SignedIn user = new SignedIn("13800000032");

    /** A request the server refuses reaches the account screen through the view model's global-error LiveData. */
    @Test
    public void serverErrorIsReportedThroughGlobalErrorLiveData() throws Exception {
        UserActivity screen = Robolectric.buildActivity(UserActivity.class).setup().get();
        // In paused mode, main-thread work runs only when idled, so the screen finishes loading
        // here before the test changes anything.
        SignedIn.idle();
        File avatar = new File(screen.getCacheDir(), "avatar.png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        // With the token emptied, the test expects the next request to be refused with 401.
        PreferenceSource.setToken("", "");
        screen.avatarSelector.filePath = avatar.getPath();
        // Publishing the file on the avatar LiveData starts the request, so filePath must be set
        // before it.
        screen.avatarSelector.getAvatarLiveData().setValue(avatar);
        SignedIn.idle();

        GlobalError error = screen.userViewModel.getGlobalErrorLiveData().getValue();
        assertEquals(GlobalError.ERROR_SERVER, error.type);
        assertEquals(401, ((HttpException) error.throwable).code());
        List<String> shown = new ArrayList<>();
        // The toasts use a custom view, so their text is read from its textview_msg.
        for (Toast toast : shadowOf(screen.getApplication()).getShownToasts())
            shown.add(((TextView) toast.getView().findViewById(R.id.textview_msg)).getText().toString());
        // The list of shown toasts is the failure message, so a mismatch shows which toasts
        // actually appeared.
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.error_1) + ",登录信息过期，请重新登录"));
    }
}
