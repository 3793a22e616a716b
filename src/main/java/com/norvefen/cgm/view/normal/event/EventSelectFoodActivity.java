/*
 * Shows the preset list for the event type in the intent, loaded by one of EventViewModel's
 * getters, and reports the choice through EventBus rather than as an activity result. The save
 * view posts a Message whose what and arg1 are the type and whose obj holds the picked names
 * joined with 、. The add dialog posts a typed-in name with arg1 set to EVENT_SELECT_CUSTOMIZE, so
 * receivers can tell a custom entry from a list pick. Only food allows several picks.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityEventSelectFoodBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.event.EventSelectAdapter;
import com.norvefen.cgm.view.normal.dialog.event.EventAddFoodDialog;
import com.norvefen.cgm.vm.EventViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventSelectFoodActivity extends ToolbarActivity {
    ActivityEventSelectFoodBinding binding;
    private EventViewModel viewModel;
    private EventSelectAdapter selectAdapter;
    private boolean singleSelect;

    public static void start(Context context, int type, String selected) {
        Intent intent = new Intent(context, EventSelectFoodActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("selected", selected);
        context.startActivity(intent);
    }

    /**
     * Any type not matched, including both insulin types and the default 0, falls back to
     * select_insulin.
     */
    @Override
    public int getTitleId() {
        int type = getIntent().getIntExtra("type", 0);
        if (type == Constant.EVENT_ADD_FOOD) {
            return R.string.select_food;
        } else if (type == Constant.EVENT_ADD_SPORT) {
            return R.string.select_sport;
        } else if (type == Constant.EVENT_ADD_MEDICINE || type == Constant.EVENT_ADD_GLP) {
            return R.string.select_medicine;
        }
        return R.string.select_insulin;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventSelectFoodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(EventViewModel.class);
        // The observer reads selectAdapter, which is assigned further down in onCreate. LiveData
        // dispatches to an observer only once the activity is started, which is after onCreate
        // returns.
        viewModel.getData().observe(this, ret -> {
            if (ret.success) {
                List<String> list = ret.data;
                if (list != null && list.size() > 0) {
                    // Sorts the list in place, shortest names first, so "egg" comes before
                    // "noodles". The same sorted list backs the span lookup below.
                    list.sort(new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return length(o1) - length(o2);
                        }

                        public int length(String s) {
                            return s.length();
                        }
                    });
                    selectAdapter.setData(list);
                    // Six columns: names of up to 5 characters take 2 spans, so three fit in a
                    // row, and longer names take a whole row.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (list.get(position).length() <= 5) {
                                return 2;
                            } else {
                                return 6;
                            }
                        }
                    });
                    binding.recyclerview.setLayoutManager(gridLayoutManager);
                    binding.recyclerview.setAdapter(selectAdapter);
                }
            } else {
                showMessage(ret.msg);
            }
        });
        // Food alone is multi-select. A type matching none of these branches requests nothing, so
        // its list stays empty.
        singleSelect = true;
        int type = getIntent().getIntExtra("type", 0);
        if (type == Constant.EVENT_ADD_FOOD) {
            viewModel.getFoods();
            singleSelect = false;
        } else if (type == Constant.EVENT_ADD_SPORT) {
            viewModel.getSports();
        } else if (type == Constant.EVENT_ADD_MEDICINE) {
            viewModel.getMedicines();
        } else if (type == Constant.EVENT_ADD_GLP) {
            viewModel.getGLP1RA();
        } else if (type == Constant.EVENT_ADD_INSULIN) {
            viewModel.getInsulin();
        } else if(type == Constant.EVENT_ADD_INSULIN_MEAL){
            viewModel.getMealInsulin();
        }
        String selected = getIntent().getStringExtra("selected");
        List<String> selectedList = new ArrayList<>();
        if (selected != null) {
            // A preselection of "egg、milk" becomes [egg, milk].
            String[] arr = selected.split("、");
            selectedList.addAll(Arrays.asList(arr));
        }
        selectAdapter = new EventSelectAdapter(selectedList, singleSelect);
        binding.tvSave.setOnClickListener(l -> {
            // Tapping save with nothing picked does nothing and keeps the screen open.
            if (selectAdapter.getSelected().size() > 0) {
                Message message = Message.obtain();
                message.what = type;
                message.arg1 = type;
                StringBuilder builder = new StringBuilder();
                for (String s : selectAdapter.getSelected()) {
                    if (builder.length() > 0) {
                        builder.append("、");
                    }
                    builder.append(s);
                }
                message.obj = builder.toString();
                EventBus.getDefault().post(message);
                finish();
            }
        });
        binding.tvAdd.setOnClickListener(l -> {
            EventAddFoodDialog dialog = EventAddFoodDialog.show(getSupportFragmentManager(), type);
            dialog.setOnConfirmClickListener(s -> {
                Message m = Message.obtain();
                m.what = type;
                m.arg1 = Constant.EVENT_SELECT_CUSTOMIZE;
                m.obj = s;
                EventBus.getDefault().post(m);
                finish();
            });
        });
    }

    /**
     * Every menu item, whatever it is, opens the add dialog for the current type and is then
     * passed on to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int type = getIntent().getIntExtra("type", 0);
        EventAddFoodDialog dialog = EventAddFoodDialog.show(getSupportFragmentManager(), type);
        dialog.setOnConfirmClickListener(s -> {
            Message m = Message.obtain();
            m.what = type;
            m.arg1 = Constant.EVENT_SELECT_CUSTOMIZE;
            m.obj = s;
            EventBus.getDefault().post(m);
            finish();
        });
        return super.onOptionsItemSelected(item);
    }
}
