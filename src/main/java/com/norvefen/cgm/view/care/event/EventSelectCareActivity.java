/*
 * Shows a picker for one event category (food, medicine, sport, insulin or type), chosen by the
 * integer "type" extra, and returns the chosen names to the caller as one "、"-joined string under
 * "selected". Two adapters show the basic library and the frequent library, and each adapter's
 * selection callback mirrors its changes into the other list. Types 6, 5, 3 and 2 allow multiple
 * selection; type 5 is capped at 10 items and types 3 and 2 at 2. Every other type returns as soon
 * as one item is picked. Adding or deleting library entries goes through EventViewModel, and the
 * pending operation is kept in fields until the server result arrives.
 */
package com.norvefen.cgm.view.care.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.event.EditUserEventLibraryReq;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventSelectCareBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.adapter.event.EventSelectCareAdapter;
import com.norvefen.cgm.view.care.dialog.event.EventAddCareDialog;
import com.norvefen.cgm.view.normal.adapter.event.EventSelectAdapter;
import com.norvefen.cgm.vm.EventViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 事件选择页。
 */
public class EventSelectCareActivity extends ToolbarActivity {

    /**
     * start() launches with this request code, so the result delivered back to the calling
     * activity carries it.
     */
    public static int REQUEST_CODE_EVENT_SELECT = 1;

    private ActivityEventSelectCareBinding binding;
    private EventViewModel viewModel;

    /**
     * Category code from the "type" extra; it sets the title, single or multi selection, the
     * selection cap, and the library requested from the server.
     */
    private int eventType;
    /**
     * pendingEventName, editTypeCode and libraryType hold the most recent requestEditLibrary call;
     * the getServerRet observer reads them to apply that edit locally.
     */
    private String pendingEventName;
    private int editTypeCode;
    private int libraryType;

    private EventSelectCareAdapter basicAdapter;
    private EventSelectCareAdapter frequentAdapter;
    /**
     * Starts with the names passed in "selected". The basic adapter receives this list itself, and
     * the frequent adapter receives its own copy.
     */
    private List<String> selectedItems = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventSelectCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        eventType = getIntent().getIntExtra("type", 0);
        String selected = getIntent().getStringExtra("selected");
        if (selected != null) {
            // For example, "A、B" becomes ["A", "B"]. When start() is given an empty string it
            // omits the extra, so no names are preselected.
            String[] parts = selected.split("、");
            selectedItems.addAll(Arrays.asList(parts));
        }

        boolean isSingle = true;
        // Only these four types use multi-selection, and only they show the confirm button.
        if (eventType == 6 || eventType == 5 || eventType == 3 || eventType == 2) {
            isSingle = false;
        }
        // A separate effectively-final copy is needed because the anonymous callbacks below
        // capture it.
        boolean finalIsSingle = isSingle;
        basicAdapter = new EventSelectCareAdapter(selectedItems, finalIsSingle);
        binding.textviewEnsure.setVisibility(eventType == 6 || eventType == 5 || eventType == 3 || eventType == 2 ? View.VISIBLE : View.GONE);
        basicAdapter.setEventOperateCallback(new EventSelectAdapter.EventOperateCallback() {
            @Override
            public void delete(String item) {
                // A delete from the basic list passes library type 1; the frequent list passes 0
                // at its own delete callback.
                requestEditLibrary(1, 1, item);
            }

            @Override
            public void selected(String item) {
                // The callback does nothing until frequentAdapter exists. In single mode, the
                // other list's selection is cleared first, so that only one item can be selected
                // across both lists.
                if (frequentAdapter != null) {
                    if (finalIsSingle) {
                        frequentAdapter.clearAllSelected();
                    }
                    if (eventType == 5) {
                        if (basicAdapter.getSelected().contains(item)) {
                            frequentAdapter.addSelected(item);
                        } else {
                            frequentAdapter.setUnselected(item);
                        }
                        // countSelectedItems counts an item selected in both lists only once. For
                        // example, with two insulins already selected under type 3, picking a
                        // third gives 3 > 2, so the new item is unselected in both lists again.
                        if (countSelectedItems() > 10) {
                            showMessage("最多选择10种药品");
                            basicAdapter.setUnselected(item);
                            frequentAdapter.setUnselected(item);
                        }
                    } else if (eventType == 3 || eventType == 2) {
                        if (basicAdapter.getSelected().contains(item)) {
                            frequentAdapter.addSelected(item);
                        } else {
                            frequentAdapter.setUnselected(item);
                        }
                        if (countSelectedItems() > 2) {
                            showMessage("最多选择2种胰岛素");
                            basicAdapter.setUnselected(item);
                            frequentAdapter.setUnselected(item);
                        }
                    } else {
                        // For single-select types and for type 6, only unselection is mirrored
                        // here. A single-select type then returns the tapped item immediately.
                        if (!basicAdapter.getSelected().contains(item)) {
                            frequentAdapter.setUnselected(item);
                        }
                        if (finalIsSingle) {
                            Intent intent = new Intent();
                            intent.putExtra("selected", item);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });
        // Mirrors the basic callback with the roles of the two adapters swapped, so that a
        // selection made in either list looks the same in both.
        frequentAdapter = new EventSelectCareAdapter(new ArrayList<>(selectedItems), isSingle);
        frequentAdapter.setEventOperateCallback(new EventSelectAdapter.EventOperateCallback() {
            @Override
            public void delete(String item) {
                requestEditLibrary(1, 0, item);
            }

            @Override
            public void selected(String item) {
                if (basicAdapter != null) {
                    if (finalIsSingle) {
                        basicAdapter.clearAllSelected();
                    }
                    if (eventType == 5) {
                        if (frequentAdapter.getSelected().contains(item)) {
                            basicAdapter.addSelected(item);
                        } else {
                            basicAdapter.setUnselected(item);
                        }
                        if (countSelectedItems() > 10) {
                            showMessage("最多选择10种药品");
                            frequentAdapter.setUnselected(item);
                            basicAdapter.setUnselected(item);
                        }
                    } else if (eventType == 3 || eventType == 2) {
                        if (frequentAdapter.getSelected().contains(item)) {
                            basicAdapter.addSelected(item);
                        } else {
                            basicAdapter.setUnselected(item);
                        }
                        if (countSelectedItems() > 2) {
                            showMessage("最多选择2种胰岛素");
                            frequentAdapter.setUnselected(item);
                            basicAdapter.setUnselected(item);
                        }
                    } else {
                        if (!frequentAdapter.getSelected().contains(item)) {
                            basicAdapter.setUnselected(item);
                        }
                        if (finalIsSingle) {
                            Intent intent = new Intent();
                            intent.putExtra("selected", item);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });
        // 确定回传
        binding.textviewEnsure.setOnClickListener(view -> {
            List<String> data = basicAdapter.getData();
            List<String> data1 = frequentAdapter.getData();
            // When both lists are empty, no result is set and finish() leaves the default
            // cancelled result.
            if ((data != null && data.size() > 0) || (data1 != null && data1.size() > 0)) {
                StringBuilder stringBuilder = new StringBuilder();
                List<String> list = basicAdapter.getSelected();
                // Multi types merge the two selections without duplicates, basic items first. For
                // example, basic [A] and frequent [A, B] yield [A, B]. Single types use the basic
                // selection, or the frequent selection if the basic one is empty.
                if (eventType == 6 || eventType == 5 || eventType == 3 || eventType == 2) {
                    for (String item2 : frequentAdapter.getSelected()) {
                        if (!list.contains(item2)) {
                            list.add(item2);
                        }
                    }
                } else {
                    if (list.isEmpty()) {
                        list = frequentAdapter.getSelected();
                    }
                }
                if (list != null && list.size() > 0) {
                    for (String item : list) {
                        // Separators go only between items, so [A, B] becomes "A、B" with nothing
                        // trailing.
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append("、");
                        }
                        stringBuilder.append(item);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("selected", stringBuilder.toString());
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        });

        // 新增事件
        binding.tvAdd.setOnClickListener(view -> {
            binding.constraintlayout.setVisibility(View.GONE);
            EventAddCareDialog dialog = EventAddCareDialog.show(getSupportFragmentManager(), eventType);
            dialog.setCancelable(false);
            dialog.setOnConfirmClickListener(new EventAddCareDialog.OnConfirmClickListener() {
                @Override
                public void confirmClick(String content) {
                    // Branches on canAddItem. On 0, the dialog closes and an add request goes to
                    // the server for the basic library; the server observer then selects or
                    // returns the new name. On -1, the name is selected locally for multi types,
                    // with the same caps as the callbacks, or returned at once for single types.
                    // On -2, a formatted message using the library title is shown.
                    switch (basicAdapter.canAddItem(content)) {
                        case 0:
                            dialog.dismiss();
                            requestEditLibrary(0, 1, content);
                            break;
                        case -1:
                            if (eventType == 6 || eventType == 5 || eventType == 3 || eventType == 2) {
                                basicAdapter.addSelected(content);
                                if (eventType == 5 && countSelectedItems() > 10) {
                                    showMessage("最多选择10种药品");
                                    basicAdapter.setUnselected(content);
                                } else if ((eventType == 3 || eventType == 2) && countSelectedItems() > 2) {
                                    showMessage("最多选择2种胰岛素");
                                    basicAdapter.setUnselected(content);
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("selected", content);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                            break;
                        case -2:
                            showMessage(String.format(getString(R.string.name_max_retry), binding.tvTitle.getText().toString()));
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
        // 关闭页面
        binding.textviewClose.setOnClickListener(view -> finish());
        // 取消返回
        binding.cancelView.setOnClickListener(view -> finish());

        // Types with no case here keep the title text from the layout.
        switch (eventType) {
            case 4:
            case 5:
                binding.tvTitle.setText(R.string.medicine_library);
                binding.textviewTitle.setText(R.string.select_medicine);
                break;
            case 1:
                binding.tvTitle.setText(R.string.sport_library);
                binding.textviewTitle.setText(R.string.select_sport);
                break;
            case 6:
                binding.tvTitle.setText(R.string.food_library);
                binding.textviewTitle.setText(R.string.select_food);
                break;
            case 3:
            case 2:
                binding.tvTitle.setText(R.string.insulin_library);
                binding.textviewTitle.setText(R.string.select_insulin);
                break;
            case 7:
                binding.tvTitle.setText(R.string.type_library);
                binding.textviewTitle.setText(R.string.select_type);
                break;
        }
    }

    /**
     * Both observers use basicAdapter and frequentAdapter, so initView must have created them
     * before any data or edit result is delivered.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(EventViewModel.class);
        viewModel.getUsrEventLibraryData().observe(this, ret -> {
            boolean clearAdapter = false;
            boolean clearAdapter2 = false;
            if (ret.success) {
                // If the basic library is missing or empty, clearAdapter is set, and the adapter
                // is reset to an empty list further down.
                List<String> basicLibrary = ret.data != null ? ret.data.BasicLibrary : null;
                if (basicLibrary == null || basicLibrary.size() <= 0) {
                    clearAdapter = true;
                } else {
                    basicAdapter.setData(basicLibrary);
                }
                List<String> frequentLibrary_new = new ArrayList<>();
                // Null and empty names are dropped before deciding whether the frequent section is
                // shown. For example, ["", null] leaves nothing, so the section is hidden.
                if (ret.data != null && ret.data.FrequentLibrary != null && ret.data.FrequentLibrary.size() > 0) {
                    for (String item : ret.data.FrequentLibrary) {
                        if (!TextUtils.isEmpty(item)) {
                            frequentLibrary_new.add(item);
                        }
                    }
                }
                if (frequentLibrary_new.size() > 0) {
                    binding.layoutUse.setVisibility(View.VISIBLE);
                    frequentAdapter.setData(frequentLibrary_new);
                } else {
                    clearAdapter2 = true;
                }
            } else {
                showMessage(ret.msg);
                clearAdapter = true;
                clearAdapter2 = true;
            }
            // 列表为空 清空数据
            if (clearAdapter) {
                basicAdapter.setData(new ArrayList<>());
            }
            if (clearAdapter2) {
                frequentAdapter.setData(new ArrayList<>());
                binding.layoutUse.setVisibility(View.GONE);
            }
            // A new wrapping row FlexboxLayoutManager is built and attached to both RecyclerViews
            // on each emission, so items flow left to right and wrap onto new lines.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            binding.recyclerview.setLayoutManager(layoutManager);
            binding.recyclerview.setAdapter(basicAdapter);

            FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(this);
            layoutManager1.setFlexDirection(FlexDirection.ROW);
            layoutManager1.setJustifyContent(JustifyContent.FLEX_START);
            layoutManager1.setFlexWrap(FlexWrap.WRAP);
            binding.recyclerviewUse.setLayoutManager(layoutManager1);
            binding.recyclerviewUse.setAdapter(frequentAdapter);
            dismissProgressDialog();
        });
        viewModel.getServerRet().observe(this, ret -> {
            if (ret.success) {
                // Edit code 0 is an add. Multi types insert the new name and select it, while
                // single types return it as the result and close.
                if (editTypeCode == 0) {
                    if (eventType == 6 || eventType == 5 || eventType == 3 || eventType == 2) {
                        basicAdapter.addItemAndSelect(pendingEventName);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("selected", pendingEventName);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else if (editTypeCode == 1) {
                    // Edit code 1 is a delete. Deleting from the frequent library (0) removes the
                    // name only there. Deleting from the basic library (1) also removes it from
                    // the frequent list if present, and hides the frequent section once that list
                    // is empty.
                    if (libraryType == 0) {
                        if (frequentAdapter != null) {
                            frequentAdapter.removeItem(pendingEventName);
                        }
                    } else if (libraryType == 1) {
                        if (basicAdapter != null) {
                            basicAdapter.removeItem(pendingEventName);
                        }
                        if (frequentAdapter != null && frequentAdapter.getData().contains(pendingEventName)) {
                            frequentAdapter.removeItem(pendingEventName);
                            if (frequentAdapter.getData().size() == 0) {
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
        // Loads both libraries for the logged-in user and this event type; the library data
        // observer above handles the response.
        viewModel.getUserEventLibrary(PreferenceSource.getLoginId(), eventType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.cancel);
        // The observers are registered here, after super.onCreate.
        initViewModel();
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    /**
     * code is sent as EditTypeCode (0 add, 1 delete, as handled by the getServerRet observer), and
     * libraryType as FrequentLibOrBasicLib (1 basic, 0 frequent). Each call overwrites the pending
     * fields, so the response handler always acts on the latest request.
     */
    private void requestEditLibrary(int code, int libraryType, String item) {
        editTypeCode = code;
        this.libraryType = libraryType;
        pendingEventName = item;
        List<String> list = new ArrayList<>();
        list.add(item);
        EditUserEventLibraryReq req = new EditUserEventLibraryReq();
        req.UserUid = PreferenceSource.getLoginId();
        req.EventType = eventType;
        req.EditTypeCode = code;
        req.FrequentLibOrBasicLib = libraryType;
        req.ListEventName = list;
        viewModel.editUserEventLibrary(req);
    }

    /**
     * Counts the union of the two selections, with each name counted once. For example, basic [A,
     * B] and frequent [B, C] give 2 + 1 = 3.
     */
    private int countSelectedItems() {
        int count = 0;
        // 计算 basicAdapter 中的选中项数量
        if (basicAdapter != null && basicAdapter.getSelected() != null) {
            count += basicAdapter.getSelected().size();
        }
        // 计算 frequentAdapter 中的选中项数量，排除已在 basicAdapter 中选中的项
        if (frequentAdapter != null && frequentAdapter.getSelected() != null) {
            for (String item : frequentAdapter.getSelected()) {
                if (basicAdapter == null || !basicAdapter.getSelected().contains(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The caller must be an Activity because the picker is started for a result under
     * REQUEST_CODE_EVENT_SELECT.
     */
    public static void start(Activity context, int eventType, String selected) {
        Intent intent = new Intent(context, EventSelectCareActivity.class);
        intent.putExtra("type", eventType);
        if (!TextUtils.isEmpty(selected)) {
            intent.putExtra("selected", selected);
        }
        context.startActivityForResult(intent, REQUEST_CODE_EVENT_SELECT);
    }
}
