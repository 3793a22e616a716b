/*
 * Shows the foods picked for one meal type as a bottom-sheet basket: a list titled with the item
 * count and total kcal, an empty view, and a bottom bar whose badge shows the count. The
 * constructor keeps the caller's list object itself, so removals made here also change the
 * caller's list; they are also reported through OnItemClickListener. Changes end in refreshData,
 * which chooses list or empty view and updates the badge. The view fields it touches are only
 * assigned in initView, so it must not run before the view exists. Edits open one of two edit
 * dialogs, and nutrient fixes open EventAddCustomFoodActivity for a result.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.DialogFoodHamperBinding;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.dialog.BooheeFoodEditDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.CustomFoodEditDialog;
import com.norvefen.cgm.view.normal.adapter.event.food.FoodHamperAdapter;
import com.norvefen.cgm.view.normal.event.EventAddCustomFoodActivity;

import java.util.List;

/**
 * 选择食物后，购物篮
 */
public class FoodHamper extends BaseBottomDialogFragment<DialogFoodHamperBinding> implements FoodHamperAdapter.OnItemClickListener {
    /**
     * Used for string lookups and dp-to-px conversion; stays null when the no-argument constructor
     * is used.
     */
    public Context context;
    public List<FoodInfo> foods;
    /**
     * Meal type text, written into the bottom bar in initView.
     */
    public String type;
    public ConstraintLayout noDataLayout;
    public TextView titleText;
    // 徽章
    public TextView badgeText;
    // 餐别图标
    public ImageView typeImage;
    public RecyclerView recyclerView;
    public FoodHamperAdapter adapter;
    /**
     * Receives save, cancel, fix and delete events; each call site checks it for null first.
     */
    public OnItemClickListener listener;
    /**
     * Registered anew on each fix request and unregistered after its result or in onDestroyView.
     */
    public ActivityResultLauncher<Intent> fixLauncher;

    /** Used by the system when it recreates the dialog; the basket then shows its empty view. */
    public FoodHamper() {
    }

    public FoodHamper(Context context, List<FoodInfo> foods, String type) {
        this.context = context;
        this.foods = foods;
        this.type = type;
        // The adapter is built before any view exists so that initView can attach it; its item
        // clicks come back to this dialog.
        adapter = new FoodHamperAdapter(context);
        adapter.setOnItemClickListener(this);
    }

    /** 底部餐别为选中显示徽章，非选中不显示**/
    public final void updateBadge() {
        // With 3 foods the badge reads "3" and the enabled icon shows; an empty or null list hides
        // the badge.
        if (foods != null && !foods.isEmpty()) {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(foods.size() + "");
            typeImage.setImageResource(R.drawable.ic_food_type_enabled);
        } else {
            badgeText.setVisibility(View.GONE);
            typeImage.setImageResource(R.drawable.ic_food_type_disabled);
        }
    }

    /** 展示食材列表**/
    public final void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        adapter.setData(foods);
        // Only reached through refreshData when the list is non-empty, so size is at least 1 here.
        int size = foods.size();
        float kcal = 0;
        for (FoodInfo food : foods) {
            // Items without units or with an empty calory are skipped; a calory that is not
            // numeric makes Float.valueOf throw NumberFormatException.
            if (food.units != null && !TextUtils.isEmpty(food.units.calory)) {
                kcal += Tool.getDecimal(Float.valueOf(food.units.calory), 1);
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 5条及以上固定高度300dp，否则按item高度56dp加间距12dp计算
        layoutParams.height = size >= 5 ? DensityUtil.dip2px(context, 300) : size * DensityUtil.dip2px(context, 56) + (size - 1) * DensityUtil.dip2px(context, 12);
        recyclerView.setLayoutParams(layoutParams);
        // A zero total leaves the kcal part out; otherwise a text such as "12.0" loses its ".0"
        // and shows as "12".
        titleText.setText(context.getString(R.string.total_food_format, size) + (kcal == 0 ? "" : "，" + context.getString(R.string.total_kcal_format, String.valueOf(Tool.getDecimal(kcal, 1)).replace(".0", ""))));
    }

    /** 没有数据的情况**/
    public final void showNoData() {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /** 刷新页面**/
    public final void refreshData() {
        if (foods != null && !foods.isEmpty()) {
            showList();
        } else {
            showNoData();
        }
        updateBadge();
    }

    public final void editFood(FoodInfo food) {
        // A food with no code opens CustomFoodEditDialog; one with a code opens
        // BooheeFoodEditDialog. Both callbacks behave the same way.
        if (TextUtils.isEmpty(food.code)) {
            CustomFoodEditDialog.show(getParentFragmentManager(), food, false, new CustomFoodEditDialog.OnFoodEditListener() {
                @Override
                public void onConfirm(FoodInfo data) {
                    refreshData();
                }

                @Override
                public void onDelete(FoodInfo data) {
                    // Removes the captured basket item, not the dialog's data argument, and then
                    // reports that same item to the listener.
                    foods.remove(food);
                    refreshData();
                    if (listener != null) {
                        listener.onDelete(food);
                    }
                }
            });
        } else {
            BooheeFoodEditDialog.show(getParentFragmentManager(), food, new BooheeFoodEditDialog.OnFoodEditListener() {
                @Override
                public void onConfirm(FoodInfo data) {
                    refreshData();
                }

                @Override
                public void onDelete(FoodInfo data) {
                    foods.remove(food);
                    refreshData();
                    if (listener != null) {
                        listener.onDelete(food);
                    }
                }
            });
        }
    }

    public final void showFixInfo(FoodInfo food) {
        // Registering on the activity's registry with a key, instead of through the fragment, is
        // allowed after the fragment has been created. Such a registration has no lifecycle owner,
        // so it must be unregistered by hand.
        fixLauncher = requireActivity().getActivityResultRegistry().register("FoodHamper", new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String foodString = data.getStringExtra("food");
                    if (!TextUtils.isEmpty(foodString)) {
                        FoodInfo modifyFood = JSON.parseObject(foodString, FoodInfo.class);
                        // Copies the returned values into the existing basket item, so the list
                        // keeps the same object, while the listener gets the parsed copy.
                        food.copy(modifyFood);
                        if (listener != null) {
                            listener.onFix(modifyFood);
                        }
                    }
                }
                // Runs for every RESULT_OK, even when no food extra came back.
                refreshData();
            }
            // Unregisters after any result, OK or not, so the fixed key can be registered again on
            // the next fix.
            fixLauncher.unregister();
        });
        Intent intent = new Intent(getContext(), EventAddCustomFoodActivity.class);
        // A null food opens the screen without the edit extras.
        if (food != null) {
            intent.putExtra("foodInfo", food);
            intent.putExtra("editType", "Update");
        }
        fixLauncher.launch(intent);
    }

    public static FoodHamper show(FragmentManager manager, Context context, List<FoodInfo> foods, String type) {
        FoodHamper foodHamper = new FoodHamper(context, foods, type);
        // The tag is the simple class name, so callers can find the shown basket by that tag.
        foodHamper.show(manager, FoodHamper.class.getSimpleName());
        return foodHamper;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature request must come before the dialog gets its content. The transparent
        // background lets the layout draw its own background.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onDelete(FoodInfo info) {
        // Removes the item and tells the listener. The basket closes once empty instead of showing
        // its empty view.
        foods.remove(info);
        if (listener != null) {
            listener.onDelete(info);
        }
        if (foods.size() > 0) {
            refreshData();
        } else {
            dismiss();
        }
    }

    @Override
    public void onEdit(FoodInfo info) {
        editFood(info);
    }

    @Override
    public void onFix(FoodInfo food) {
        // 提示信息
        CommonDialog.showCustomDialog("",  getString(R.string.fix_food_info), getString(R.string.cancel), getString(R.string.go_to_fix), true, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doCancel() {
                showFixInfo(food);
            }

            @Override
            public void doConfirm() {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Pins the sheet to the bottom at full width and content height; zero window
            // animations turns the enter and exit animation off.
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(0);
        }
    }

    public void setData(List<FoodInfo> foods) {
        this.foods = foods;
        refreshData();
    }

    @Override
    public void onDestroyView() {
        // Covers the case where the view is destroyed before a fix result arrives.
        if (fixLauncher != null) {
            fixLauncher.unregister();
            fixLauncher = null;
        }
        super.onDestroyView();
    }

    public void setOnitemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogFoodHamperBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater; the inflater and container passed in are not
        // used.
        return DialogFoodHamperBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(DialogFoodHamperBinding vb) {
        super.initView(vb);
        vb.view.setOnClickListener(view -> dismiss());
        // Save dismisses first and then calls onSave; the cart area calls onCancel before
        // dismissing.
        vb.constraintlayoutBottom.textviewSave.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onSave();
            }
        });
        vb.constraintlayoutBottom.constraintlayoutShoppingCar.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
        vb.constraintlayoutBottom.textviewType.setText(type);
        vb.constraintlayoutBottom.imageviewArrow.setImageResource(R.drawable.ic_arrow_add_food_down);
        // Holding these views in fields lets refreshData, showList and updateBadge run after this
        // point.
        noDataLayout = vb.constraintlayoutNoData;
        titleText = vb.textviewTitle;
        badgeText = vb.constraintlayoutBottom.textviewBadget;
        typeImage = vb.constraintlayoutBottom.imageviewType;
        recyclerView = vb.recyclerview;
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 12 dp gap below every item except the last one.
                outRect.bottom = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? 0 : DensityUtil.dip2px(context, 12);
            }
        });
        // Fills the list, title and badge as soon as the views are bound.
        refreshData();
    }

    /**
     * Implemented by the screen that opened the basket to keep its own selection in step.
     */
    public interface OnItemClickListener {
        /** 添加到记录**/
        void onSave();
        /** 取消 dismissDialog**/
        void onCancel();
        /** 修订食物营养成分**/
        void onFix(FoodInfo food);
        /** 从篮子里删除，通知列表更新**/
        void onDelete(FoodInfo food);
    }
}
