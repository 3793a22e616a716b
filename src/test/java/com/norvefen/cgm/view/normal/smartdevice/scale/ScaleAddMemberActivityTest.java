/*
 * Walks through adding a family member from the scale screen against the stub server. The
 * switch-member dialog's last row starts ScaleAddMemberActivity for a result. The form is filled
 * and saved, and its result intent is handed back to the scale screen by hand. The scale screen
 * must then select the new member. Every case starts from fresh state, a server and a login set up
 * before any screen is built.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.service.ScaleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScaleAddMemberActivityTest {
    @Before
    public void setUp() throws Exception {
        Flow.fresh();
        Flow.server();
        Flow.login("13910450006");
    }

    /** Scale screen → switch member → add: the new member is saved on the server and becomes the current member. */
    @Test
    public void addedMemberIsSavedAndSelected() {
        BleHost.local(ScaleService.class);
        ActivityController<ScaleActivity> controller = Robolectric.buildActivity(ScaleActivity.class).setup();
        ScaleActivity scale = controller.get();
        Flow.until(() -> scale.members != null);
        // Tapping the user area opens ScaleSwitchMemberDialog, which is looked up among the
        // attached fragments after the looper runs.
        scale.findViewById(R.id.constraintlayout_user).performClick();
        BleHost.idle();
        DialogFragment members = (DialogFragment) scale.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ScaleSwitchMemberDialog).findFirst().get();
        RecyclerView list = members.requireView().findViewById(R.id.recyclerview_members);
        // The last adapter position is the add-member row, after all existing members;
        // findViewHolderForAdapterPosition needs that row to be laid out.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        // The screen is started for a result, so its request intent is kept to route the reply
        // back later.
        ShadowActivity.IntentForResult add = shadowOf(scale).getNextStartedActivityForResult();
        assertEquals(ScaleAddMemberActivity.class.getName(), add.intent.getComponent().getClassName());

        ScaleAddMemberActivity form = Robolectric.buildActivity(ScaleAddMemberActivity.class, add.intent).setup().get();
        ((EditText) form.findViewById(R.id.edittext_nickname)).setText("Grandpa");
        // Birthday and height each open a picker; confirming it untouched accepts its default, and
        // the newest fragment is always the picker just opened.
        for (int row : new int[]{R.id.layout_birthday, R.id.layout_height}) {
            form.findViewById(row).performClick();
            BleHost.idle();
            DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().getFragments().get(form.getSupportFragmentManager().getFragments().size() - 1);
            picker.requireView().findViewById(R.id.textview_ensure).performClick();
            BleHost.idle();
        }
        form.findViewById(R.id.textview_save).performClick();
        // The form finishes only once the save completes, so its result intent is read after
        // waiting on isFinishing.
        Flow.until(form::isFinishing);
        Intent result = shadowOf(form).getResultIntent();
        String uid = result.getStringExtra(ScaleAddMemberActivity.RESULT_MEMBER_ID);
        // A non-empty member id shows the server assigned one to the new member.
        assertFalse(uid.isEmpty());

        // Robolectric does not deliver activity results on its own; receiveResult passes this one
        // to the scale screen as RESULT_OK.
        shadowOf(scale).receiveResult(add.intent, Activity.RESULT_OK, result);
        // Pause and resume let the scale screen reload its members, so it can find and select the
        // member with the returned uid.
        controller.pause().resume();
        Flow.until(() -> scale.currentMember != null && uid.equals(scale.currentMember.uid));
        assertEquals("Grandpa", scale.currentMember.memberName);
    }
}
