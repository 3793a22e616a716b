/*
 * Hosts the insulin entry screen. A radio group there picks one of two fragments for a single
 * container: one for base insulin and one for meal insulin. Launchers pass either a long "time"
 * for a new record or a serialized Event for editing. onCreate builds a Switcher and then picks
 * the starting fragment: the event's type in edit mode, the base option otherwise. Every switch
 * goes through switchFragment, which forwards both intent extras to the fragment in a Bundle. In
 * edit mode the radio buttons are then disabled, so the record's type cannot change.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.ActivityEventInsulinNewBinding;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.view.base.ToolbarActivity;

/**
 *  新建胰岛素记录
 */
public class EventInsulinNewActivity extends ToolbarActivity {

    public ActivityEventInsulinNewBinding binding;
    public Switcher switcher;

    public static void start(Context context, long time) {
        Intent intent = new Intent(context, EventInsulinNewActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventInsulinNewActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.insulin_title;
    }


    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventInsulinNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            switchFragment(checkedId);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any switchFragment call, since that method reads the switcher's current
        // check id; it also receives the saved instance state.
        switcher = new Switcher(this, savedInstanceState, -1);
        Event event = (Event) getIntent().getSerializableExtra("event");
        // event ！= null 为编辑
        if (event != null) {
            // Only BASE_INSULIN maps to the base fragment; any other event type opens the
            // meal-insulin fragment.
            if (event.getEnumEvent().getEventId() == enumEvent.BASE_INSULIN.getEventId()) {
                switchFragment(R.id.radiobutton_base);
                // Checking the button also fires the group listener, which calls switchFragment
                // again with the same id after the fragment has already been switched.
                binding.radiobuttonBase.setChecked(true);
            } else {
                switchFragment(R.id.radiobutton_eat);
                binding.radiobuttonEat.setChecked(true);
            }
            disableChildren(binding.radiogroup);
        } else {
            // 默认选中基础
            switchFragment(R.id.radiobutton_base);
        }
    }

    public final void disableChildren(RadioGroup rg) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            rg.getChildAt(i).setEnabled(false);
        }
    }

    public final void switchFragment(int checkId) {
        // When the id equals the switcher's current one, nothing is replaced. An id matching
        // neither button leaves clazz null, so nothing happens either.
        if (switcher.getCheckId() != checkId) {
            Class clazz = null;
            if (checkId == R.id.radiobutton_base) {
                clazz = EventJcydsFragment.class;
            } else if (checkId == R.id.radiobutton_eat) {
                clazz = EventCsydsFragment.class;
            }

            if (clazz != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("event", getIntent().getSerializableExtra("event"));
                // The "time" extra was stored as a long, so it arrives here boxed, or as null when
                // the screen was opened to edit an event.
                bundle.putSerializable("time", getIntent().getSerializableExtra("time"));
                switcher.replace(R.id.fragment_container, checkId, clazz, bundle);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
