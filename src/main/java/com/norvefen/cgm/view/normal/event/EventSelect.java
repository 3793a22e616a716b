/*
 * Lets the user pick event names of one type from two lists, a basic library and a frequent list,
 * both loaded for the logged-in user through EventViewModel. The pick goes back to the calling
 * activity as a 、-joined string under "selected". initView reads the type and the preselected
 * names, then wires the two adapters so that a pick in one list is mirrored in the other.
 * initViewModel binds the loaded lists and handles add and delete responses. Adds and deletes go
 * through editEventItem, which records what was edited in fields that the response observer reads
 * later. Food, medicine and the two insulin types allow several picks, confirmed by the ensure
 * view; every other type returns on the first pick.
 */
package com.norvefen.cgm.view.normal.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.event.EditUserEventLibraryReq;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventSelectBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.event.EventSelectAdapter;
import com.norvefen.cgm.vm.EventViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventSelect extends ToolbarActivity {
    /**
     * Request code that start passes to startActivityForResult.
     */
    public static int REQUEST_CODE_EVENT_SELECT = 1;
    /**
     * Names preselected on entry, split from the "selected" extra. The library adapter is given
     * this list itself, while the frequent adapter gets a copy of it.
     */
    public List<String> selectedNames = new ArrayList<>();
    ActivityEventSelectBinding binding;
    private int eventType;
    private EventSelectAdapter libraryAdapter;
    private EventSelectAdapter useAdapter;
    private EventViewModel viewModel;
    /**
     * editType, listType and eventName hold the last request sent by editEventItem, so the
     * getServerRet observer knows whether to add or remove and from which list. A newer request
     * overwrites them before an earlier response is handled.
     */
    private int editType;
    private int listType;
    private String eventName;

    /**
     * The extra is left out when selectEvents is null or empty, so initView then starts with
     * nothing preselected.
     */
    public static void start(Activity context, int type, String selectEvents) {
        Intent intent = new Intent(context, EventSelect.class);
        intent.putExtra("type", type);
        if (!TextUtils.isEmpty(selectEvents)) {
            intent.putExtra("selected", selectEvents);
        }
        context.startActivityForResult(intent, REQUEST_CODE_EVENT_SELECT);
    }

    /**
     * Back press is consumed with no action, so the screen closes only through the close, cancel
     * or ensure views, or through a single-select pick.
     */
    @Override
    public void onBackPressed() {
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(EventViewModel.class);
        // Binds both lists when the library load returns. A failed call or a missing or empty
        // basic list leaves that adapter with an empty list. The frequent section is shown only
        // when it has at least one non-empty name, and is hidden otherwise.
        viewModel.getUsrEventLibraryData().observe(this, ret -> {
            boolean libraryEmpty = false;
            boolean useEmpty = false;
            if (ret.success) {
                List<String> data = ret.data != null ? ret.data.BasicLibrary : null;
                if (data != null && data.size() > 0) {
                    libraryAdapter.setData(data);
                } else {
                    libraryEmpty = true;
                }
                List<String> useData = new ArrayList<>();
                if (ret.data != null && ret.data.FrequentLibrary != null && ret.data.FrequentLibrary.size() > 0) {
                    // Null and empty names are dropped, so a frequent list of ["", "rice"] shows
                    // only rice.
                    for (String n : ret.data.FrequentLibrary) {
                        if (!TextUtils.isEmpty(n)) {
                            useData.add(n);
                        }
                    }
                }
                if (useData.size() > 0) {
                    binding.layoutUse.setVisibility(View.VISIBLE);
                    useAdapter.setData(useData);
                } else {
                    useEmpty = true;
                }
            } else {
                EventSelect.this.showMessage(ret.msg);
                libraryEmpty = true;
                useEmpty = true;
            }

            if (libraryEmpty) {
                libraryAdapter.setData(new ArrayList<>());
            }

            if (useEmpty) {
                useAdapter.setData(new ArrayList<>());
                binding.layoutUse.setVisibility(View.GONE);
            }

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (libraryAdapter.getData().get(position).length() >= 8) {
                        return 4;
                    } else if (libraryAdapter.getData().get(position).length() >= 4) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            // Both lists use a wrapping row flexbox, so items flow left to right and wrap onto new
            // rows according to their own width.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            binding.recyclerview.setLayoutManager(layoutManager);
            binding.recyclerview.setAdapter(libraryAdapter);

            GridLayoutManager gridLayoutManagerUse = new GridLayoutManager(this, 4);
            gridLayoutManagerUse.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (useAdapter.getData().get(position).length() >= 8) {
                        return 4;
                    } else if (useAdapter.getData().get(position).length() >= 4) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            FlexboxLayoutManager layoutManagerUse = new FlexboxLayoutManager(this);
            layoutManagerUse.setFlexDirection(FlexDirection.ROW);
            layoutManagerUse.setJustifyContent(JustifyContent.FLEX_START);
            layoutManagerUse.setFlexWrap(FlexWrap.WRAP);
            binding.recyclerviewUse.setLayoutManager(layoutManagerUse);
            binding.recyclerviewUse.setAdapter(useAdapter);
            // The progress dialog is dismissed only after both lists have been bound.
            dismissProgressDialog();
        });
        // Interprets add and delete responses using the fields set by editEventItem. A successful
        // add in a multi-select type inserts the new name into the library and selects it; in a
        // single-select type it returns that name and finishes. Deleting from the frequent list
        // (listType 0) touches only that list. Deleting from the basic library (listType 1) also
        // drops the name from the frequent list and hides that section if it becomes empty.
        viewModel.getServerRet().observe(this, ret -> {
            if (ret.success) {
                if (editType == 0) {
                    if (eventType == Constant.EVENT_ADD_FOOD || eventType == Constant.EVENT_ADD_MEDICINE || eventType == Constant.EVENT_ADD_INSULIN_MEAL || eventType == Constant.EVENT_ADD_INSULIN) {
                        libraryAdapter.addItemAndSelect(eventName);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("selected", eventName);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else if (editType == 1) {
                    if (listType == 0) {
                        if (useAdapter != null) {
                            useAdapter.removeItem(eventName);
                        }
                    } else if (listType == 1) {
                        if (libraryAdapter != null) {
                            libraryAdapter.removeItem(eventName);
                        }
                        if (useAdapter != null && useAdapter.getData().contains(eventName)) {
                            useAdapter.removeItem(eventName);
                            if (useAdapter.getData().size() == 0) {
                                binding.layoutUse.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                Logger.i("EventSelect", "事件操作成功");
            } else {
                Logger.i("EventSelect", ret.msg);
                showMessage(ret.msg);
            }
        });
        // The load is requested only after both observers are registered.
        viewModel.getUserEventLibrary(PreferenceSource.getLoginId(), eventType);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Type 0 is the fallback when the extra is missing. Splitting on 、 turns "rice、egg" into
        // [rice, egg].
        eventType = getIntent().getIntExtra("type", 0);
        String events = getIntent().getStringExtra("selected");
        if (events != null) {
            String[] split = events.split("、");
            selectedNames.addAll(Arrays.asList(split));
        }
        //这几类事件可多选
        boolean singleSelected = true;
        if (eventType == Constant.EVENT_ADD_FOOD || eventType == Constant.EVENT_ADD_MEDICINE || eventType == Constant.EVENT_ADD_INSULIN_MEAL || eventType == Constant.EVENT_ADD_INSULIN) {
            singleSelected = false;
        }
        libraryAdapter = new EventSelectAdapter(selectedNames, singleSelected);
        // The ensure view appears only for the four multi-select types; the others finish as soon
        // as a name is picked.
        binding.textviewEnsure.setVisibility(eventType == Constant.EVENT_ADD_FOOD || eventType == Constant.EVENT_ADD_MEDICINE || eventType == Constant.EVENT_ADD_INSULIN_MEAL || eventType == Constant.EVENT_ADD_INSULIN ? View.VISIBLE : View.GONE);
        // Copied into an effectively final local so that the anonymous callbacks below can capture
        // it.
        boolean finalSingleSelected = singleSelected;
        // A pick or unpick in the library is mirrored in the frequent list. In single mode the
        // frequent list is cleared first. The name is then selected there if the library now has
        // it selected, and unselected otherwise. Over the cap of 10 for medicine or 2 for the
        // insulin types, as counted by getSelectedCount, the pick is undone in both lists.
        libraryAdapter.setEventOperateCallback(new EventSelectAdapter.EventOperateCallback() {
            @Override
            public void delete(String name) {
                editEventItem(1, 1, name);
            }

            @Override
            public void selected(String name) {
                if (useAdapter != null) {
                    if (finalSingleSelected) {
                        useAdapter.clearAllSelected();
                    }
                    if (eventType == Constant.EVENT_ADD_MEDICINE) {
                        if (libraryAdapter.getSelected().contains(name)) {
                            useAdapter.addSelected(name);
                        } else {
                            useAdapter.setUnselected(name);
                        }
                        if (getSelectedCount() > 10) {
                            showMessage("最多选择10种药品");
                            libraryAdapter.setUnselected(name);
                            useAdapter.setUnselected(name);
                        }
                    } else if (eventType == Constant.EVENT_ADD_INSULIN_MEAL || eventType == Constant.EVENT_ADD_INSULIN) {
                        if (libraryAdapter.getSelected().contains(name)) {
                            useAdapter.addSelected(name);
                        } else {
                            useAdapter.setUnselected(name);
                        }
                        if (getSelectedCount() > 2) {
                            showMessage("最多选择2种胰岛素");
                            libraryAdapter.setUnselected(name);
                            useAdapter.setUnselected(name);
                        }
                    } else {
                        // Other types only mirror an unselection here. A single-select type then
                        // returns the picked name and finishes; food is multi-select and stays
                        // open.
                        if (!libraryAdapter.getSelected().contains(name)) {
                            useAdapter.setUnselected(name);
                        }
                        if (finalSingleSelected) {
                            Intent intent = new Intent();
                            intent.putExtra("selected", name);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });
        useAdapter = new EventSelectAdapter(new ArrayList<>(selectedNames), singleSelected);
        // Mirrors the library callback with the roles swapped: picks here are copied into the
        // library under the same caps. Delete targets the frequent list (listType 0).
        useAdapter.setEventOperateCallback(new EventSelectAdapter.EventOperateCallback() {
            @Override
            public void delete(String name) {
                editEventItem(1, 0, name);

            }

            @Override
            public void selected(String name) {
                if (libraryAdapter != null) {
                    if (finalSingleSelected) {
                        libraryAdapter.clearAllSelected();
                    }
                    if (eventType == Constant.EVENT_ADD_MEDICINE) {
                        if (useAdapter.getSelected().contains(name)) {
                            libraryAdapter.addSelected(name);
                        } else {
                            libraryAdapter.setUnselected(name);
                        }
                        if (getSelectedCount() > 10) {
                            showMessage("最多选择10种药品");
                            useAdapter.setUnselected(name);
                            libraryAdapter.setUnselected(name);
                        }
                    } else if (eventType == Constant.EVENT_ADD_INSULIN_MEAL || eventType == Constant.EVENT_ADD_INSULIN) {
                        if (useAdapter.getSelected().contains(name)) {
                            libraryAdapter.addSelected(name);
                        } else {
                            libraryAdapter.setUnselected(name);
                        }
                        if (getSelectedCount() > 2) {
                            showMessage("最多选择2种胰岛素");
                            useAdapter.setUnselected(name);
                            libraryAdapter.setUnselected(name);
                        }
                    } else {
                        if (!useAdapter.getSelected().contains(name)) {
                            libraryAdapter.setUnselected(name);
                        }
                        if (finalSingleSelected) {
                            Intent intent = new Intent();
                            intent.putExtra("selected", name);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });

        // Builds the result. For multi-select types, library picks come first, followed by
        // frequent picks not already among them, so library [rice] and frequent [egg, rice] give
        // "rice、egg". Other types take the library pick or, if there is none, the frequent one.
        // With both lists empty, no result is set and the activity just finishes.
        binding.textviewEnsure.setOnClickListener(view ->
        {
            List<String> btn1 = libraryAdapter.getData();
            List<String> btn2 = useAdapter.getData();
            if ((btn1 != null && btn1.size() > 0) || (btn2 != null && btn2.size() > 0)) {
                StringBuilder result = new StringBuilder();
                List<String> selected = libraryAdapter.getSelected();
                if (eventType == Constant.EVENT_ADD_FOOD || eventType == Constant.EVENT_ADD_MEDICINE || eventType == Constant.EVENT_ADD_INSULIN_MEAL || eventType == Constant.EVENT_ADD_INSULIN) {
                    for (String name : useAdapter.getSelected()) {
                        if (!selected.contains(name)) {
                            selected.add(name);
                        }
                    }
                } else {
                    if (selected.isEmpty()) {
                        selected = useAdapter.getSelected();
                    }
                }

                if (selected != null && selected.size() > 0) {
                    for (String name : selected) {
                        if (result.length() > 0) {
                            result.append("、");
                        }
                        result.append(name);
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("selected", result.toString());
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        });
        //增加事件
        binding.tvAdd.setOnClickListener(v -> {
            // The list area is hidden while the add dialog is open, and shown again on either
            // confirm or cancel.
            binding.constraintlayout.setVisibility(View.GONE);
            EventAddDialog eventAddDialog = EventAddDialog.show(getSupportFragmentManager(), eventType);
            eventAddDialog.setCancelable(false);
            eventAddDialog.setOnClickListener(new EventAddDialog.OnClickListener() {
                @Override
                public void confirmClick(String eventName) {
                    // canAddItem decides the outcome. A 0 closes the dialog and sends an add
                    // request to the basic library, with the result handled by the getServerRet
                    // observer. A -1 shows name_exist_retry, then selects that name under the same
                    // 10 and 2 caps or, for single-select types, returns it. A -2 shows
                    // name_max_retry filled with the current library title.
                    int res = libraryAdapter.canAddItem(eventName);
                    switch (res){
                        case 0:
                            eventAddDialog.dismiss();
                            editEventItem(0, 1, eventName);
                            break;
                        case -1:
                            showMessage(R.string.name_exist_retry);
                            if (eventType == Constant.EVENT_ADD_FOOD || eventType == Constant.EVENT_ADD_MEDICINE || eventType == Constant.EVENT_ADD_INSULIN_MEAL || eventType == Constant.EVENT_ADD_INSULIN) {
                                libraryAdapter.addSelected(eventName);
                                if (eventType == Constant.EVENT_ADD_MEDICINE && getSelectedCount() > 10) {
                                    showMessage("最多选择10种药品");
                                    libraryAdapter.setUnselected(eventName);
                                } else if ((eventType == Constant.EVENT_ADD_INSULIN_MEAL || eventType == Constant.EVENT_ADD_INSULIN) && getSelectedCount() > 2) {
                                    showMessage("最多选择2种胰岛素");
                                    libraryAdapter.setUnselected(eventName);
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("selected", eventName);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                            break;
                        case -2:
                            showMessage(String.format(getString(R.string.name_max_retry),binding.tvTitle.getText().toString()));
                            break;
                    }
                    binding.constraintlayout.setVisibility(View.VISIBLE);
                }
                @Override
                public void onCancelClick() {
                    binding.constraintlayout.setVisibility(View.VISIBLE);
                }
            });
        });
        binding.textviewClose.setOnClickListener(v -> {
            finish();
        });
        binding.cancelView.setOnClickListener(v -> {
            finish();
        });
        //设置标题
        if (eventType == Constant.EVENT_ADD_FOOD) {
            //食物
            binding.tvTitle.setText(R.string.food_library);
            binding.textviewTitle.setText(R.string.select_food);
        } else if (eventType == Constant.EVENT_ADD_SPORT) {
            //运动
            binding.tvTitle.setText(R.string.sport_library);
            binding.textviewTitle.setText(R.string.select_sport);
        } else if (eventType == Constant.EVENT_ADD_MEDICINE || eventType == Constant.EVENT_ADD_GLP) {
            //药物
            binding.tvTitle.setText(R.string.medicine_library);
            binding.textviewTitle.setText(R.string.select_medicine);
        } else if (eventType == Constant.EVENT_ADD_INSULIN || eventType == Constant.EVENT_ADD_INSULIN_MEAL) {
            //胰岛素
            binding.tvTitle.setText(R.string.insulin_library);
            binding.textviewTitle.setText(R.string.select_insulin);
        } else if (eventType == Constant.EVENT_ADD_OTHER) {
            // EVENT_ADD_OTHER gets the generic type titles; any type not listed here leaves both
            // titles unchanged.
            binding.tvTitle.setText(R.string.type_library);
            binding.textviewTitle.setText(R.string.select_type);
        }
    }

    /**
     * 编辑用户事件库，增加或删除事件项
     *
     * @param editType     1删除 0增加
     * @param listType     1基础库0常用库
     * @param editItemName 事件项名称
     */
    private void editEventItem(int editType, int listType, String editItemName) {
        this.editType = editType;
        this.listType = listType;
        this.eventName = editItemName;
        // The request always carries exactly one name wrapped in a list.
        List<String> editList = new ArrayList<>();
        editList.add(editItemName);
        EditUserEventLibraryReq req = new EditUserEventLibraryReq();
        req.UserUid = PreferenceSource.getLoginId();
        req.EventType = eventType;
        // editType and listType are sent as given: 0 or 1 for add or delete, and 0 or 1 for the
        // frequent or basic list.
        req.EditTypeCode = editType;
        req.FrequentLibOrBasicLib = listType;
        req.ListEventName = editList;
        viewModel.editUserEventLibrary(req);
    }


    /**
     * Counts distinct selections across both lists: library picks plus frequent picks not also
     * picked in the library. For example, library {A, B} and frequent {B, C} give 2 + 1 = 3. This
     * is the figure compared against the caps of 10 medicines and 2 insulins.
     */
    private int getSelectedCount() {
        int countUse = 0;
        int countLib = 0;
        if (libraryAdapter != null && libraryAdapter.getSelected() != null) {
            countLib = libraryAdapter.getSelected().size();
        }
        if (useAdapter != null && useAdapter.getSelected() != null) {
            for (String s : useAdapter.getSelected()) {
                if (libraryAdapter == null || !libraryAdapter.getSelected().contains(s)) {
                    countUse++;
                }
            }
        }
        return countUse + countLib;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.cancel);
        // The observers set up here use binding and both adapters created in initView, so those
        // must exist before any data arrives.
        initViewModel();
    }

}
