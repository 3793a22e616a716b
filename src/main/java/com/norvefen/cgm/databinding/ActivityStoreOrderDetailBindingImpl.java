/*
 * Connects the store order detail layout's inflated view tree to typed fields and keeps one
 * included error layout, incErr, in step with it. A static table gives each view id a slot in a
 * 77-entry array. The constructor fills that array in one pass, hands each slot to the superclass
 * as a typed view, and wraps slot 1 as a toolbar binding. The only tracked state is mDirtyFlags.
 * invalidateAll and changes reported by incErr set it, and executeBindings clears it before
 * running incErr's own bindings. Each method below reads or writes mDirtyFlags only while holding
 * this object's lock.
 */
package com.norvefen.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityStoreOrderDetailBindingImpl extends ActivityStoreOrderDetailBinding {

    /**
     * Tells mapBindings which slot holds a view containing an include, and which layout resource
     * to bind that include with; the first constructor is the only reader here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot in the bindings array, so mapBindings can store
     * the view it finds with that id at that index.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 77 is the number of binding slots, indices 0 to 76. It must match the count passed to
        // mapBindings in the constructor and cover every index used below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(77);
        // Slot 0 holds the view that contains the include, and the layout_err include inside it is
        // bound into slot 2 as a LayoutErrBinding instead of being stored as a plain view; that is
        // why slot 2 appears in no id entry below and is cast to LayoutErrBinding in the
        // constructor.
        sIncludes.setIncludes(0, 
            new String[] {"layout_err"},
            new int[] {2},
            new int[] {com.norvefen.cgm.R.layout.layout_err});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 stores the toolbar as a plain View; the constructor turns it into a
        // ToolbarStoreBuyBinding only when a view was actually found there.
        sViewsWithIds.put(com.norvefen.cgm.R.id.toolbar, 1);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvState, 3);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTime, 4);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvReturnBack, 5);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvInputTrackCode, 6);
        sViewsWithIds.put(com.norvefen.cgm.R.id.layoutCheckTrack, 7);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvCheckTrack, 8);
        sViewsWithIds.put(com.norvefen.cgm.R.id.vCheckTrack, 9);
        sViewsWithIds.put(com.norvefen.cgm.R.id.clAddressBack, 10);
        sViewsWithIds.put(com.norvefen.cgm.R.id.ivAddress, 11);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvName, 12);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvPhone, 13);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvAddressDetail, 14);
        sViewsWithIds.put(com.norvefen.cgm.R.id.layoutDetail, 15);
        sViewsWithIds.put(com.norvefen.cgm.R.id.layoutInfo, 16);
        sViewsWithIds.put(com.norvefen.cgm.R.id.ivGoods, 17);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvSpuTitle, 18);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvSpuContent, 19);
        sViewsWithIds.put(com.norvefen.cgm.R.id.clGoodsDetail, 20);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTagNum, 21);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvNum, 22);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTagPrice, 23);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvPrice, 24);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTagOrderTime, 25);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvOrderTime, 26);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTagOrderNum, 27);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvOrderNumCopy, 28);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvOrderNum, 29);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTagPayType, 30);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvPayType, 31);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTagRedPack, 32);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvRedPack, 33);
        sViewsWithIds.put(com.norvefen.cgm.R.id.textview_coupon, 34);
        sViewsWithIds.put(com.norvefen.cgm.R.id.textview_coupon_value, 35);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTagDuration, 36);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvDuration, 37);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvDurationHours, 38);
        sViewsWithIds.put(com.norvefen.cgm.R.id.layoutWaiting, 39);
        sViewsWithIds.put(com.norvefen.cgm.R.id.vDivider, 40);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTotalFee, 41);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTotalDiscount, 42);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvPayment, 43);
        sViewsWithIds.put(com.norvefen.cgm.R.id.layoutNotWaiting, 44);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTagTotalPay, 45);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTotalPay, 46);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTagActualPay, 47);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvActualPay, 48);
        sViewsWithIds.put(com.norvefen.cgm.R.id.ivHideDetail, 49);
        sViewsWithIds.put(com.norvefen.cgm.R.id.layoutDeliveryInfo, 50);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvDeliveryType, 51);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvRemainingGoods, 52);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvDeliveryDone, 53);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvCheckAfterProcess, 54);
        sViewsWithIds.put(com.norvefen.cgm.R.id.clBottomNote, 55);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvServiceNote, 56);
        sViewsWithIds.put(com.norvefen.cgm.R.id.bottomBarContainer, 57);
        sViewsWithIds.put(com.norvefen.cgm.R.id.clBottomPay, 58);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvCancelOrder, 59);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvGoOnPay, 60);
        sViewsWithIds.put(com.norvefen.cgm.R.id.layoutDeliveryButtons, 61);
        sViewsWithIds.put(com.norvefen.cgm.R.id.btnDeliveryRecord, 62);
        sViewsWithIds.put(com.norvefen.cgm.R.id.btnApplyDelivery, 63);
        sViewsWithIds.put(com.norvefen.cgm.R.id.btnChangeDelivery, 64);
        sViewsWithIds.put(com.norvefen.cgm.R.id.clTrackBack, 65);
        sViewsWithIds.put(com.norvefen.cgm.R.id.vTrackBack, 66);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvStoreAddAddressTitle, 67);
        sViewsWithIds.put(com.norvefen.cgm.R.id.ivTrackClose, 68);
        sViewsWithIds.put(com.norvefen.cgm.R.id.llTrackInfo, 69);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTrackCompany, 70);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTrackCode, 71);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvTrackCopy, 72);
        sViewsWithIds.put(com.norvefen.cgm.R.id.rvTrack, 73);
        sViewsWithIds.put(com.norvefen.cgm.R.id.fragmentStoreBuy, 74);
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvSellPoint, 75);
        // The ids take slots 1 and 3 through 76 with no gaps, so together with slot 0 and the
        // include in slot 2 every index from 0 to 76 is claimed exactly once.
        sViewsWithIds.put(com.norvefen.cgm.R.id.tvSpuName, 76);
    }

    /**
     * Delegates to the array constructor, so all field wiring happens in one place whichever way
     * the binding is created.
     */
    public ActivityStoreOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 77-slot array filled according to
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    /**
     * Expects an array shaped by mapBindings, where slot i holds the view or included binding that
     * sIncludes and sViewsWithIds assign to i, or null where nothing was found.
     */
    public ActivityStoreOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type this argument position takes, so a layout view whose class
        // differs from its cast fails here with ClassCastException; the 1 after root matches the
        // single local field id, 0, that onFieldChange handles for incErr.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[57]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.fragment.app.FragmentContainerView) bindings[74]
            , (com.norvefen.cgm.databinding.LayoutErrBinding) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[69]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (null) != bindings[1] ? com.norvefen.cgm.databinding.ToolbarStoreBuyBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[72]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[66]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            );
        // Makes incErr a child of this binding; it must follow super, which assigns incErr, and
        // precede invalidateAll, which calls incErr.invalidateAll().
        setContainedBinding(this.incErr);
        this.linearlayout.setTag(null);
        // Stores this binding on the root view so it can later be fetched from that view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 and schedules a pass, so hasPendingBindings reports true until
        // the first executeBindings has run.
        invalidateAll();
    }

    /**
     * Reads no flag bits, since nothing in this layout is driven by them; it only resets them and
     * runs incErr. Clearing happens under the lock, so a change reported after the clear sets bit
     * 0 again and is not wiped by it.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
        // Runs the included layout's pending bindings as part of this pass, outside the lock,
        // since incErr keeps its own state.
        executeBindingsOn(incErr);
    }

    /**
     * Assigns bit 1 rather than OR-ing it in, which drops any earlier bits; executeBindings clears
     * every bit regardless, so the result of the next pass is the same.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating incErr as well means a full rebind of this layout also refreshes the
        // include.
        incErr.invalidateAll();
        // Schedules a pass instead of running executeBindings inside this call.
        requestRebind();
    }

    /**
     * True when either this binding or incErr has work waiting. Example: right after construction
     * mDirtyFlags is 0x2, so the first check returns true without asking incErr.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incErr.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId and value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner to incErr so the include follows the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incErr.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field id 0, which is incErr, is tracked; any other id returns false, so no rebind
     * is requested for it.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncErr((com.norvefen.cgm.databinding.LayoutErrBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 and returns true only for fieldId 0. Example: with mDirtyFlags at 0 after a pass,
     * a whole-binding change from incErr makes it 0x1, so hasPendingBindings turns true; any other
     * fieldId leaves the flags alone and returns false.
     */
    public final boolean onChangeIncErr(com.norvefen.cgm.databinding.LayoutErrBinding IncErr, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // dirty flags: bit 0 = incErr changed, bit 1 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
