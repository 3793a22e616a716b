/*
 * Seeds one body measurement on the stub server through ScaleRepository and then opens the scale's
 * all-records screen. The test checks that the record is listed there. It then deletes it through
 * the row's delete button and a confirm dialog, and checks that the list ends up empty. The seeded
 * record's memberId is the login id, which files it under the signed-in account.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.scale.BodyData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.scale.ScaleRepository;
import com.norvefen.cgm.service.ScaleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScaleAllRecordActivityTest {
    @Before
    public void setUp() throws Exception {
        Flow.fresh();
        Flow.server();
        Flow.login("13910450008");
    }

    /** Scale screen → all records lists the member's measurement from the server; deleting it empties the list. */
    @Test
    public void allRecordsListAndDeleteTheMembersMeasurements() {
        BodyData measured = new BodyData();
        measured.memberId = PreferenceSource.getLoginId();
        measured.measureTime = "2024-03-15 08:30:00";
        measured.ppWeightKg = 70.5f;
        // blockingFirst waits for the upload to finish, so the record already exists when the
        // screens load.
        new ScaleRepository().upload(Collections.singletonList(measured)).blockingFirst();

        BleHost.local(ScaleService.class);
        ScaleActivity scale = Robolectric.buildActivity(ScaleActivity.class).setup().get();
        Flow.until(() -> scale.currentMember != null);
        scale.findViewById(R.id.textview_all_record).performClick();
        Intent next = shadowOf(scale).getNextStartedActivity();
        ScaleAllRecordActivity all = Robolectric.buildActivity(ScaleAllRecordActivity.class, next).setup().get();
        // The adapter's record count is checked rather than the RecyclerView's children, since
        // rows without a delete button may also be present.
        Flow.until(() -> all.adapter.getRecordCount() == 1);

        RecyclerView list = all.binding.recyclerviewRecords;
        // Only rows that carry a delete button are clicked; with a single record this opens a
        // single confirm dialog.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View delete = list.getChildAt(i).findViewById(R.id.layout_delete);
            if (delete != null) delete.performClick();
        }
        BleHost.idle();
        // The newest fragment is the confirm dialog just opened by the delete click.
        DialogFragment confirm = (DialogFragment) all.getSupportFragmentManager().getFragments().get(all.getSupportFragmentManager().getFragments().size() - 1);
        confirm.requireView().findViewById(R.id.text_sure).performClick();
        // The count reaching zero shows the confirmed delete took effect and the list was
        // refreshed.
        Flow.until(() -> all.adapter.getRecordCount() == 0);
    }
}
