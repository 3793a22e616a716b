/*
 * Hosts either the medication fragment or the GLP fragment in a single container, switched by a
 * radio group. Opened by time, it starts on the medication tab and lets the user switch tabs.
 * Opened with an existing event, it selects the tab that matches the event type and disables the
 * radio buttons so the type cannot change. switchFragment forwards the intent's "event" and "time"
 * extras as fragment arguments, which decide whether that fragment is editable.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.ActivityEventMedicineNewBinding;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.base.ToolbarActivity;

public class EventMedicineNewActivity extends ToolbarActivity {

    public ActivityEventMedicineNewBinding binding;
    /**
     * Tracks which radio id's fragment is currently shown, so repeat selections are skipped.
     */
    public Switcher switcher;

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventMedicineNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.radiogroup.setOnCheckedChangeListener((group, checkedId) -> switchFragment(checkedId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switcher = new Switcher(this, savedInstanceState, -1);

        // binding is used below, so it must already have been set by initView by this point.
        Event event = (Event) getIntent().getSerializableExtra("event");
        if(event != null) {
            // Any event whose id is not the medication id opens on the GLP tab.
            if (event.getEnumEvent().getEventId() == enumEvent.MEDICINE.getEventId()) {
                switchFragment(R.id.radiobutton_medicine);
                binding.radiobuttonMedicine.setChecked(true);
            } else {
                switchFragment(R.id.radiobutton_glp);
                binding.radiobuttonGlp.setChecked(true);
            }
            // Locks the tab choice for an existing event by disabling every child of the radio
            // group.
            disableChildren(binding.radiogroup);
        } else {
            switchFragment(R.id.radiobutton_medicine);
        }
    }

    public final void disableChildren(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    public final void switchFragment(int radioButtonId) {
        // Selecting the tab that is already shown does nothing, so its fragment is not recreated.
        if (switcher.getCheckId() != radioButtonId) {
            Class<? extends BaseFragment<?>> fragmentClass = null;
            if (radioButtonId == R.id.radiobutton_medicine) {
                fragmentClass = EventMedicineFragment.class;
            } else if (radioButtonId == R.id.radiobutton_glp) {
                fragmentClass = EventGlpFragment.class;
            }
            if (fragmentClass != null) {
                Bundle bundle = new Bundle();
                // Only one of the two extras is set, depending on which start overload was used;
                // the other is copied as null. A null "event" is what puts the fragment into edit
                // mode.
                bundle.putSerializable("event", getIntent().getSerializableExtra("event"));
                bundle.putSerializable("time", getIntent().getSerializableExtra("time"));
                switcher.replace(R.id.fragment_container, radioButtonId, fragmentClass, bundle);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getTitleId() {
        return R.string.use_medicine;
    }

    /**
     * Entry point for a new record at the given time in milliseconds.
     */
    public static void start(Context context, long time) {
        Intent starter = new Intent(context, EventMedicineNewActivity.class);
        starter.putExtra("time", time);
        context.startActivity(starter);
    }

    /**
     * Entry point for viewing an existing event; no "time" extra is set.
     */
    public static void start(Context context, Event event) {
        Intent starter = new Intent(context, EventMedicineNewActivity.class);
        starter.putExtra("event", event);
        context.startActivity(starter);
    }
}
