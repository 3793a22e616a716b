/*
 * Bottom tab bar that shows one of two layouts: a normal layout with four tabs (indices 0 to 3:
 * monitor, analysis, service, mine) or a care layout with three (0 to 2: monitor, analysis, mine).
 * Only one inflated layout is attached at a time, and switching type or changing a badge inflates
 * it anew from the stored selectedItem and badge flags. Taps and the select methods all end in
 * selectNormalItem or selectCareItem, which set every tab's selected state and then report the
 * index to the listener. A rebuild reapplies the selection without reporting it.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.LayoutBottomNavigationBinding;
import com.norvefen.cgm.databinding.LayoutBottomNavigationCareBinding;

public class BottomNavigationView extends FrameLayout {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CARE = 1;
    /**
     * May be null; selections are then applied to the views but reported to no one.
     */
    public OnItemSelectedListener itemSelectedListener;
    public int type;
    /**
     * Index within the current layout, so the same number can name different tabs: 2 is service in
     * the normal layout but mine in the care layout.
     */
    public int selectedItem;
    /**
     * Kept across re-inflation; the care layout has no service dot, so this flag only shows once
     * the normal layout is back.
     */
    public boolean serviceBadgeVisible;
    public boolean mineBadgeVisible;
    /**
     * Replaced on every show call; the binding of the inactive type is left in place, but
     * selectItem only uses the one matching type.
     */
    public LayoutBottomNavigationBinding normalBinding;
    public LayoutBottomNavigationCareBinding careBinding;

    public BottomNavigationView(@NonNull Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    public BottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public BottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Called from every constructor, so a layout is attached before the view is used; without
     * attributes type and selectedItem stay 0, giving the normal layout with the first tab
     * selected.
     */
    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationView, defStyleAttr, 0);
            selectedItem = a.getInt(2, 0);
            type = a.getInt(3, TYPE_NORMAL);
            a.recycle();
        }
        if (type == TYPE_NORMAL) {
            showNormalView();
        } else {
            showCareView();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * Changing type remaps selectedItem to the same tab where possible: normal service (2) has no
     * care counterpart and falls back to 0, normal mine (3) becomes care 2, and care mine (2)
     * becomes normal 3. Any type other than TYPE_NORMAL is treated as care; passing the current
     * type does nothing.
     */
    public void setType(int type) {
        if (this.type != type) {
            if (type == TYPE_NORMAL) {
                selectedItem = (selectedItem == 2 ) ? 3 : selectedItem;
                showNormalView();
            } else {
                // Order matters: mapping 2 before 3 keeps a remapped mine at 2; swapping the lines
                // would turn 3 into 2 and then into 0.
                selectedItem = (selectedItem == 2 ) ? 0 : selectedItem;
                selectedItem = (selectedItem == 3 ) ? 2 : selectedItem;
                showCareView();
            }
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Inflated without attaching so setContentView can add it with its own layout params; each
     * click lambda uses the binding created here, and the closing select call passes needNotify
     * false so a rebuild does not fire the listener.
     */
    public final void showNormalView() {
        type = TYPE_NORMAL;
        normalBinding = LayoutBottomNavigationBinding.inflate(LayoutInflater.from(getContext()), this, false);
        normalBinding.imageviewMineDot.setVisibility(mineBadgeVisible ? VISIBLE : GONE);
        normalBinding.constraintlayoutMonitor.setOnClickListener(v -> selectNormalItem(normalBinding,0, true));
        normalBinding.constraintlayoutAnalysis.setOnClickListener(v -> selectNormalItem(normalBinding,1, true));
        normalBinding.imageviewServiceDot.setVisibility(serviceBadgeVisible ? VISIBLE : GONE);
        normalBinding.constraintlayoutService.setOnClickListener(v -> selectNormalItem(normalBinding,2, true));
        normalBinding.constraintlayoutMine.setOnClickListener(v -> selectNormalItem(normalBinding,3, true));
        setContentView(normalBinding.getRoot());
        selectNormalItem(normalBinding, selectedItem, false);
    }

    public final void showCareView() {
        type = TYPE_CARE;
        careBinding = LayoutBottomNavigationCareBinding.inflate(LayoutInflater.from(getContext()), this, false);
        careBinding.imageviewMineDot.setVisibility(mineBadgeVisible ? VISIBLE : GONE);
        careBinding.constraintlayoutMonitor.setOnClickListener(v -> selectCareItem(careBinding,0, true));
        careBinding.constraintlayoutAnalysis.setOnClickListener(v -> selectCareItem(careBinding,1, true));
        careBinding.constraintlayoutMine.setOnClickListener(v -> selectCareItem(careBinding,2, true));
        setContentView(careBinding.getRoot());
        selectCareItem(careBinding, selectedItem, false);
    }

    /**
     * Full width and content height; removing first keeps exactly one layout attached.
     */
    public final void setContentView(View view) {
        removeAllViews();
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * No range check here; selectItem filters indices. When tab 0 is chosen its small icon and
     * label turn INVISIBLE, keeping their space, and ivBigMonitor appears; the listener is called
     * even if the same tab was already selected.
     */
    public final void selectNormalItem(LayoutBottomNavigationBinding currentBinding, int item, boolean needNotify) {
        selectedItem = item;
        currentBinding.imageviewMonitor.setVisibility( item == 0 ? View.INVISIBLE : View.VISIBLE);
        currentBinding.imageviewMonitor.setSelected(item == 0);
        currentBinding.textviewMonitor.setVisibility(item == 0 ? View.INVISIBLE : View.VISIBLE);
        currentBinding.textviewMonitor.setSelected(item == 0);
        currentBinding.ivBigMonitor.setVisibility(item == 0 ? View.VISIBLE : View.GONE);

        currentBinding.imageviewAnalysis.setSelected(item == 1);
        currentBinding.textviewAnalysis.setSelected(item == 1);
        currentBinding.imageviewService.setSelected(item == 2);
        currentBinding.textviewService.setSelected(item == 2);
        currentBinding.imageviewMine.setSelected(item == 3);
        currentBinding.textviewMine.setSelected(item == 3);
        if (itemSelectedListener != null && needNotify) {
            itemSelectedListener.onNavigationItemSelected(selectedItem);
        }
    }

    /**
     * Same steps as selectNormalItem for the three-tab care layout, where index 2 is mine.
     */
    public final void selectCareItem(LayoutBottomNavigationCareBinding currentBinding,int item, boolean needNotify) {
        selectedItem = item;
        currentBinding.imageviewMonitor.setVisibility( item == 0 ? View.INVISIBLE : View.VISIBLE);
        currentBinding.imageviewMonitor.setSelected(item == 0);
        currentBinding.textviewMonitor.setVisibility(item == 0 ? View.INVISIBLE : View.VISIBLE);
        currentBinding.textviewMonitor.setSelected(item == 0);
        currentBinding.ivBigMonitor.setVisibility(item == 0 ? View.VISIBLE : View.GONE);
        currentBinding.imageviewAnalysis.setSelected(item == 1);
        currentBinding.textviewAnalysis.setSelected(item == 1);
        currentBinding.imageviewMine.setSelected(item == 2);
        currentBinding.textviewMine.setSelected(item == 2);
        if (itemSelectedListener != null && needNotify) {
            itemSelectedListener.onNavigationItemSelected(selectedItem);
        }
    }

    /**
     * Out-of-range indices are ignored silently, for example 3 in the care layout; a valid index
     * always notifies the listener.
     */
    public final void selectItem(int item) {
        if (type == TYPE_NORMAL) {
            if (item >= 0 && item < 4) {
                selectNormalItem(normalBinding,item, true);
            }
        } else if (type == TYPE_CARE) {
            if (item >= 0 && item < 3) {
                selectCareItem(careBinding,item, true);
            }
        }
    }

    public void setMonitorClick() {
        selectItem(0);
    }

    public void setAnalysisClick() {
        selectItem(1);
    }

    /**
     * No-op in the care layout, which has no service tab.
     */
    public void setServiceClick() {
        if (type == TYPE_NORMAL) {
            selectItem(2);
        }
    }

    public void setMineClick() {
        if (type == TYPE_NORMAL) {
            selectItem(3);
        } else if (type == TYPE_CARE) {
            selectItem(2);
        }
    }

    /**
     * Badge changes rebuild the whole layout through refreshView instead of toggling one dot; the
     * current tab is reapplied without notification.
     */
    public void showServiceBadge() {
        this.serviceBadgeVisible = true;
        refreshView();
    }

    public void showMineBadge() {
        this.mineBadgeVisible = true;
        refreshView();
    }

    public void dismissServiceBadge() {
        serviceBadgeVisible = false;
        refreshView();
    }

    public void dismissMineBadge() {
        mineBadgeVisible = false;
        refreshView();
    }

    public final void refreshView() {
        if (type == TYPE_NORMAL) {
            showNormalView();
        } else {
            showCareView();
        }
    }

    public interface OnItemSelectedListener {
        void onNavigationItemSelected(int item);
    }
}
